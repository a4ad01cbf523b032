/*
 * End callback for the animation that slides from zero offset to half the screen width. It mirrors
 * the blue listener: the right button gets the blue text and the left one turns gray. Start and
 * repeat events do nothing.
 */
package com.mivirel.app.ui;

import android.view.animation.Animation;

import com.mivirel.app.R;

class SelectWorthGrayAnimationListener implements Animation.AnimationListener
{
    /**
     * The activity is reached through this holder, and colours are read from its resources when
     * the animation ends.
     */
    final SelectWorthLayoutListener parent;

    SelectWorthGrayAnimationListener(SelectWorthLayoutListener parent)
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
        // The colours swap: btLeft turns gray and btRight turns blue.
        parent.activity.btLeft.setTextColor(parent.activity.getResources().getColor(R.color.mivirel_color_font_gray));
        parent.activity.btRight.setTextColor(parent.activity.getResources().getColor(R.color.cf_font_blue_color));
    }
}
