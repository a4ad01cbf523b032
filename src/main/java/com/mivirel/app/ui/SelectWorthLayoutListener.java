/*
 * Runs after the first layout of SelectWorthActivity, when view widths are known. It centres the
 * arrow on the first quarter of the screen and sets the slider offset to half the screen width. It
 * then builds the two 300 ms translate animations between the halves, each with a listener that
 * recolours the buttons, and unregisters itself.
 */
package com.mivirel.app.ui;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.mivirel.app.AppContext;

class SelectWorthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final SelectWorthActivity activity;

    SelectWorthLayoutListener(SelectWorthActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout()
    {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.arrowUp.getLayoutParams();
        if (params == null)
        {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The left margin centres the arrow on the quarter point: on a 1080-pixel screen with a
        // 40-pixel arrow it is 270 - 20 = 250.
        params.setMargins(AppContext.screenWidth / 4 - activity.arrowUp.getWidth() / 2, 0, 0, 0);
        activity.arrowUp.setLayoutParams(params);

        activity.sliderOffset = AppContext.screenWidth / 2;

        activity.blueAnimation = new TranslateAnimation(activity.sliderOffset, 0, 0, 0);
        activity.blueAnimation.setDuration(300);
        activity.blueAnimation.setFillAfter(true);
        activity.blueAnimation.setAnimationListener(new SelectWorthBlueAnimationListener(this));
        activity.grayAnimation = new TranslateAnimation(0, activity.sliderOffset, 0, 0);
        activity.grayAnimation.setDuration(300);
        activity.grayAnimation.setFillAfter(true);
        activity.grayAnimation.setAnimationListener(new SelectWorthGrayAnimationListener(this));

        // Removing the listener stops later layouts from rebuilding the animations and moving the
        // arrow again.
        activity.arrowUp.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
