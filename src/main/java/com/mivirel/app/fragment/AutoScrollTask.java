/*
 * Scrolls the fragment's list 40 dip down over one second when records exist and a host activity
 * is attached, then reposts itself on the fragment's handler.
 */
package com.mivirel.app.fragment;

import com.mivirel.app.utils.DensityUtils;

/**
 * 每2秒滚动一次列表
 */
class AutoScrollTask implements Runnable {
    final UnLoginHomeFragment fragment;

    AutoScrollTask(UnLoginHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.records.size() > 0 && fragment.getActivity() != null) {
            fragment.listView.smoothScrollBy(DensityUtils.dip2px(fragment.getActivity(), 40), 1000);
        }
        // Reposted on every run, so the two-second loop keeps going even while records are empty
        // or the fragment is detached.
        fragment.handler.postDelayed(this, 2000);
    }
}
