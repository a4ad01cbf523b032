/*
 * Runs after the fund list's layout pass, because the indicator's width is only known once it has
 * been laid out. It places the tab indicator under the first tab and stores half the screen width
 * in lastVisible. It then builds left and right TranslateAnimations of that distance, each with a
 * listener that receives this object.
 */
package com.mivirel.app.fragment;

import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.mivirel.app.AppContext;

class FundListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final FundListFragment fragment;

    FundListLayoutListener(FundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fragment.indicator.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        // Margin = quarter screen minus half the indicator width: a 1080 px screen and a 60 px
        // indicator give 270 - 30 = 240, centering it in the left half.
        params.setMargins(AppContext.screenWidth/4 - fragment.indicator.getWidth()/2, 0, 0, 0);
        fragment.indicator.setLayoutParams(params);

        fragment.lastVisible = AppContext.screenWidth / 2;
        fragment.toLeftAnim = new TranslateAnimation(fragment.lastVisible, 0, 0, 0);
        fragment.toLeftAnim.setDuration(300);
        fragment.toLeftAnim.setFillAfter(true);
        fragment.toLeftAnim.setAnimationListener(new FundListLeftAnimationListener(this));
        fragment.toRightAnim = new TranslateAnimation(0, fragment.lastVisible, 0, 0);
        fragment.toRightAnim.setDuration(300);
        fragment.toRightAnim.setFillAfter(true);
        fragment.toRightAnim.setAnimationListener(new FundListRightAnimationListener(this));
        // Removing itself after the first call keeps later layout passes from resetting the margin
        // and rebuilding the animations.
        fragment.indicator.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
