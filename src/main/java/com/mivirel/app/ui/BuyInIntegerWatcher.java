/*
 * Keeps BuyInActivity's countEdit free of dots: text containing one is reset with every dot
 * removed and the cursor at the end, while dot-free text clears the quick selection instead.
 */
package com.mivirel.app.ui;

import android.text.Editable;
import android.text.TextWatcher;

class BuyInIntegerWatcher implements TextWatcher {
    final BuyInActivity activity;

    BuyInIntegerWatcher(BuyInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if(charSequence.toString().contains(".")){
            // Example: "1.2" becomes "12".
            activity.countEdit.setText(charSequence.toString().replace(".", ""));
            activity.countEdit.setSelection(activity.countEdit.length());
        }else{
            activity.clearQuickSelection();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
