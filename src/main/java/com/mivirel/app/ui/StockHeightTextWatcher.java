/*
 * Caps the number typed in CustomStockHightActivity's stockNumEdit at 50, so "75" is replaced by
 * "50", and calls updateSubmitState after every change. Text that does not parse as an int, such
 * as empty input, is left as it is.
 */
package com.mivirel.app.ui;

import android.text.Editable;
import android.text.TextWatcher;

class StockHeightTextWatcher implements TextWatcher {
    final CustomStockHightActivity activity;

    StockHeightTextWatcher(CustomStockHightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            if (Integer.parseInt(s.toString()) > 50) {
                activity.stockNumEdit.setText("50");
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateSubmitState();
    }
}
