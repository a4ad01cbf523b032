package com.mivirel.app.fragment;

import android.view.View;
import android.view.animation.Animation;

/**
 * Selects the tab the indicator slid to, and deselects the other, when the slide ends.
 */
class TabSlideListener implements Animation.AnimationListener {
    private final View selectedTab;
    private final View otherTab;

    TabSlideListener(View selectedTab, View otherTab) {
        this.selectedTab = selectedTab;
        this.otherTab = otherTab;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        selectedTab.setSelected(true);
        otherTab.setSelected(false);
    }
}
