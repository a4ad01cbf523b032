/*
 * Keeps SuperLeverActivity's amount field in shape while the user types. Each onTextChanged run
 * does one of two things. It may fix the text (leading zero, more than two decimals, over the
 * maximum) and return, in which case setText calls this watcher again with the corrected text.
 * Otherwise it updates the warning amounts and enables the next button only when text is present.
 */
package com.mivirel.app.ui;

import android.text.Editable;
import android.text.TextWatcher;

class SuperLeverAmountWatcher implements TextWatcher {

    final SuperLeverActivity activity;

    SuperLeverAmountWatcher(SuperLeverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A leading zero not followed by "." is dropped. For example, "05" becomes "5" and "012"
        // becomes "12", and the cursor is placed at 1. "0.5" is kept.
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1
                && !s.toString().substring(1, 2).equals(".")) {
            activity.moneyEdit.setText(s.subSequence(1, s.length()));
            activity.moneyEdit.setSelection(1);
            return;
        }
        if (s.toString().contains(".")) {
            // Only two decimal places are allowed. "1.234" has 3 digits after the point, so it is
            // cut to indexOf(".") + 3, giving "1.23".
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3);
                activity.moneyEdit.setText(s);
                activity.moneyEdit.setSelection(s.length());
                return;
            }
        }
        // Text that Long.parseLong rejects, such as "" or "12.5", throws and is ignored, so
        // stockNum stays 0.
        long stockNum = 0;
        try {
            stockNum = Long.parseLong(s.toString());
            // A maximum is applied only when it is positive. For example, with a maximum of 1000,
            // typing 1500 replaces the text with "1000" and puts the cursor at the end.
            if (activity.bean.getMaxSmartLoanMoney() > 0
                    && stockNum > activity.bean.getMaxSmartLoanMoney()) {
                String maxText = activity.bean.getMaxSmartLoanMoney() + "";
                activity.moneyEdit.setText(maxText);
                activity.moneyEdit.setSelection(maxText.length());
                return;
            }
        } catch (Exception e) {
        }
        // Runs with the parsed whole amount, or with 0 when parsing failed.
        activity.updateWarnAmounts(stockNum);
        // The button depends only on whether text is present, not on the parsed value, so "12.5"
        // still enables it.
        if (s.length() > 0) {
            activity.setButtonState(activity.nextButton,
                    activity.stateColors, true);
        } else {
            activity.setButtonState(activity.nextButton,
                    activity.stateColors, false);
        }
    }
}
