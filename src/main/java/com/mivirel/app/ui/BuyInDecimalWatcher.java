/*
 * Normalizes the price typed into BuyInActivity's priceEdit on each change: a lone dot gets a
 * leading zero, a leading zero before a digit is dropped, and surplus decimal places are cut. Each
 * of these rewrites sets the corrected text, puts the cursor in place and returns at once.
 * beforeTextChanged and afterTextChanged do nothing.
 */
package com.mivirel.app.ui;

import android.text.Editable;
import android.text.TextWatcher;

class BuyInDecimalWatcher implements TextWatcher {
    final BuyInActivity activity;

    BuyInDecimalWatcher(BuyInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        CharSequence charSequencet = charSequence;
        // The trimmed text must be exactly a dot, so "." becomes "0." with the cursor at its end,
        // while "5." is left alone.
        if(charSequencet.toString().trim().substring(0).equals(".")){
            charSequencet = "0"+charSequence;
            activity.priceEdit.setText(charSequencet);
            activity.priceEdit.setSelection(charSequencet.length());
            return;
        }

        // Only the first character is removed and the cursor goes to position 1, so "05" becomes
        // "5"; "0.5" is kept because its second character is the dot.
        if(charSequence.toString().startsWith("0") && charSequence.toString().trim().length()>1){
            if(!charSequence.toString().substring(1,2).equals(".")){
                activity.priceEdit.setText(charSequence.subSequence(1, charSequence.length()));
                activity.priceEdit.setSelection(1);
                return;
            }
        }

        if(charSequence.toString().contains(".")){
            // The digits after the dot are cut to three when isFund is set, and to two
            // otherwise. Example: "1.2345" becomes "1.23" with two places.
            if(charSequence.length()-1-charSequence.toString().indexOf(".") > (activity.isFund?3:2)){
                charSequencet = charSequence.toString();
                int posDot = charSequence.toString().indexOf(".");
                if(activity.isFund){
                    charSequencet = charSequencet.subSequence(0,posDot+4);
                }else{
                    charSequencet = charSequencet.subSequence(0,posDot+3);
                }

                activity.priceEdit.setText(charSequencet);
                activity.priceEdit.setSelection(charSequencet.length());
                return;
            }
        }

        // The amount is only recalculated for type 0, once the text has passed all the
        // checks above.
        if(activity.type == 0){
            activity.updateMaxShares();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
