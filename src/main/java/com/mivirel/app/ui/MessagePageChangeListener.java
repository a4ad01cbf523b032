/*
 * Keeps MessageActivity's tab header in step with its ViewPager: page 0 calls showOsTab and page 1
 * calls showActiveTab.
 */
package com.mivirel.app.ui;

import android.support.v4.view.ViewPager;

class MessagePageChangeListener
    implements ViewPager.OnPageChangeListener
{

    MessagePageChangeListener(MessageActivity messageactivity)
    {
        super();
        activity = messageactivity;
    }

    @Override
    public void onPageSelected(int i)
    {
        switch(i)
        {
        case 0:
            activity.showOsTab();
            break;
        case 1:
            activity.showActiveTab();
            break;
        // Any other page, and every scroll callback below, leaves the header unchanged.
        default:
            break;
        }
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
    }

    final MessageActivity activity;
}
