/*
 * Updates HomeFragment's profitPercent text on each tick of a round progress animation.
 */
package com.mivirel.app.fragment;

import com.mivirel.app.utils.RoundProgressAnimation;

class HomeProgressListener implements RoundProgressAnimation.ProgressListener {

    final HomeFragment fragment;

    HomeProgressListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(float progress) {
        // When less than 100 remains past progressIndex*100, the count spans only that remainder;
        // otherwise it spans a full 100. Example: totalAngle 250, progressIndex 2 and progress 0.2
        // give 200 + 0.8*50 = 240%. A profit of zero or below gets a minus sign.
        if (fragment.totalAngle - fragment.progressIndex * 100 < 100) {
            fragment.profitPercent.setText((fragment.profit > 0 ? "" : "-")
                    + (int) (fragment.progressIndex * 100 + (1 - progress)
                    * (fragment.totalAngle - fragment.progressIndex * 100)) + "%");
        } else {
            fragment.profitPercent.setText((fragment.profit > 0 ? "" : "-")
                    + (int) (fragment.progressIndex * 100 + (1 - progress)
                    * 100) + "%");
        }
    }
}
