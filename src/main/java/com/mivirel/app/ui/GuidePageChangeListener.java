/*
 * Keeps the guide screen's controls in step with the pager: each selected page checks the radio
 * button at the same index in indicatorGroup, and the last page, index guideImages.length - 1,
 * shows enterButton and hides the indicators, while any other page does the reverse. Scroll
 * callbacks are ignored.
 */
package com.mivirel.app.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int state) {
        ((RadioButton) activity.indicatorGroup.getChildAt(state)).setChecked(true);
        if (state == activity.guideImages.length - 1) {
            activity.enterButton.setVisibility(View.VISIBLE);
            activity.indicatorGroup.setVisibility(View.GONE);
        } else {
            activity.enterButton.setVisibility(View.GONE);
            activity.indicatorGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
