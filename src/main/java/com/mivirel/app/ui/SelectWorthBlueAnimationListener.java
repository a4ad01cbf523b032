package com.mivirel.app.ui;

import android.view.animation.Animation;

import com.mivirel.app.R;

/**
 * Colours the two labels when the slide back to the start position ends.
 */
class SelectWorthBlueAnimationListener implements Animation.AnimationListener
{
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
        // blueText takes the blue colour and grayText the gray one.
        parent.activity.blueText.setTextColor(parent.activity.getResources().getColor(R.color.cf_font_blue_color));
        parent.activity.grayText.setTextColor(parent.activity.getResources().getColor(R.color.mivirel_color_font_gray));
    }
}
