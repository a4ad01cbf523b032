package com.mivirel.app.utils;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.mivirel.app.R;
import com.mivirel.app.widget.MiviRelKeyboardView;

/**
 * Types into an EditText through the in-app keyboard (R.id.keyboard_view of the activity) in
 * place of the system input method. The search form switches between digits and letters; the
 * simple form offers digits and the decimal point. Several helpers may share one keyboard view:
 * the one shown last receives the keys. A long press on delete clears the field.
 */
public class InputKeyboard implements KeyboardView.OnKeyboardActionListener,
        MiviRelKeyboardView.KeyLongClickListener {

    private final EditText editText;

    private final MiviRelKeyboardView keyboardView;

    private final Keyboard numberKeyboard;

    /** null for the simple form */
    private final Keyboard letterKeyboard;

    private Keyboard current;

    public InputKeyboard(Activity activity, EditText editText) {
        this(activity, editText, false);
    }

    /**
     * @param simple true for the digits-and-point keyboard without letters
     */
    public InputKeyboard(Activity activity, EditText editText, boolean simple) {
        this.editText = editText;
        keyboardView = (MiviRelKeyboardView) activity.findViewById(R.id.keyboard_view);
        if (simple) {
            numberKeyboard = new Keyboard(activity, R.xml.simplenumbertoabckeyboard);
            letterKeyboard = null;
        } else {
            numberKeyboard = new Keyboard(activity, R.xml.numbertoabckeyboard);
            letterKeyboard = new Keyboard(activity, R.xml.abctonumberkeyboard);
        }
        current = numberKeyboard;
    }

    public void show() {
        keyboardView.setKeyboard(current);
        keyboardView.setOnKeyboardActionListener(this);
        keyboardView.setOnMiviRelKeyLongClickListener(this);
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        keyboardView.setVisibility(View.GONE);
    }

    public boolean isHidden() {
        return keyboardView.getVisibility() != View.VISIBLE;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Editable text = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            if (start != end) {
                text.delete(Math.min(start, end), Math.max(start, end));
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
            if (letterKeyboard != null) {
                current = current == numberKeyboard ? letterKeyboard : numberKeyboard;
                keyboardView.setKeyboard(current);
            }
        } else if (primaryCode == Keyboard.KEYCODE_DONE || primaryCode == Keyboard.KEYCODE_CANCEL) {
            hide();
        } else {
            onText(String.valueOf((char) primaryCode));
        }
    }

    @Override
    public void onText(CharSequence input) {
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editText.getText().replace(Math.min(start, end), Math.max(start, end), input);
    }

    @Override
    public void onKeyLongClick(Keyboard.Key key) {
        editText.setText("");
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
