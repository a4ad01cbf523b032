/*
 * Shows stock-tool lists under two tabs that share one adapter. Switching tabs either clears and
 * refills the displayed list from that tab's cache or, when the cache is empty, requests type 1 or
 * 2; StockToolListCallback receives this fragment and the tab. tabIndex 0 maps to type 1 and 1
 * maps to type 2, both for tab switches and for pull-to-refresh. An arrow under the tabs moves by
 * slideInAnim and slideOutAnim, which nothing here assigns. While logged in, every resume also
 * requests a new-message count.
 */
package com.mivirel.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivirel.app.AppContext;
import com.mivirel.app.R;
import com.mivirel.app.adapter.StockToolAdapter;
import com.mivirel.app.bean.StockToolBean;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.ui.CustomStockActivity;
import com.mivirel.app.ui.MessageActivity;
import com.mivirel.app.ui.VerifyMoblieActivity;
import com.mivirel.app.utils.DialogUtils;
import com.mivirel.app.widget.AppTitle;
import com.mivirel.app.widget.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class StockToolFragment extends Fragment implements View.OnClickListener, PullToRefreshListView.OnRefreshListener{

	@ViewInject(R.id.stocktool_title) AppTitle titleBar;
	@ViewInject(R.id.ll_left_title) LinearLayout leftTitleLayout;
	@ViewInject(R.id.ll_right_title) LinearLayout rightTitleLayout;
	@ViewInject(R.id.stock_qlg_ll) LinearLayout qlgTabLayout;
	@ViewInject(R.id.stock_dlz_ll) LinearLayout dlzTabLayout;
	@ViewInject(R.id.tool_up) ImageView upArrow;
	@ViewInject(R.id.tool_list) PullToRefreshListView toolList;
	
	/**
	 * A value of 0 selects the first tab, whose list is type 1; a value of 1 selects the second
	 * tab, type 2.
	 */
	private int tabIndex = 0;
	int indicatorWidth;

	TranslateAnimation slideInAnim;
	TranslateAnimation slideOutAnim;

	StockToolAdapter adapter;
	
	/**
	 * displayed is the adapter's own list, so it is changed in place and never replaced; qlgItems
	 * and dlzItems are per-tab caches that nothing here fills.
	 */
	List<StockToolBean> displayed = new ArrayList<StockToolBean>();
	List<StockToolBean> qlgItems = new ArrayList<StockToolBean>();
	List<StockToolBean> dlzItems = new ArrayList<StockToolBean>();
	
	/**
	 * Set true when a list load starts and not cleared here; while it is true, loadStockTools does
	 * nothing.
	 */
	boolean requesting;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View main = inflater.inflate(R.layout.fragment_stocktool, null);
		this.initViews(main);
		// The first tab's list is requested at view creation, before the fragment resumes.
		loadStockTools(1);
		return main;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		try {
			// An exception from the login check or the message request is printed and otherwise
			// ignored, so resume still completes.
			if (AppContext.getInstance().isLogin()) {
				loadMsgCount();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private void initViews(View v){
		ViewUtils.inject(this, v);
		leftTitleLayout.setOnClickListener(this);
		rightTitleLayout.setOnClickListener(this);
		qlgTabLayout.setOnClickListener(this);
		dlzTabLayout.setOnClickListener(this);
		// The first tab starts selected, which matches tabIndex 0.
		qlgTabLayout.setSelected(true);
		dlzTabLayout.setSelected(false);
		
		toolList.setOnRefreshListener(this);
		adapter = new StockToolAdapter(getActivity(), displayed, R.layout.item_stock_tool);
		toolList.setAdapter(adapter);

		// The listener runs on the arrow's tree observer after layout, once sizes are known, and
		// it receives this fragment.
		upArrow.getViewTreeObserver().addOnGlobalLayoutListener(new IndicatorLayoutListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.stock_qlg_ll:
			// A tap on the tab that is already current is ignored. The index changes before the
			// tab is shown, so a refresh during that load targets the new tab.
			if (tabIndex == 1) {
				tabIndex = 0;
				showQlgTab();
			}
			break;
		case R.id.stock_dlz_ll:
			if (tabIndex == 0) {
				tabIndex = 1;
				showDlzTab();
			}
			break;
		case R.id.ll_left_title:
			//消息
			if (AppContext.getInstance().isLogin()) {
				startActivity(new Intent(getActivity(), MessageActivity.class));
			} else {
				startActivity(new Intent(getActivity(), VerifyMoblieActivity.class));
			}
			break;
		case R.id.ll_right_title:
			//自定义
			startActivity(new Intent(getActivity(), CustomStockActivity.class));
			break;
		default:
			break;
		}
	}

	private void showQlgTab() {
		// The arrow animates before any load starts, even when the list comes from the cache.
		upArrow.startAnimation(slideInAnim);
		// A non-empty cache is shown at once with no request. An empty cache triggers a type-1
		// load, which is dropped if another load is still pending.
		if (qlgItems.size() > 0) {
			displayed.clear();
			displayed.addAll(qlgItems);
			adapter.notifyDataSetChanged();
		} else {
			loadStockTools(1);
		}
	}

	private void showDlzTab() {
		upArrow.startAnimation(slideOutAnim);
		if (dlzItems.size() > 0) {
			displayed.clear();
			displayed.addAll(dlzItems);
			adapter.notifyDataSetChanged();
		} else {
			loadStockTools(2);
		}
	}
	
	private void loadMsgCount() {
		new TypedRequest<>(getActivity())
		.setUrl("https://app.stockapp.example/msg/count_new")
		.setRequestMode(259)
		.setCallback(new MsgCountCallback(this))
		.setParser(new JsonResponseParser(new MsgCountTypeToken(this)))
		.execute();
	}

	private void loadStockTools(final int tab) {
		if (!requesting) {
			requesting = true;
			// The tab goes out as the type header and is also given to StockToolListCallback
			// together with this fragment.
			new TypedRequest<>(getActivity())
			.setUrl("https://app.stockapp.example/selector/index")
			.addHeader("type", String.valueOf(tab))
			.setRequestMode(259)
			.setDialog(DialogUtils.showLoadingDialog(getActivity())).setCallback(new StockToolListCallback(this, tab))
					.setParser(new JsonResponseParser(new StockToolListTypeToken(this)))
					.execute();
		}
	}

	@Override
	public void onRefresh() {
		// Refresh reloads whichever tab is current and is subject to the same requesting guard as
		// tab switches.
		loadStockTools(tabIndex == 0 ? 1 : 2);
	}
}
