/*
 * Decides whether MainActivity's tab group may change tabs and restyles the buttons when it may. i
 * is used as a view id, while j (the target) and k (the previous tab) are child indexes. Tabs 1
 * and 2 need a login; without one the previous tab is clicked again, VerifyMoblieActivity opens
 * and false is returned.
 */
package com.mivirel.app.ui;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mivirel.app.AppContext;
import com.mivirel.app.R;
import com.mivirel.app.adapter.TabFragmentSwitcher;

class MainTabListener extends TabFragmentSwitcher.TabInterceptor
{

    MainTabListener(MainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }

    @Override
    public boolean canSwitch(RadioGroup radiogroup, int i, int j, int k)
    {
        boolean flage=true;
        System.out.println((new StringBuilder("Extra---- ")).append(j).append(" checked!!! ").toString());
        // tabs 1 and 2 require a logged-in user; otherwise go back to the previous tab
        if((j==1 || j==2) && !AppContext.getInstance().isLogin() )
        {
            activity.tabGroup.getChildAt(k).performClick();
            activity.startActivity(new Intent(activity,VerifyMoblieActivity.class));
            flage= false;
        }
        else
        {
            // The previous tab k gets its unselected icon and gray text and tab j its selected
            // icon and blue text, so unselectedIcons and selectedIcons need an entry for each tab
            // index.
            RadioButton radiobutton = (RadioButton)radiogroup.findViewById(i);
            RadioButton radiobutton1 = (RadioButton)radiogroup.getChildAt(k);
            radiobutton1.setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(activity.unselectedIcons[k]), null, null);
            radiobutton1.setTextColor(activity.getResources().getColor(R.color.mivirel_color_font_gray));
            radiobutton.setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(activity.selectedIcons[j]), null, null);
            radiobutton.setTextColor(activity.getResources().getColor(R.color.cf_font_blue_color));
            flage=true;
        }
        return flage;
    }

    final MainActivity activity;
}
