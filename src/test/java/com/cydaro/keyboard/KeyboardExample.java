/*
 * Takes the plug-in through one session in order: show, listen, shrink the display by the keyboard
 * height, type each word, delete a character, send, reset, hide and stop. The main looper is
 * drained after each step so that work queued on it runs before the next step. At the end it
 * prints every UnityPlayer log line from the run, including the height report.
 */
package com.cydaro.keyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the Unity game's part on a real Activity under Robolectric, calling the plug-in
 * as a Unity script would and typing as a soft keyboard would, then prints every message that
 * reached Unity. Not one of the tests: run it with
 * {@code mvn -q test -Dtest=KeyboardExample -Dwords=hello,world -Dheight=300}.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardExample {

    @Test
    public void run() {
        // Words are committed back to back with no separator, so the default leaves "helloworld"
        // in the field; an empty property gives one empty commit.
        String[] words = System.getProperty("words", "hello,world").split(",");
        int height = Integer.parseInt(System.getProperty("height", "300"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        KeyboardPlugin plugin = new KeyboardPlugin(activity);

        plugin.showKeyboard();
        plugin.startListening();
        idle();
        // The keyboard takes its height off the bottom of the visible frame; a layout pass follows.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(decor.getRootView().getHeight() - height);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();

        InputConnection input = decor.getChildAt(decor.getChildCount() - 1)
                .onCreateInputConnection(new EditorInfo());
        for (String word : words) {
            input.commitText(word, 1);
            idle();
        }
        // Removes the one character before the cursor, so the send that follows carries
        // "helloworl".
        input.deleteSurroundingText(1, 0);
        idle();
        input.performEditorAction(EditorInfo.IME_ACTION_SEND);
        idle();
        plugin.resetEditTextContent();
        plugin.hideKeyboard();
        plugin.stopListening();
        idle();

        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            System.out.println(item.msg);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
