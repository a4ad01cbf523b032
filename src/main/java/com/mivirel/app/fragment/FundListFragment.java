/*
 * Shows a paged, two-tab list of FundListBean items with a footer, a sliding tab indicator and a
 * help dialog. A tab click changes tabIndex, slides the indicator and reloads page 1, and
 * pull-to-refresh does the same reload for the current tab. loadFunds sends the tab as the type
 * header and the page number as the page header, shows a loading dialog, and passes the page to
 * FundListResponseCallback. The item click, scroll and global layout listeners are separate
 * classes that each receive this fragment, so they share its fields.
 */
package com.mivirel.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.adapter.FundAdapter;
import com.mivirel.app.bean.FundListBean;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.utils.DialogUtils;
import com.mivirel.app.widget.AppTitle;
import com.mivirel.app.widget.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class FundListFragment extends Fragment implements View.OnClickListener, PullToRefreshListView.OnRefreshListener {
	@ViewInject(R.id.fundlist_title)
	AppTitle titleBar;
	@ViewInject(R.id.ll_right_title)
	LinearLayout rightTitle;

	@ViewInject(R.id.fund_yjtl_ll)
	LinearLayout tabLeft; // left tab wrapper
	@ViewInject(R.id.fund_zjtl_ll)
	LinearLayout tabRight; // right tab wrapper

	@ViewInject(R.id.fund_up)
	ImageView indicator;

	@ViewInject(R.id.fund_list)
	PullToRefreshListView fundList;
	@ViewInject(R.id.wave_help_ll)
	LinearLayout helpLayout;

	private LinearLayout footer;
	TextView footerText;
	ProgressBar footerProgress;

	int scrollY;
	int lastVisible;

	TranslateAnimation toLeftAnim, toRightAnim; // left and right translate
												// animation

	FundAdapter adapter;
	/**
	 * Starts false. loadFunds sets it before sending, and while it is true every loadFunds call
	 * returns without a request.
	 */
	boolean requested;
	/**
	 * onRefresh resets it to 1 whenever a tab is reloaded.
	 */
	int page = 1;
	/**
	 * Maps to the type header: tab 0 sends type 1 and tab 1 sends type 2.
	 */
	int tabIndex = 0; // the tab index, 0, yjtl; 1, zjtl

	List<FundListBean> fundItems = new ArrayList<FundListBean>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View parent = inflater.inflate(R.layout.fragment_fundlist, null);
		initViews(parent);
		// The first load uses type 1, which matches the left tab selected in initViews, and page
		// 1.
		loadFunds(1, 1);
		return parent;
	}

	private void initViews(View parent) {
		ViewUtils.inject(this, parent);

		tabLeft.setOnClickListener(this);
		tabRight.setOnClickListener(this);
		helpLayout.setOnClickListener(this);

		// The left tab starts selected to match tabIndex 0.
		tabLeft.setSelected(true);
		tabRight.setSelected(false);

		fundList.setOnRefreshListener(this);

		// The footer holds a text and a progress bar and is added to the list before the adapter
		// is set.
		footer = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.listview_footer, null);

		footerText = (TextView) footer.findViewById(R.id.listview_foot_more);
		footerText.setTextColor(getResources().getColor(R.color.dream_dark_fontcolor));
		footerProgress = (ProgressBar) footer.findViewById(R.id.listview_foot_progress);
		footer.setClickable(true);
		fundList.addFooterView(footer);
		adapter = new FundAdapter(getActivity(), fundItems, R.layout.item_fundlist);
		fundList.setAdapter(adapter);

		fundList.setOnItemClickListener(new FundListItemClickListener(this));

		fundList.setOnScrollListener(new FundListScrollListener(this));

		// Registered on the indicator's view tree, so it fires on global layout passes of that
		// tree.
		indicator.getViewTreeObserver().addOnGlobalLayoutListener(new FundListLayoutListener(this));
	}

	final void loadFunds(int type, int pageNum) {
		if (!requested) {
			requested = true;
			// type and pageNum travel as request headers, not in the address. pageNum is also
			// handed to the callback.
			new TypedRequest<List<FundListBean>>(getActivity()).setUrl("https://fund.tradeservice.example/fund_chances")
					.addHeader("type", type + "").addHeader("page", pageNum + "").setRequestMode(259)
					.setDialog(DialogUtils.showLoadingDialog(getActivity()))
					.setCallback(new FundListResponseCallback(this, pageNum)).setParser(new JsonResponseParser(new FundListTypeToken(this)))
					.execute();
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		// Example: on the right tab, with tabIndex 1, this requests type 2, page 1.
		loadFunds(tabIndex == 0 ? 1 : 2, 1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fund_yjtl_ll:
			// Clicking the tab that is already selected does nothing. Only a change switches
			// tabIndex, slides the indicator and reloads.
			if (tabIndex == 1) {
				tabIndex = 0;
				indicator.startAnimation(toLeftAnim);
				onRefresh();
			}
			break;
		case R.id.fund_zjtl_ll:
			if (tabIndex == 0) {
				tabIndex = 1;
				indicator.startAnimation(toRightAnim);
				onRefresh();
			}
			break;
		case R.id.wave_help_ll:
			DialogUtils.showFoundDialog(getActivity(), false, 0, 0, 0);
			break;
		}
	}
}
