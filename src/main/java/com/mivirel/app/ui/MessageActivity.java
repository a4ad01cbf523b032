/*
 * Shows two message lists in a ViewPager with a matching pair of tab labels. Both pages are
 * MessageOSFragment instances that differ only in their "source" argument: "100" on page 0 and
 * "200" on page 1. A tap on a tab label calls showOsTab or showActiveTab, which set the page and
 * the selected label together. MessagePageChangeListener is attached for swipes. The title bar is
 * sized from the screen width.
 */
package com.mivirel.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.AppContext;
import com.mivirel.app.R;
import com.mivirel.app.fragment.MessageOSFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 消息/提醒 列表
 */
public class MessageActivity extends BaseActivity implements
        View.OnClickListener {

    @ViewInject(R.id.message_title)
    LinearLayout titleLayout;
    @ViewInject(R.id.message_close)
    LinearLayout closeLayout;

    @ViewInject(R.id.msg_os)
    TextView osTab;
    @ViewInject(R.id.msg_active)
    TextView activeTab;

    @ViewInject(R.id.msg_viewpager)
    ViewPager viewPager;
    private PagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_message);

        initViews();
    }

    private void initViews() {
        ViewUtils.inject(this);

        closeLayout.setOnClickListener(this);
        osTab.setOnClickListener(this);
        activeTab.setOnClickListener(this);

        // Height is a seventh of the screen width with integer division; for example, 1080 px wide
        // gives 1080 / 7 = 154 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                AppContext.screenWidth, AppContext.screenWidth / 7);
        titleLayout.setLayoutParams(layoutParams);
        // 默认显示系统消息tab
        osTab.setSelected(true);

        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // ViewPager raises limits below 1 to 1, so the neighbouring page is still kept alive.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new MessagePageChangeListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.message_close:
                finish();
                break;
            case R.id.msg_os:
                // Acts only when the other page is current, so tapping the already-selected tab
                // does nothing.
                if (viewPager.getCurrentItem() == 1) {
                    showOsTab();
                }
                break;
            case R.id.msg_active:
                if (viewPager.getCurrentItem() == 0) {
                    showActiveTab();
                }
                break;
        }
    }

    /**
     * Page 0 and the osTab selection are switched together, keeping the label state in step with
     * the pager.
     */
    final void showOsTab() {
        viewPager.setCurrentItem(0);
        activeTab.setSelected(false);
        osTab.setSelected(true);
    }

    final void showActiveTab() {
        viewPager.setCurrentItem(1);
        osTab.setSelected(false);
        activeTab.setSelected(true);
    }


    /**
     * Both fragments are built eagerly in the constructor, so getCount is always 2 and getItem
     * returns the same instances on each call.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragmentList = new ArrayList<>();

        public PagerAdapter(FragmentManager fm) {
            super(fm);
            Bundle arguments = new Bundle();
            arguments.putString("source", "100");
            fragmentList.add(Fragment.instantiate(MessageActivity.this, MessageOSFragment.class.getName(), arguments));
            Bundle activeArguments = new Bundle();
            activeArguments.putString("source", "200");
            fragmentList.add(Fragment.instantiate(MessageActivity.this, MessageOSFragment.class.getName(), activeArguments));
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }
    }
}
