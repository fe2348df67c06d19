/*
 * Connects Android's soft keyboard to a Unity GameObject. showKeyboard adds an invisible 1x1
 * EditText to the decor view, focuses it and opens the input method. It then forwards each text
 * change, some input-connection edits, and each Send, Done, Search, Go or Enter press as
 * UnitySendMessage strings. hideKeyboard closes the keyboard, removes the field and sets editText
 * to null, which lets showKeyboard build a fresh one. startListening reports the keyboard height
 * in pixels on every layout pass until stopListening removes that listener.
 */
package com.cydaro.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

public class KeyboardPlugin {

    /**
     * Unity must have a GameObject with this name and methods with the three names below;
     * UnitySendMessage carries one string, so the height is sent as decimal text.
     */
    private final String unityGameObject = "KeyboardReturnKeyController";
    private final String unityInputCallbackMethod = "OnKeyboardSendFromNative";
    private final String unityHeightCallbackMethod = "OnKeyboardHeightChangeNative";
    private final String unityTextChangedMethod = "OnKeyboardTextChangedNative";

    private final Activity activity;
    private MyEditText editText;
    private int lastHeight = 0;  // 存储上一次的键盘高度
    // startListening 注册的布局监听器，stopListening 时移除
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public KeyboardPlugin(Activity activity) {
        this.activity = activity;
    }

    // 显示键盘，设置软键盘回车为发送
    public void showKeyboard() {
        // A non-null editText means a field is already attached, so a repeated call adds no second
        // field or second set of listeners.
        activity.runOnUiThread(() -> {
            if (editText != null) {
                return;
            }
            editText = new MyEditText(activity);
            Log.i("SetReturnKeyToSend","showKeyboard enter");
            // 设置EditText的属性
            editText.setBackgroundColor(Color.TRANSPARENT);
            // Transparent text, a transparent background and no cursor keep the field invisible
            // while it still holds what the user types.
            editText.setTextColor(Color.TRANSPARENT);
            editText.setCursorVisible(false);
            editText.setSingleLine(true);
            // Single line stops Enter from inserting a newline, and the Send action makes the
            // keyboard show a Send key; both reach the editor-action listener below.
            editText.setImeOptions(EditorInfo.IME_ACTION_SEND);

            // 1x1 的隐藏输入框，放在左上角
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(1, 1);
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;

            // hideKeyboard casts the decor view the same way to remove this field.
            FrameLayout mainLayout = (FrameLayout) activity.getWindow().getDecorView();
            mainLayout.addView(editText, layoutParams);

            // 确保它可以获得焦点
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            // Focus is requested before showSoftInput because the input method attaches to the
            // focused view.
            editText.requestFocus();
            // 显示键盘
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            // 监听文本改变
            editText.addTextChangedListener(new TextWatcher() {
                // Holds the text as it was before each change, so onTextChanged can compare
                // lengths.
                private String previous = "";
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // 记录之前的文本信息
                    previous = s.toString();
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every change sends the full text, and a shorter result sends it again. For
                    // example, deleting the only character of "a" gives previous length 1 and new
                    // length 0, so Unity receives "" three times and must tolerate repeats.
                    UnityPlayer.UnitySendMessage(unityGameObject, unityTextChangedMethod, s.toString());
                    //如果用户选中一段文字，可能会删除一段文字，这个时候 之前的长度大于改变的长度 也视为删除
                    if (s.length() < previous.length())
                    {
                        Log.i("SetReturnKeyToSend","onTextChanged 删除");
                        UnityPlayer.UnitySendMessage(unityGameObject, unityTextChangedMethod, s.toString());
                    }
                    if (s.length() == 0 &&  previous.length() > 0)
                    {
                        Log.i("SetReturnKeyToSend","onTextChanged 清空");
                        UnityPlayer.UnitySendMessage(unityGameObject, unityTextChangedMethod, "");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // 监听回车事件
            editText.setOnEditorActionListener((v, actionId, event) -> {
                Log.i("SetReturnKeyToSend","setOnEditorActionListener enter");
                // A hardware Enter comes here on key down and again on key up; key down sends.
                if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }
                // 检查是否是确认操作（回车）
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_GO ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    // The text is read before resetEditTextContent clears it. That call is already
                    // on the UI thread, so runOnUiThread runs setText("") at once, and the
                    // TextWatcher then sends "" to the text-changed method.
                    String text = editText.getText().toString();
                    Log.i("SetReturnKeyToSend","sendText " + text);
                    // 将消息发送给 Unity
                    UnityPlayer.UnitySendMessage(unityGameObject, unityInputCallbackMethod, text);
                    resetEditTextContent();
                    return true;
                }
                // Any other action returns false and is left to the default handling.
                return false;
            });
        });
    }

    public void hideKeyboard() {
        Log.i("SetReturnKeyToSend","hideKeyboard enter 1");
        activity.runOnUiThread(() -> {
            // With no field this is a no-op; clearing editText afterwards lets the next
            // showKeyboard create a new one.
            if (editText != null) {
                Log.i("SetReturnKeyToSend","hideKeyboard enter 2");
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The window token is taken while the field is still attached, before removeView.
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                // 从父容器中删除 editText
                FrameLayout mainLayout = (FrameLayout) activity.getWindow().getDecorView();
                mainLayout.removeView(editText);
                editText = null;
            }
        });
    }

    // 内部类
    private class MyEditText extends EditText {
        public MyEditText(Activity activity) {
            super(activity);
        }

        @Override
        public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
            InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
            // The wrapper is mutable, and each override calls super, so every edit from the input
            // method still reaches the field.
            return new InputConnectionWrapper(inputConnection, true) {
                @Override
                public boolean commitText(CharSequence text, int newCursorPosition) {
                    // An empty commit clears no typed text, so Unity gets the field's full text.
                    if (text != null && text.length() == 0) {
                        Log.i("SetReturnKeyToSend","commitText enter");
                        // This is sent before super applies the commit, so the text is the field's
                        // content before it.
                        UnityPlayer.UnitySendMessage(unityGameObject, unityTextChangedMethod, MyEditText.this.getText().toString());
                    }
                    return super.commitText(text, newCursorPosition);
                }

                @Override
                public boolean finishComposingText() {
                    Log.i("SetReturnKeyToSend","finishComposingText enter");
                    // Finishing the composition keeps the text, so Unity gets the field's full text.
                    UnityPlayer.UnitySendMessage(unityGameObject, unityTextChangedMethod, MyEditText.this.getText().toString());
                    return super.finishComposingText();
                }

                @Override
                public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                    // Deletion runs first and the read is posted afterwards, so Unity gets the
                    // text after the deletion. The null check covers a hideKeyboard that ran
                    // before the posted task.
                    boolean result = super.deleteSurroundingText(beforeLength, afterLength);
                    Log.i("SetReturnKeyToSend","deleteSurroundingText enter");
                    activity.runOnUiThread(() -> {
                        if (editText != null) {
                            UnityPlayer.UnitySendMessage(unityGameObject, unityTextChangedMethod, editText.getText().toString());
                        }
                    });

                    return result;
                }
            };
        }
    }

    /**
     * The work is posted to the UI thread, so this can be called from any thread; it does nothing
     * when no field is shown.
     */
    public void resetEditTextContent() {
        activity.runOnUiThread(() -> {
            if (editText != null) {
                Log.i("SetReturnKeyToSend","resetEditTextContent enter");
                editText.setText("");
            }
        });
    }

    /**
     * The listener fires on every global layout pass and sends the height each time, even when it
     * has not changed.
     */
    public void startListening() {
        Log.i("SetReturnKeyToSend","startListening enter ");
        View decorView = activity.getWindow().getDecorView();
        layoutListener = () -> {
            Rect r = new Rect();
            decorView.getWindowVisibleDisplayFrame(r);
            int screenHeight = decorView.getRootView().getHeight();
            // For example, a root height of 2400 and a visible bottom of 1500 gives 900. With no
            // keyboard only the navigation bar lies below the visible frame, and that counts as 0.
            int keyboardHeight = screenHeight - r.bottom;
            // getRootWindowInsets needs API 23 (M). Below that the insets are null and the raw
            // difference is sent. For example, with a stable bottom inset of 126, a difference of
            // 126 becomes 0, while 900 stays 900.
            WindowInsets insets = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? decorView.getRootWindowInsets() : null;
            if (insets != null && keyboardHeight <= insets.getStableInsetBottom()) {
                keyboardHeight = 0;
            }
            Log.i("SetReturnKeyToSend","startListening enter keyboardHeight " + keyboardHeight);
            Log.i("SetReturnKeyToSend","startListening enter lastHeight " + lastHeight);

            UnityPlayer.UnitySendMessage(unityGameObject, unityHeightCallbackMethod, String.valueOf(keyboardHeight));
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void stopListening() {
        Log.i("SetReturnKeyToSend","stopListening enter");
        View decorView = activity.getWindow().getDecorView();
        // 移除全局布局监听器
        if (layoutListener != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        lastHeight = 0;// 清除监听后，将 lastHeight 重置为 0
    }
}
