/*
 * Checked-change listener for one guide indicator: when its button becomes checked, the pager
 * moves to the page index stored in the indicator's tag, which must be an Integer for the cast.
 * Unchecking does nothing.
 */
package com.mivirel.app.ui;

import android.widget.CompoundButton;
import android.widget.RadioButton;

class GuidePageCheckListener implements CompoundButton.OnCheckedChangeListener {
    final GuideActivity activity;
    private final RadioButton indicator;

    GuidePageCheckListener(GuideActivity activity, RadioButton indicator) {
        this.activity = activity;
        this.indicator = indicator;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.viewPager.setCurrentItem((Integer) indicator.getTag());
        }
    }
}
