/*
 * Shows the stocks or funds picked by one screening tool, chosen by the "source" intent extra,
 * which indexes every parallel table here: titles, tips, sequence codes, share titles and endpoint
 * lists. onCreate injects the views, reads the filter extras and sends the first list request with
 * sort, sequence and filter headers. After that, scroll-idle and onResume call loadPageAt, which
 * requests data only for the rows around the visible range and sends their codes as a comma list.
 * lastLoadPosition is the shared throttle: resetting it to -11 forces the next loadPageAt call to
 * send. Pull-to-refresh and retry both restart from the first page, while the sort popup and the
 * share button work on the current stockList.
 */
package com.mivirel.app.ui;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivirel.app.AppContext;
import com.mivirel.app.R;
import com.mivirel.app.bean.StockToolListBean;
import com.mivirel.app.callback.RetryListener;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.utils.AboutUtils;
import com.mivirel.app.utils.DensityUtils;
import com.mivirel.app.utils.DialogUtils;
import com.mivirel.app.utils.LoadableViewWrapper;
import com.mivirel.app.widget.ContentListViewAndEmpty;
import com.mivirel.app.widget.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StockToolListActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener,
		RetryListener, PullToRefreshListView.OnRefreshListener{
	@ViewInject(R.id.st_title_bg)
	RelativeLayout titleBg;
	@ViewInject(R.id.st_left_close)
	LinearLayout leftCloseLayout;
	@ViewInject(R.id.stocktool_list_line)
	View listLine;
	@ViewInject(R.id.st_title)
	TextView titleText;
	@ViewInject(R.id.st_sort)
	ImageView sortButton;
	@ViewInject(R.id.st_share)
	ImageView shareButton;
	@ViewInject(R.id.stocktool_info)
	TextView infoText;
	@ViewInject(R.id.stocktool_time) 
	TextView timeText;
	@ViewInject(R.id.wrapper)
	LoadableViewWrapper loadableWrapper;
	/**
	 * Not injected; initViews takes it from ContentListViewAndEmpty, and it must exist before
	 * loadPageAt reads its visible positions.
	 */
	PullToRefreshListView listView;
	
	com.mivirel.app.adapter.StockToolAdapter2 adapter;
	/**
	 * Cleared in place by reloadList and loadFirstPage rather than replaced, so it stays the
	 * instance handed to the adapter.
	 */
	List<StockToolListBean> stockList = new ArrayList<StockToolListBean>();
	
	PopupWindow sortPopup;
	
	private int source, type, minValue, maxValue, dayValue, reserved;
	private boolean useDefault = false;
	
	private Dialog loadingDialog;
	
	/**
	 * Sentinel for "nothing loaded yet": for any index i >= 0, |i - (-11)| >= 11, which is more
	 * than 10, so the next loadPageAt call always sends. For example, index 0 gives 11.
	 */
	int lastLoadPosition = -11;
	/**
	 * Sent as the "sort" header; getSequence also uses it, picking column 0 when it is 0 and
	 * column 1 otherwise.
	 */
	int sortType = 1;

	/**
	 * One row per source (14 rows). Each row holds the "sequence" header values for sortType 0 and
	 * for any other sortType.
	 */
	private int[][] sequenceCodes = new int[][]{{1,1},{1,1},{1,1},{0,0},{0,0},{0,1},{1,0},{1,1},{0,1},{0,1},{1,0},{0,1},{0,1},{0,1}};
	/**
	 * Indexed by source. Column 0 is the title shown in titleText and placed in the share text;
	 * column 1 is the explanation for that tool.
	 */
	private String[][] tipTable = new String[][]{
		{"跌破定向增发价","对于定向增发已通过审核的股票,如果在增发的限售股解禁之前,当前股价低于增发价,则很有可能在未来出现一波上涨行情。"},
		{"跌破股权激励行权价","当公司正在进行股权激励计划时，如果在开始行权前，股价低于行权价，则具有一定的上涨可能。"},
		{"高送转","高送转的股票在公布消息后,除权除息前,有可能会迎来爬坡期。"},
		{"分级B下折风险","当分级基金B份额的净值下跌到某个价格时会触发下折，购买或持有接近下折的B份额，将会给投资者带来严重亏损。"},
		{"限售股解禁","限售股解禁往往面临抛压（跟解禁股数有关），所以在解禁日前后一段时间股价往往有可能走低。"},
		{"小市值","小市值的股票具有更高的弹性。同时，也是更便宜的壳资源。"},
		{"重要股东减持","重要股东的减持往往章显对公司发展的失去信心，往往可能会造成一段时间内股票的下跌。"},
		{"重要股东增持","重要股东的增持往往章显对公司发展的信心，毕竟是真金白银投入二级市场购买自家的股票。"},
		{"市价选股","小市值的股票具有更高的弹性。同时，也是更便宜的壳资源。"},
		{"跌破每股净资产","每股净资产较接近真实价值，当股价回归或低于每股净资产时，可能迎来中长期投资机会。"},
		{"连续无量跌停","如果一只股票连续无量跌停，通常是有重大利空，应回避。"},
		{"3日内严重超跌","如果一只股票在短期严重超跌，那么可能迎来技术面的报复性反弹。"},
		{"下折时分级A的机会","分级基金有下折风险时，A份额可能存在短线上涨和获利机会。"},
		{"折价时分级B的机会","分级基金整体折价时，超过一定的折价率，那么可能引来折价套利盘大幅买入B份额，造成B份额价格的短线上涨。"},
	};
	/**
	 * Indexed by source. String.format fills %s with the list size, and entries without %s simply
	 * ignore that argument.
	 */
	private String[] shareTitles = new String[]{"我发现了%s只跌破增发价的股票","搞股权激励，却跌破行权价，是不是必涨的节奏？","我发现了%s只高送转题材股票","分级B下折千万别买，星河量化选股提示您避开地雷阵","%s只股票迎来限售股解禁潮，请关注风险","小市值潜力大！我找到了%s只40亿以下的小盘股","%s只股票被重要股东减持，请注意风险","大股东出手增持，%s只股票静待上涨","我发现了%s只市价选股的股票","跌破净资产啦，这些股票正在亏本大甩卖","天天一字跌停板，胆大也不要抄这些","报复性反弹一触即发，短线超跌个股一览","分级B面临下折，分级A迎来上涨机会","在恐慌时贪婪，分级B折价套利机会来临"};
	
	/**
	 * Read only when useDefault is false. It has 9 entries, so that mode needs source 0–8, while
	 * the other tables accept 0–13.
	 */
	private String[] selectorUrls = new String[]{
			"https://app.quantpick.example/selector/seo_selector",
			"https://app.quantpick.example/selector/inc_selector",
			"https://app.quantpick.example/selector/dividend_selector",
			"https://app.quantpick.example/",
			"https://app.quantpick.example/selector/restrict_selector",
			"https://app.quantpick.example/selector/mv_selector",
			"https://app.quantpick.example/selector/holder_sub_selector",
			"https://app.quantpick.example/selector/holder_add_selector",
			"https://app.quantpick.example/selector/price_selector",
	};
	
	private String[] defaultUrls = new String[]{
			"https://app.quantpick.example/selector/seo_selector_default",	
			"https://app.quantpick.example/selector/inc_selector_default",	
			"https://app.quantpick.example/selector/dividend_selector_default",	
			"https://app.quantpick.example/selector/scf_selector",		
			"https://app.quantpick.example/selector/restrict_selector_default",	
			"https://app.quantpick.example/selector/mv_selector_default",	
			"https://app.quantpick.example/selector/holder_sub_selector_default",	
			"https://app.quantpick.example/selector/holder_add_selector_default",	
			"https://app.quantpick.example/selector/price_selector_default",	
			"https://app.quantpick.example/selector/less_bps_selector_default",	
			"https://app.quantpick.example/selector/always_down_selector_default",	
			"https://app.quantpick.example/selector/serious_down_selector_default",	
			"https://app.quantpick.example/selector/scfa_selector_default",		
			"https://app.quantpick.example/selector/scfb_selector_default",	
	};
	/**
	 * Used by loadPageAt; indexed by source like defaultUrls.
	 */
	private String[] paginationUrls = new String[]{
			"https://app.quantpick.example/selector/seo_selector_pagination",
			"https://app.quantpick.example/selector/inc_selector_pagination",
			"https://app.quantpick.example/selector/dividend_selector_pagination",
			"https://app.quantpick.example/selector/scf_selector_pagination",
			"https://app.quantpick.example/selector/restrict_selector_pagination",
			"https://app.quantpick.example/selector/mv_selector_pagination",
			"https://app.quantpick.example/selector/holder_sub_selector_pagination",
			"https://app.quantpick.example/selector/holder_add_selector_pagination",
			"https://app.quantpick.example/selector/price_selector_pagination",
			"https://app.quantpick.example/selector/less_bps_selector_pagination",
			"https://app.quantpick.example/selector/always_down_selector_pagination",
			"https://app.quantpick.example/selector/serious_down_selector_pagination",
			"https://app.quantpick.example/selector/scfa_selector_pagination",
			"https://app.quantpick.example/selector/scfb_selector_pagination",
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stocktool_list);
		
		initViews();
		initSortPopup();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// An empty list is skipped because loadPageAt would switch the wrapper to its empty state.
		if(stockList.size() > 0) {
			// Reset so that coming back to the screen always refetches the rows near the current
			// scroll position.
			lastLoadPosition = -11;
			loadPageAt(listView.getFirstVisiblePosition());
		}
	}
	
	private void initViews() {
		ViewUtils.inject(this);
		
		ContentListViewAndEmpty contentView = new ContentListViewAndEmpty(this, true);
		listView = (PullToRefreshListView)contentView.getListView();
		loadableWrapper.setContent(contentView);
		listView.setOnRefreshListener(this);
		loadableWrapper.setOnRetryListener(this);
		
		source = getIntent().getIntExtra("source", 0);
		type = getIntent().getIntExtra("type", 0);
		minValue = getIntent().getIntExtra("min", 0);
		maxValue = getIntent().getIntExtra("max", 0);
		dayValue = getIntent().getIntExtra("day", 0);
		useDefault = getIntent().getBooleanExtra("ifDefualt", false);
		
		adapter = new com.mivirel.app.adapter.StockToolAdapter2(this, stockList, source, useDefault);
		listView.setAdapter(adapter);
		
		leftCloseLayout.setOnClickListener(this);
		sortButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		
		// The title bar is as wide as the screen and one seventh as tall; a width of 1080 px gives
		// a height of 154 px.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AppContext.screenWidth, AppContext.screenWidth / 7);
		titleBg.setLayoutParams(layoutParams);
		titleText.setText(tipTable[source][0]);
		// The info line is shown only for the default screen variant.
		if(!useDefault) {
			infoText.setVisibility(View.GONE);
		}
		
		listView.setOnScrollListener(this);
		loadFirstPage();
	}
	
	private void initSortPopup() {
		View popView = LayoutInflater.from(this).inflate(R.layout.stock_sort, null);
		sortPopup = new PopupWindow(popView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		sortPopup.setOutsideTouchable(true);
		sortPopup.setFocusable(true);
		// A PopupWindow needs a background drawable for outside touches to dismiss it.
		sortPopup.setBackgroundDrawable(new BitmapDrawable());
		
		LinearLayout znLayout = (LinearLayout)popView.findViewById(R.id.sort_zn_ll);
		LinearLayout zhangLayout = (LinearLayout)popView.findViewById(R.id.sort_zf_ll);
		// The rise entry starts out selected with its icon on the sort button. Each listener
		// receives both layouts.
		zhangLayout.setSelected(true);
		sortButton.setBackgroundResource(R.drawable.sort_zhang);
		
		znLayout.setOnClickListener(new StockToolSortDefaultListener(this, znLayout, zhangLayout));
		zhangLayout.setOnClickListener(new StockToolSortRiseListener(this, znLayout, zhangLayout));
	}
	
	/**
	 * Unlike loadFirstPage, this shows a fresh loading dialog on every call instead of reusing the
	 * stored one.
	 */
	final void reloadList() {
		stockList.clear();
		lastLoadPosition = -11;
		requestList(DialogUtils.showLoadingDialog(StockToolListActivity.this));
	}

	// Refreshes quotes for the rows around the visible range once the list has moved more than 10 rows.
	void loadPageAt(int loadindex) {
		// With no rows there are no codes to send, so the empty state is shown instead.
		if(stockList != null && !stockList.isEmpty()) {
			// Skips the request until the list has moved more than 10 rows from the last load. For
			// example, with the last load at 30, index 38 is skipped and index 41 sends.
			if (Math.abs(loadindex - lastLoadPosition) > 10) {
				StringBuilder codes = new StringBuilder();
				// The window comes from the current visible range, not from loadindex. With
				// visible rows 25–32 and 40 items, it covers rows 15 to 39, because the end index
				// of 42 is clamped to 40 (exclusive).
				int currentPageStart = Math.max(
						listView.getFirstVisiblePosition() - 10, 0);
				int currentPageEnd = Math.min(
						listView.getLastVisiblePosition() + 10,
						stockList.size());
				for (int i = currentPageStart; i < currentPageEnd; i++) {
					codes.append(stockList.get(i).stockCode).append(",");
				}
				// Drops the trailing comma left by the loop.
				if (codes.length() > 0) {
					codes.deleteCharAt(codes.length() - 1);
				}
				// loadindex is passed to the callback together with the codes of the chosen
				// window, and the wrapper takes on the request's loading and error states.
				new TypedRequest<List<StockToolListBean>>(this)
				.setRequestMode(257)
				.setUrl(paginationUrls[source])
				.setCallback(new StockToolListCallback(this, loadindex))
				.setStateSwitcher(loadableWrapper)
				.setParser(new JsonResponseParser(new StockToolListTypeToken(this)))
				.setHeader("codeStr", codes.toString())
				.setDialog(loadingDialog)
				.execute();
			}
		}else {
			loadableWrapper.showEmpty();
		}
	}
	
	private void loadFirstPage(){
		lastLoadPosition = -11;
		stockList.clear();
		// A new dialog is created only while firstLoad is true; otherwise the previously stored
		// loadingDialog is passed again.
		if(firstLoad){
			loadingDialog = DialogUtils.showLoadingDialog(StockToolListActivity.this);
		}
		requestList(loadingDialog);
	}
	
	private void requestList(Dialog dialog){
		// The endpoint depends on useDefault, and every filter value is sent as a string header
		// even when it is the default 0.
		new TypedRequest<List<Map<String,String>>>(this)
		.setRequestMode(259)
		.setUrl(useDefault ? defaultUrls[source] : selectorUrls[source])
		.addHeader("sort", sortType + "")
		.addHeader("sequence", getSequence())
		.addHeader("type", type + "")
		.addHeader("min", minValue + "")
		.addHeader("max", maxValue + "")
		.addHeader("day", dayValue + "")
		.setCallback(new StockToolHolderCallback(this))
		.setParser(new JsonResponseParser(new StockToolHolderTypeToken(this)))
		.setDialog(dialog)
		.execute();
	}
	
	boolean firstLoad = true;
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case SCROLL_STATE_IDLE:
			// Only the idle state triggers loading, so a fling sends one request when it stops.
			loadPageAt(listView.getFirstVisiblePosition());
			break;
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	private String getSequence(){
		// For example, source 5 with sortType 1 gives "1", and with sortType 0 gives "0".
		return sortType == 0 ? sequenceCodes[source][0] + "" : sequenceCodes[source][1] + "";
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.st_left_close:
			finish();
			break;
		case R.id.st_sort:
			int screenWidth = DialogUtils.getScreenSize(this)[0];
			int[] location = new int[2];
			sortButton.getLocationInWindow(location);
			int popWidth = DensityUtils.dip2px(this, 130.0F);
			// Positions the popup from the right edge. With a screen width of 1080, a button at x
			// 1000 and a popup 390 px wide: 1080 - 390 - (80 / 2) = 650.
			int x = screenWidth - popWidth - (screenWidth - location[0]) / 2;
			
			sortPopup.showAsDropDown(listLine, x, 0);
			break;
		case R.id.st_share:
			String stockNames = "";
			String stockCodes = "";
			// At most the first three rows go into the share text, joined by "、" for names and ","
			// for codes.
			if(stockList.size() >= 3) {
				for(int i = 0; i < 3; i++) {
					stockNames += stockList.get(i).stockname + "、";
					stockCodes += stockList.get(i).stockCode + ",";
				}
			}else {
				for(int i = 0; i < stockList.size(); i++) {
					stockNames += stockList.get(i).stockname + "、";
					stockCodes += stockList.get(i).stockCode+",";
				}
			}
			
			// Removes the final separator; an empty list leaves both strings empty.
			if(stockNames.length() > 0) {
				stockNames = stockNames.substring(0, stockNames.length() - 1);
			}else {
				stockNames = "";
			}
			if(stockCodes.length() > 0) {
				stockCodes = stockCodes.substring(0, stockCodes.length() - 1);
			}else {
				stockCodes = "";
			}
			if(useDefault) {
				String name = "股票为";
				// These three sources list funds, so the text uses the fund wording instead of the
				// stock wording.
				if(source == 3 || source == 12 || source == 13){
					name = "基金为";
				}
				// The link carries the codes and source, and the title is shareTitles[source]
				// filled with the full list size, not with the three rows shown.
				AboutUtils.share(StockToolListActivity.this, "星河为您选出的【" + tipTable[source][0] + "】" + name + stockNames, "https://app.quantpick.example/mobile/good_stocks?codes="+stockCodes+"&type=" + source, String.format(shareTitles[source], stockList.size() + ""),R.drawable.icon_logo);
			}else {
				AboutUtils.share(StockToolListActivity.this, "星河为您选出的股票为" + stockNames, "https://app.quantpick.example/mobile/good_stocks?codes="+stockCodes+"&type=" + source, "根据我制定的选股规则，星河量化选股为我选出了这些", R.drawable.icon_logo);
			}
			break;
		}
		
	}

	@Override
	public void onRetry(View v) {
		// A retry starts over from the first page with the same filters and sort.
		loadFirstPage();
	}

	@Override
	public void onRefresh() {
		loadFirstPage();
	}
}
