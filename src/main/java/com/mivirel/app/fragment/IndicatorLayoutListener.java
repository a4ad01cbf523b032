/*
 * Runs once after layout to place the up arrow and build the indicator's slide animations. It
 * centres the arrow at a quarter of the screen width and sets indicatorWidth to half the screen.
 * It then creates 300 ms slide-in and slide-out translations of that width, each keeping its end
 * position and wired to its own listener.
 */
package com.mivirel.app.fragment;

import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.mivirel.app.AppContext;

/**
 * 指标选中区域的layout监听器
 */
class IndicatorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final StockToolFragment fragment;

    IndicatorLayoutListener(StockToolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fragment.upArrow.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        // Example: on a 1080 px screen with a 40 px wide arrow, the left margin is 270 - 20 = 250.
        params.setMargins(AppContext.screenWidth / 4 - fragment.upArrow.getWidth() / 2, 0, 0, 0);
        fragment.upArrow.setLayoutParams(params);
        fragment.indicatorWidth = AppContext.screenWidth / 2;
        fragment.slideInAnim = new TranslateAnimation(fragment.indicatorWidth, 0, 0, 0);
        fragment.slideInAnim.setDuration(300);
        fragment.slideInAnim.setFillAfter(true);
        fragment.slideInAnim.setAnimationListener(new SlideInListener(this));

        fragment.slideOutAnim = new TranslateAnimation(0, fragment.indicatorWidth, 0, 0);
        fragment.slideOutAnim.setDuration(300);
        fragment.slideOutAnim.setFillAfter(true);
        fragment.slideOutAnim.setAnimationListener(new SlideOutListener(this));

        // Removing the listener after the first pass keeps later layouts from rebuilding the
        // animations and resetting the arrow.
        fragment.upArrow.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
