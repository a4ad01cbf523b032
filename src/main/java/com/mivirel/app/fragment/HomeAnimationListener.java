package com.mivirel.app.fragment;

import android.view.animation.Animation;

/**
 * Chains the ring animations: when one ends, the percentage moves on to the next segment and the
 * next queued ring starts.
 */
class HomeAnimationListener implements Animation.AnimationListener {

    final HomeFragment fragment;

    HomeAnimationListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.progressIndex++;
        new HomeAnimationRunnable(fragment).run();
    }
}
