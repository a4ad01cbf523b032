/*
 * Hosts two fragment pages in a ViewPager under a two-tab title bar. The adapter holds
 * EntrustFragment at page 0 and DealFragment at page 1. Tab taps switch pages through
 * showEntrustPage and showDealPage, which also flip which tab text is selected. Swipes are
 * reported to QueryPagerListener, which is given this activity.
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
import com.mivirel.app.fragment.DealFragment;
import com.mivirel.app.fragment.EntrustFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 查询
 * 
 */
public class QueryActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.query_title)
	LinearLayout titleLayout;
	@ViewInject(R.id.query_close)
	LinearLayout closeLayout;
	@ViewInject(R.id.query_deal)
	TextView dealText;
	@ViewInject(R.id.query_entrust)
	TextView entrustText;
	@ViewInject(R.id.query_viewpager)
	ViewPager viewPager;
	private PagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_query);
		initViews();
	}

	private void initViews() {
		ViewUtils.inject(this);

		closeLayout.setOnClickListener(this);
		dealText.setOnClickListener(this);
		entrustText.setOnClickListener(this);

		// The title bar is the full screen width and one seventh of it tall, e.g. 1080 gives 154.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				AppContext.SCREEN_WIDTH, AppContext.SCREEN_WIDTH / 7);
		titleLayout.setLayoutParams(params);

		// 初始化Tab的text颜色
		dealText.setSelected(true);

		pagerAdapter = new PagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOffscreenPageLimit(0);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new QueryPagerListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.query_close:
			finish();
			break;
		case R.id.query_deal:
			// Each tab acts only when the other page is showing: dealText moves from page 1 to
			// page 0, and entrustText moves from page 0 to page 1.
			if (viewPager.getCurrentItem() == 1)
				showEntrustPage();
			break;
		case R.id.query_entrust:
			if (viewPager.getCurrentItem() == 0)
				showDealPage();
			break;
		default:
			break;
		}
	}

	/**
	 * Page 0 holds EntrustFragment, and dealText is the tab marked selected along with it.
	 */
	final void showEntrustPage(){
		viewPager.setCurrentItem(0);
		entrustText.setSelected(false);
		dealText.setSelected(true);
	}

	final void showDealPage(){
		viewPager.setCurrentItem(1);
		dealText.setSelected(false);
		entrustText.setSelected(true);
	}

	/**
	 * Both fragments are created once in the constructor and returned by position, so getItem
	 * returns the same instance every time.
	 */
	public class PagerAdapter extends FragmentPagerAdapter {
		private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

		public PagerAdapter(FragmentManager fm) {
			super(fm);
			fragments.add(new EntrustFragment());
			fragments.add(new DealFragment());
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int arg0) {
			return fragments.get(arg0);
		}
	}
}
