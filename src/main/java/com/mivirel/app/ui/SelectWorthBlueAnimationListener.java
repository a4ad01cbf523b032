/*
 * Attached by SelectWorthLayoutListener to the animation that slides from half the screen width
 * back to zero offset. When that animation ends, the left button turns blue and the right one
 * gray. Start and repeat events are ignored.
 */
package com.mivirel.app.ui;

import android.view.animation.Animation;

import com.mivirel.app.R;

class SelectWorthBlueAnimationListener implements Animation.AnimationListener
{
    /**
     * Gives access to the activity through the layout listener that created this listener.
     */
    final SelectWorthLayoutListener parent;

    SelectWorthBlueAnimationListener(SelectWorthLayoutListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {

    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // btLeft takes the blue colour and btRight the gray one.
        parent.activity.btLeft.setTextColor(parent.activity.getResources().getColor(R.color.cf_font_blue_color));
        parent.activity.btRight.setTextColor(parent.activity.getResources().getColor(R.color.mivirel_color_font_gray));
    }
}
