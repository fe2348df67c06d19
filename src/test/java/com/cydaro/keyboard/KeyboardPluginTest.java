/*
 * Checks the keyboard plug-in on a Robolectric Activity. It types through the input connection of
 * the field the plug-in adds to the decor view, as a soft keyboard would, and reads what reached
 * Unity from the log lines tagged UnityPlayer. Each test builds a fresh Activity and plug-in.
 * Because sent() clears the captured log, tests call it to drop earlier messages before the step
 * they check.
 */
package com.cydaro.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class KeyboardPluginTest {
    /**
     * Prefixes of the logged messages, each the game object and the method joined by a dot; the
     * tests add the text in brackets.
     */
    private static final String TEXT = "KeyboardReturnKeyController.OnKeyboardTextChangedNative";
    private static final String SEND = "KeyboardReturnKeyController.OnKeyboardSendFromNative";
    private static final String HEIGHT = "KeyboardReturnKeyController.OnKeyboardHeightChangeNative";

    private Activity activity;
    private ViewGroup decor;
    private KeyboardPlugin plugin;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        decor = (ViewGroup) activity.getWindow().getDecorView();
        plugin = new KeyboardPlugin(activity);
    }

    /** The field the plug-in added last to the decor view. */
    private EditText field() {
        return (EditText) decor.getChildAt(decor.getChildCount() - 1);
    }

    /**
     * The connection edits the field's own text, so each commit through it changes what the
     * plug-in reports.
     */
    private InputConnection shownInput() {
        plugin.showKeyboard();
        return field().onCreateInputConnection(new EditorInfo());
    }

    /**
     * Reads the visibility that Robolectric's input method manager records from show and hide
     * requests, not from a drawn keyboard.
     */
    private boolean keyboardShown() {
        return shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .isSoftInputVisible();
    }

    /** What reached Unity since the last call, each as "object.method(text)". */
    private List<String> sent() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            messages.add(item.msg);
        }
        // Clearing makes the next call see only the messages logged after this one.
        ShadowLog.clear();
        return messages;
    }

    private String lastSent() {
        List<String> messages = sent();
        // Throws IndexOutOfBoundsException when nothing was sent since the last clear.
        return messages.get(messages.size() - 1);
    }

    @Test
    public void showAddsOneFocusedFieldAndShowsTheKeyboard() {
        int children = decor.getChildCount();
        plugin.showKeyboard();
        assertEquals(children + 1, decor.getChildCount());
        assertTrue(field().isFocused());
        assertTrue(keyboardShown());

        // A second show reuses the field instead of adding another.
        plugin.showKeyboard();
        assertEquals(children + 1, decor.getChildCount());
    }

    @Test
    public void typingReportsTheFieldsFullText() {
        InputConnection input = shownInput();
        input.commitText("hello", 1);
        input.commitText(" world", 1);
        // The message holds the field's whole text, not just the last commit.
        assertEquals(TEXT + "(hello world)", lastSent());

        input.setComposingText("s", 1);
        input.finishComposingText();
        assertEquals(TEXT + "(hello worlds)", lastSent());

        // Deleting one character before the cursor turns "hello worlds" back into "hello world".
        input.deleteSurroundingText(1, 0);
        assertEquals(TEXT + "(hello world)", lastSent());

        input.commitText("", 1);
        // An empty commit still sends at least one message, and the first one carries the
        // unchanged text.
        assertEquals(TEXT + "(hello world)", sent().get(0));
    }

    @Test
    public void sendReportsTheTextThenEmptiesTheField() {
        InputConnection input = shownInput();
        input.commitText("hi", 1);
        sent();
        input.performEditorAction(EditorInfo.IME_ACTION_SEND);
        List<String> messages = sent();
        // The send message comes first with the typed text; the field is then emptied, so the last
        // message reports empty text.
        assertEquals(SEND + "(hi)", messages.get(0));
        assertEquals(TEXT + "()", messages.get(messages.size() - 1));
        assertEquals("", field().getText().toString());

        input.commitText("yo", 1);
        sent();
        // A key-down Enter sends just as the send action does.
        field().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        messages = sent();
        assertEquals(SEND + "(yo)", messages.get(0));
        assertEquals(TEXT + "()", messages.get(messages.size() - 1));
        assertEquals("", field().getText().toString());
        field().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // The key-up sends nothing, so one Enter press sends only once.
        assertTrue(sent().isEmpty());

        input.commitText("no", 1);
        sent();
        // The next action sends nothing and leaves the text in place.
        input.performEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertTrue(sent().isEmpty());
        assertEquals("no", field().getText().toString());
    }

    @Test
    public void resetEmptiesTheField() {
        shownInput().commitText("abc", 1);
        sent();
        plugin.resetEditTextContent();
        assertEquals("", field().getText().toString());
        assertEquals(TEXT + "()", lastSent());
    }

    @Test
    public void hideRemovesTheFieldAndAFreshOneFollows() {
        int children = decor.getChildCount();
        shownInput().commitText("abc", 1);
        EditText shown = field();
        plugin.hideKeyboard();
        assertFalse(keyboardShown());
        // Hiding takes the field out of the decor view again.
        assertEquals(children, decor.getChildCount());

        plugin.hideKeyboard();
        assertEquals(children, decor.getChildCount());

        plugin.showKeyboard();
        // Showing after a hide makes a new, empty field rather than bringing back the old one that
        // held "abc".
        assertNotSame(shown, field());
        assertEquals("", field().getText().toString());
        assertTrue(keyboardShown());
    }

    @Test
    public void layoutPassesReportTheHeightOnlyWhileListening() {
        plugin.startListening();
        int rootHeight = decor.getRootView().getHeight();
        // The reported height is the root height less the display height, here 120.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(rootHeight - 120);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(HEIGHT + "(120)", lastSent());

        plugin.stopListening();
        // After stopping, a layout pass no longer reports anything.
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        assertTrue(sent().isEmpty());
    }
}
