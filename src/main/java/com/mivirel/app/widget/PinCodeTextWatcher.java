/*
 * Mirrors the typed PIN into the dialog. After each edit it stores the trimmed text as the
 * dialog's password and shows one digit view per character. It then calls the dialog's listener
 * once the length is six.
 */
package com.mivirel.app.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

/**
 * PIN码输入监听器
 *
 */
class PinCodeTextWatcher implements TextWatcher {

    final TradePasswordDialog pinCodeView;
    private final ImageView[] digitViews;

    /**
     * 构造函数
     *
     * @param pinCodeView 交易密码对话框
     * @param digitViews     字符 View集合
     */
    PinCodeTextWatcher(TradePasswordDialog pinCodeView, ImageView[] digitViews) {
        this.pinCodeView = pinCodeView;
        this.digitViews = digitViews;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }


    @Override
    public void afterTextChanged(Editable s) {
        pinCodeView.password = s.toString().trim();

        int length = pinCodeView.password.length();
        // Views past the text length are hidden, e.g. 3 characters show views 0 to 2 and hide the
        // rest.
        for (int i = 0; i < this.digitViews.length; i++) {
            if (i < length) {
                this.digitViews[i].setVisibility(View.VISIBLE);
            } else{
                this.digitViews[i].setVisibility(View.INVISIBLE);
            }
        }

        // This fires on every edit that leaves exactly six characters, so editing back to six
        // calls the listener again.
        if (pinCodeView.password.trim().length() == 6) {
            if (pinCodeView.listener != null) {
                pinCodeView.listener.onPasswordComplete();
            }
        }

    }
}
