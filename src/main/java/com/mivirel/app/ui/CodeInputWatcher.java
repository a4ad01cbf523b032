/*
 * Watches the verification-code field of a PayConfirmActivity dialog. It copies each edit into the
 * activity's verifyCode, shows one box image per typed character, and at six characters closes the
 * dialog and calls verifyRecharge. Only afterTextChanged does any work; the other two callbacks
 * are empty.
 */
package com.mivirel.app.ui;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

class CodeInputWatcher implements TextWatcher {
    final PayConfirmActivity activity;
    private final EditText codeInput;
    private final ImageView[] codeBoxes;
    private final Dialog dialog;

    CodeInputWatcher(PayConfirmActivity payConfirmActivity, EditText editText, ImageView[] imageViewArr, Dialog dialog) {
        this.activity = payConfirmActivity;
        this.codeInput = editText;
        this.codeBoxes = imageViewArr;
        this.dialog = dialog;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.activity.verifyCode = editable.toString();
        int length = this.codeInput.getText().toString().trim().length();
        this.activity.verifyCode = this.codeInput.getText().toString();
        // Boxes whose index is below the trimmed length are shown and the rest are hidden, and
        // INVISIBLE keeps their layout space. For example, a trimmed length of 3 shows boxes 0, 1
        // and 2 and hides every later one.
        for (int i = 0; i < this.codeBoxes.length; i++) {
            if (i < length) {
                this.codeBoxes[i].setVisibility(View.VISIBLE);
            } else {
                this.codeBoxes[i].setVisibility(View.INVISIBLE);
            }
        }
        // 输满 6 位后自动提交
        if (this.activity.verifyCode.trim().length() == 6) {
            this.dialog.dismiss();
            this.activity.verifyRecharge(this.activity.verifyCode);
        }
    }
}
