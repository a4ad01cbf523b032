/*
 * Starts the next queued ring animation by removing it from the front of HomeFragment's
 * ringAnimations, then completes the scroller's refresh; an empty queue does nothing.
 */
package com.mivirel.app.fragment;

class HomeAnimationRunnable implements Runnable {

    final HomeFragment fragment;

    HomeAnimationRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.ringAnimations.isEmpty()) {
            fragment.ringAnimations.remove(0).start();
            fragment.scroller.onRefreshComplete();
        }
    }
}
