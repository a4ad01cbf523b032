/*
 * Hosts one stock's detail screen: it reads the stock code, name, type and watchlist flag from the
 * launching Intent, then places three chart fragments (time-share, K-line, order book) in one
 * container and switches between them with an animated tab indicator. initView must run right
 * after setContentView, because it injects the views and builds the fragments and lists that every
 * other method uses. currentTab and currentListIndex record which chart tab and which news/notice
 * list is showing. updateQuote fills the price header and pushes a derived OHLC bar into the
 * K-line fragment. Only when type is "1" is a news list and a notice list shown below the charts,
 * each fetched while it is still empty; watchlist, favorite-status and sell requests go through
 * TypedRequest with callback objects that receive this activity.
 */
package com.mivirel.app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivirel.app.AppContext;
import com.mivirel.app.R;
import com.mivirel.app.adapter.NoticeAdapter;
import com.mivirel.app.bean.EomBean;
import com.mivirel.app.bean.MessageBean;
import com.mivirel.app.bean.OHLCEntity;
import com.mivirel.app.bean.TimesEntity;
import com.mivirel.app.callback.RetryListener;
import com.mivirel.app.fragment.KChartsFragment;
import com.mivirel.app.fragment.PankouFragment;
import com.mivirel.app.fragment.TimesFragment;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.utils.DataFormatUtils;
import com.mivirel.app.utils.DialogUtils;
import com.mivirel.app.utils.LoadableViewWrapper;
import com.mivirel.app.widget.AppTitle;
import com.mivirel.app.widget.ContentListViewAndEmpty;
import com.mivirel.app.widget.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 股票控制界面，也就是股票在K线，分时，盘口三个界面的容器
 */
public class StockControlActivity extends BaseActivity implements View.OnClickListener,RetryListener {

	/**
	 * Shown in the title cut to five characters; it is also forwarded to the detail and buy
	 * screens.
	 */
	String stockName;  //股票名称
	String stockCode;  //股票代码
	/**
	 * Starts from the "isCollect" extra, defaulting to false; updateCollectButton turns it into
	 * the button label, and its value picks whether a watchlist tap adds or deletes.
	 */
	boolean isCollect; //是否收藏
	/**
	 * Compared with "1" to enable the news/notice area and with "2" to flag the buy screen as a
	 * fund; it is also passed to every fragment and sent as a header on the requests.
	 */
	String type;       //股票类型

	
	@ViewInject(R.id.stock_detail_title)
	AppTitle titleBar;
	
	@ViewInject(R.id.ib_right)
	TextView rightButton;
	
	@ViewInject(R.id.ll_left_title)
	LinearLayout leftTitle;
	
	@ViewInject(R.id.trade_content)
	View tradeContent;
	
	@ViewInject(R.id.trade_buy)
	View tradeBuy;
	
	@ViewInject(R.id.trade_sell)
	View tradeSell;
	
	@ViewInject(R.id.stock_content)
	LinearLayout stockContent;
	
	@ViewInject(R.id.top_content)
	LinearLayout topContent;
	
	@ViewInject(R.id.bottom_content)
	LinearLayout bottomContent;
	
	@ViewInject(R.id.fenshi_bt)
	TextView timeTab;
	
	@ViewInject(R.id.kchat_bt)
	TextView klineTab;
	
	@ViewInject(R.id.pankou_bt)
	TextView marketTab;
	
	@ViewInject(R.id.list_content)
	LinearLayout listContent;
	
	@ViewInject(R.id.news_line)
	View newsLine;
	
	@ViewInject(R.id.news_bt)
	TextView newsTab;
	
	@ViewInject(R.id.notice_bt)
	TextView noticeTab;
	
	@ViewInject(R.id.bottom_line)
	View bottomLine;
	
	@ViewInject(R.id.current_price)
	TextView currentPrice;
	
	@ViewInject(R.id.changed_money)
	TextView changeMoney;
	
	@ViewInject(R.id.changed_money_rate)
	TextView changeRate;
	
	@ViewInject(R.id.trade_volume)
	TextView volumeText;
	
	@ViewInject(R.id.trade_exchange)
	TextView exchangeText;
	
	@ViewInject(R.id.open)
	TextView openText;
	
	@ViewInject(R.id.preclose)
	TextView preCloseText;
	
	@ViewInject(R.id.high)
	TextView highText;
	
	@ViewInject(R.id.low)
	TextView lowText;
	
	@ViewInject(R.id.stock_top_content)
	View stockTopContent;
	
	/**
	 * Index into both fragments and tabViews: 0 time-share, 1 K-line, 2 order book. It starts at 0
	 * to match showDefaultFragment.
	 */
	public int currentTab; // 当前在K线tab的位置
	
	/**
	 * Half of it is subtracted in both indicator animations so the line is centered on a tab;
	 * while it is 0 the offsets are just the tab centers.
	 */
	int indicatorWidth;

	/**
	 * The same object is fragments index 1, kept typed so updateQuote can call showEntity.
	 */
	private KChartsFragment kChartFragment; 
	
	/**
	 * Only one of these two wrappers is attached to listContent at a time; onClick swaps them when
	 * the list tab changes.
	 */
	LoadableViewWrapper newsLoadView;
	LoadableViewWrapper noticeLoadView;
	
	private ListView newsListView;
	private ListView noticeListView;
	/**
	 * 0 means the news list and 1 the notice list; it selects what loadNews fetches and what
	 * onResume checks.
	 */
	int currentListIndex = 0; // 当前在列表按钮的位置
	
	NoticeAdapter newsAdapter;
	NoticeAdapter noticeAdapter;
	
	/**
	 * The adapters are built over these same list objects, and loadNews treats a non-empty list as
	 * already loaded.
	 */
	List<MessageBean> newsList = new ArrayList<MessageBean>();
	List<MessageBean> noticeList = new ArrayList<MessageBean>();
	
	/**
	 * Insertion order in initView fixes the tab indices used by switchTab, currentFragment and
	 * moveTabIndicator.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private List<TextView> tabViews = new ArrayList<TextView>();
	private List<TextView> newsTabViews = new ArrayList<TextView>();
	
	/**
	 * Combined with the list size in updateMoreVisibility to decide whether the footer is active.
	 */
	boolean newsHasMore = false;
	boolean noticeHasMore = false;
	
	/**
	 * One footer shared by both lists; it is removed and re-added under whichever list is showing.
	 */
	private LinearLayout footerView;
	//是否从网页跳转过来
	private boolean isFromWeb = false; 
	private TextView moreText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stock_control);
		// Extras are read before initView because the title, fragment arguments and requests all
		// use them.
		stockCode = getIntent().getStringExtra("stockCode");
		stockName = getIntent().getStringExtra("stockName");
		isCollect = getIntent().getBooleanExtra("isCollect", false);
		isFromWeb = getIntent().getBooleanExtra("isFromWeb", false);
		type = getIntent().getStringExtra("type");
		initView();
	}

	/**
	 * super is not called, so nothing, fragment state included, goes into the bundle; a recreated
	 * activity rebuilds everything from the Intent.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 不保存界面状态
	}

	@Override
	public void onResume() {
		super.onResume();
		// initView starts no list request, so the first resume fetches the visible list. A later
		// resume refetches only if that list is still empty.
		if ("1".equals(type)) {
			switch (currentListIndex) {
			case 1:
				if (noticeList.isEmpty()) {
					loadNews(this.currentListIndex);
				}
				break;
			default:
				if (newsList.isEmpty()) {
					loadNews(this.currentListIndex);
				}
				break;
			}
		}
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		// Must run first; every injected view used below is null until then.
		ViewUtils.inject(this);
		
		String name = stockName;
		// A seven-character name "ABCDEFG" becomes "ABCDE...", so the title reads "ABCDE...
		// (code)".
		if(stockName != null && stockName.length() > 5){
			name = stockName.substring(0,5) + "...";
		}
		
		titleBar.setTitle(name + " (" + stockCode + ")");
		
		leftTitle.setOnClickListener(this);
		stockContent.setOnClickListener(this);
		stockTopContent.setOnClickListener(this);
		tradeBuy.setOnClickListener(this);
		tradeSell.setOnClickListener(this);

		// Restyles the title bar's right button as the watchlist toggle.
		rightButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.rectangle_circle_change_ktimes));
		rightButton.setPadding(getResources().getDimensionPixelSize(R.dimen.dp10),
						getResources().getDimensionPixelSize(R.dimen.dp5),
						getResources().getDimensionPixelSize(R.dimen.dp10),
						getResources().getDimensionPixelSize(R.dimen.dp5));
		rightButton.setTextColor(getResources().getColor(R.color.cf_font_light_red_color));
		
		// The label first reflects the Intent extra; loadFavoriteStatus below may correct it for a
		// logged-in user.
		updateCollectButton();
		rightButton.setOnClickListener(this);
		
		// One Bundle is shared by all three fragments, with touch disabled on the embedded charts.
		Bundle args = new Bundle();
		args.putString("stockCode", this.stockCode);
		args.putString("type", type);
		args.putBoolean("canTouch", false);

		// Add order defines tab indices 0, 1 and 2 and must match the tabViews order below.
		fragments.add(Fragment.instantiate(this, TimesFragment.class.getName(), args));
		kChartFragment = (KChartsFragment) Fragment.instantiate(this, KChartsFragment.class.getName(), args);
		fragments.add(kChartFragment);
		fragments.add(Fragment.instantiate(this, PankouFragment.class.getName(), args));

		timeTab.setOnClickListener(this);
		klineTab.setOnClickListener(this);
		marketTab.setOnClickListener(this);

		tabViews.add(timeTab);
		tabViews.add(klineTab);
		tabViews.add(marketTab);

		bottomLine.getViewTreeObserver().addOnGlobalLayoutListener(new StockControlWidthListener(this));
		// Only index 0 is added now; switchTab adds the others the first time they are chosen.
		showDefaultFragment();

		// The chart area is 1.33 times the screen width tall: a 1080-pixel screen gives (int)
		// 1436.4 = 1436. New params are created only if the view has none.
		ViewGroup.LayoutParams p = topContent.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					(int) (AppContext.screenWidth * 1.33));
		} else {
			p.height = (int) (AppContext.screenWidth * 1.33);
		}
		topContent.setLayoutParams(p);

		// The list area is 1.04 times the width, e.g. 1123 pixels on a 1080-pixel screen.
		if ("1".equals(type)) { // 新闻和公告
			ViewGroup.LayoutParams lp = listContent.getLayoutParams();
			if (lp == null) {
				lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						(int) (AppContext.screenWidth * 1.04));
			} else {
				lp.height = (int) (AppContext.screenWidth * 1.04);
			}
			listContent.setLayoutParams(lp);

			newsTab.setOnClickListener(this);
			noticeTab.setOnClickListener(this);
			newsTabViews.add(newsTab);
			newsTabViews.add(noticeTab);

			newsLine.getViewTreeObserver().addOnGlobalLayoutListener(new StockControlInitLayoutListener(this));

			// Both lists are built the same way; only the adapter's last argument differs, 0 for
			// news and 1 for notices.
			newsLoadView = new LoadableViewWrapper(this, null, null, null);
			ContentListViewAndEmpty newsContentView = new ContentListViewAndEmpty(
					this, false);
			newsListView = (PullToRefreshListView) newsContentView.getListView();
			newsListView.setBackgroundColor(Color.BLACK);
			newsLoadView.setContent(newsContentView);
			newsLoadView.setOnRetryListener(this);
			newsAdapter = new NoticeAdapter(this, newsList,
					R.layout.item_news, type, 0);
			newsListView.setAdapter(newsAdapter);

			noticeLoadView = new LoadableViewWrapper(this, null, null, null);
			ContentListViewAndEmpty noticeContentView = new ContentListViewAndEmpty(
					this, false);
			noticeListView = (PullToRefreshListView) noticeContentView.getListView();
			noticeListView.setBackgroundColor(Color.BLACK);
			noticeLoadView.setContent(noticeContentView);
			noticeLoadView.setOnRetryListener(this);
			noticeAdapter = new NoticeAdapter(this, noticeList,
					R.layout.item_news, type, 1);
			noticeListView.setAdapter(noticeAdapter);

			// News is shown first. List and footer heights of 0.905 and 0.135 of the width add up
			// to the 1.04 area; on 1080 pixels that is 977 + 145 = 1122, one pixel less than 1123
			// because of truncation.
			listContent.addView(newsLoadView, -1, (int) (AppContext.screenWidth * 0.905));
			
			// The footer is inflated without a parent so it can be attached to listContent. Its
			// progress bar is hidden, leaving only the load-more text.
			footerView = (LinearLayout) getLayoutInflater().inflate(R.layout.listview_footer, null);
			footerView.setBackgroundResource(R.drawable.rectangle_gray_deep_black);
			moreText = (TextView) footerView.findViewById(R.id.listview_foot_more);
			moreText.setTextColor(getResources().getColor(R.color.mivirel_color_font_gray));
			moreText.setText("点击加载更多");
			
			ProgressBar foot_progress = (ProgressBar) footerView.findViewById(R.id.listview_foot_progress);
			foot_progress.setVisibility(View.GONE);
			footerView.setClickable(true);
			listContent.addView(footerView, -1, (int) (AppContext.screenWidth * 0.135));
			footerView.setOnClickListener(new StockControlNewsClickListener(this));
		} else {
			bottomContent.setVisibility(View.GONE);
		}
		
		// Favorite status is fetched only for a logged-in user; otherwise the label keeps the
		// value from the extra.
		if(AppContext.getInstance().isLogin()){
			loadFavoriteStatus();
		}
	}

	/**
	 * 判断当前股票是否已经被当前用户收藏
	 */
	private void loadFavoriteStatus() {
		// Asks the server whether this stockCode and type is in the user's watchlist. The JSON
		// reply is parsed with the given type token and handed to StockControlFavoriteCallback.
		new TypedRequest<>(this)
		.setUrl("https://app.trading.example/favirute/stock/isFavorite")
		.setRequestMode(257)
		.addHeader("stockCode", stockCode)
		.addHeader("type", type)
		.setCallback(new StockControlFavoriteCallback(this))
		.setParser(new JsonResponseParser(new StockControlFavoriteTypeToken(this))).execute();
	}

	/**
	 * 更新关注状态
	 */
	final void updateCollectButton() {
		if (isCollect) {
			rightButton.setText("- 自选");
		} else {
			rightButton.setText("+ 自选");
		}
	}

	private void showDefaultFragment() {
		// Adds the time-share fragment without animation, matching the initial currentTab of 0.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.stock_content, fragments.get(0));
		ft.commit();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Tapping the chart opens the full-screen view with showType equal to currentTab (0 or 1);
		// the order book has no such view.
		case R.id.stock_content:
			if (currentTab != 2) {
				startActivity(new Intent(this, StockKTimeDetailActivity.class)
						.putExtra("type", type)
						.putExtra("stockCode", stockCode)
						.putExtra("stockName", stockName)
						.putExtra("stockName", stockName)
						.putExtra("showType", currentTab));
			}
			break;

		case R.id.stock_top_content:// 点击股票价格
			startActivity(new Intent(this, StockMoreDetailActivity.class)
					.putExtra("stockCode", stockCode)
					.putExtra("type", type));
			break;

		// Each tab ignores a tap on the active tab, so switchTab is never called with its current
		// index.
		case R.id.fenshi_bt:
			if (currentTab != 0)
				this.switchTab(0);
			break;

		case R.id.kchat_bt:
			if (currentTab != 1)
				this.switchTab(1);
			break;

		case R.id.pankou_bt:
			if (currentTab != 2)
				this.switchTab(2);
			break;

		// The indicator moves before currentListIndex changes, because it needs the old index. The
		// footer is rebuilt from the news list's state, and loadNews fetches only if that list is
		// empty.
		case R.id.news_bt: // 点击新闻按钮
			if (currentListIndex != 0) {
				this.moveNewsIndicator(currentListIndex, 0);
				listContent.removeAllViews();
				listContent.addView(newsLoadView, -1, (int) (AppContext.screenWidth * 0.905));
				// 将more按钮添加到list中
				listContent.addView(footerView, -1, (int) (AppContext.screenWidth * 0.135));
				updateMoreVisibility(newsList, newsHasMore);
				currentListIndex = 0;
				loadNews(currentListIndex);
			}
			break;

		case R.id.notice_bt: // 点击公告按钮
			// Mirror of the news branch for the notice list, index 1.
			if (currentListIndex != 1) {
				this.moveNewsIndicator(currentListIndex, 1);
				listContent.removeAllViews();
				listContent.addView(noticeLoadView, -1, (int) (AppContext.screenWidth * 0.905));
				//将more按钮添加到list中
				listContent.addView(footerView, -1, (int) (AppContext.screenWidth * 0.135));
				updateMoreVisibility(noticeList, noticeHasMore);				
				currentListIndex = 1;
				loadNews(currentListIndex);
			}
			break;

		// Buy passes type 0, a fund flag set when type is "2", and canClick false.
		case R.id.trade_buy:// 买入
			startActivity(new Intent(this, BuyInActivity.class).putExtra("type", 0)
			.putExtra("stockname", stockName).putExtra("stockcode", stockCode)
			.putExtra("isFund", "2".equals(type))
			.putExtra("canClick", false));
			break;

		// Selling first fetches the stock's detail behind a loading dialog;
		// StockControlSellCallback carries on from the parsed result.
		case R.id.trade_sell: // 卖出
			new TypedRequest<>(this)
				.setUrl(String.format("https://app.trading.example/stockDetailPage?stockCode=%s", stockCode))
				.setRequestMode(257)
				.setDialog(DialogUtils.showLoadingDialog(this))
				.setCallback(new StockControlSellCallback(this))
				.setParser(new JsonResponseParser(new StockControlStockTypeToken(this)))
				.execute();
			break;

		case R.id.ll_left_title: // 返回
			finish();
			break;

		case R.id.ib_right:// 点击自选
			// Logged-out users are sent to phone verification. Otherwise isCollect chooses between
			// the add request, which sends the code as a header, and the delete request, which
			// puts the code in the path.
			if (AppContext.getInstance().isLogin()) {
				if (!isCollect) {
					new TypedRequest<>(this)
					.setCacheKey("https://app.trading.example/favirute/stock/collect")
					.setDialog(DialogUtils.showLoadingDialog(this))
					.setRequestMode(257)
					.addHeader("stockCode", stockCode)
					.addHeader("type", type)
					.setCallback(new StockControlFollowCallback(this))
					.setParser(new JsonResponseParser(new StockControlBaseTypeToken(this))).execute();
				} else {
					new TypedRequest<>(this)
					.setUrl(String.format("https://app.trading.example/favirute/stock/delete/%s", stockCode))
					.setDialog(DialogUtils.showLoadingDialog(this))
					.setRequestMode(257)
					.addHeader("type", type)
					.setCallback(new StockControlCallback(this))
					.setParser(new JsonResponseParser(new StockControlResultTypeToken(this))).execute();
				}
			} else {
				startActivity(new Intent(this, VerifyMoblieActivity.class));
			}
			break;
		}
	}

	/**
	 * 切换主界面的tab
	 * @param index 目标tab位置
	 */
	private void switchTab(int index) {
		// The transaction is created and the indicator moved before currentTab changes, because
		// both compare against the old tab. Fragments stay added and are only hidden or shown, so
		// onPause and onResume are called on them directly; a fragment not added yet is added in
		// this transaction.
		Fragment fragment = fragments.get(index);
		FragmentTransaction ft = this.createTransaction(index);
		// 暂停当前Fragment
		this.currentFragment().onPause();
		// 移动指示器
		this.moveTabIndicator(currentTab, index);
		// 记录当前位置
		currentTab = index;
		// 如果已经add的，执行resume
		if (fragment.isAdded()) {
			fragment.onResume();
		} else {
			ft.add(R.id.stock_content, fragment);
		}
		// 显示Fragment
		this.showFragment(index);
		// 提交事务
		ft.commit();
	}

	/**
	 * 创建fragment的事务切换
	 * @param index 目标tab位置
	 * @return 带切换动画的事务
	 */
	private FragmentTransaction createTransaction(int index) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Moving to a higher index (e.g. 0 to 2) uses the slide-left animations; moving to a lower
		// one uses slide-right.
		if (index > currentTab) {
			ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
		} else {
			ft.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out);
		}
		return ft;
	}

	/**
	 * 显示指定位置的Fragment
	 * @param index 要显示的位置
	 */
	private void showFragment(int index) {
		// Each fragment gets its own transaction with the same direction animation: the target is
		// shown and the other two are hidden.
		for (int i = 0; i < fragments.size(); i++) {
			Fragment f = fragments.get(i);
			FragmentTransaction ft = this.createTransaction(index);
			if (index == i) {
				ft.show(f);
			} else {
				ft.hide(f);
			}
			ft.commit();
		}
	}

	/**
	 * 从fromIndex移动到toIndex
	 * @param fromIndex 起始位置
	 * @param toIndex 目标位置
	 */
	void moveTabIndicator(int fromIndex, int toIndex) {
		// The old tab turns dark and the new one red. Tab i is centered at width/6 + width/3*i in
		// integer math: with width 1080 and indicatorWidth 60, going from 0 to 2 moves the line
		// from 150 to 870.
		tabViews.get(fromIndex).setTextColor(
				getResources().getColor(R.color.dream_lightdark_fontcolor));
		tabViews.get(toIndex).setTextColor(
				getResources().getColor(R.color.cf_font_light_red_color));
		Animation animation = new TranslateAnimation(AppContext.screenWidth / 6 + AppContext.screenWidth / 3
				* fromIndex - indicatorWidth / 2, AppContext.screenWidth / 6 + AppContext.screenWidth / 3
				* toIndex - indicatorWidth / 2, 0, 0);
		animation.setDuration(300);
		// Fill-after keeps the line at its end position, since the view's layout itself never
		// moves.
		animation.setFillAfter(true);
		bottomLine.startAnimation(animation);
	}

	/**
	 * 移动tab从fromIndex到toIndex
	 * @param fromIndex 起始位置
	 * @param toIndex 目标位置
	 */
	final void moveNewsIndicator(int fromIndex, int toIndex) {
		// Same idea for two tabs, centered at width/4 + width/2*i: 270 and 810 on a 1080-pixel
		// screen, minus half of the shared indicatorWidth.
		newsTabViews.get(fromIndex).setTextColor(
				getResources().getColor(R.color.mivirel_color_font_gray));
		newsTabViews.get(toIndex).setTextColor(
				getResources().getColor(R.color.cf_fond_blue_color));
		Animation animation = new TranslateAnimation(AppContext.screenWidth / 4 + AppContext.screenWidth / 2
				* fromIndex - indicatorWidth / 2, AppContext.screenWidth / 4 + AppContext.screenWidth / 2
				* toIndex - indicatorWidth / 2, 0, 0);
		animation.setDuration(300);
		animation.setFillAfter(true);
		newsLine.startAnimation(animation);
	}

	private Fragment currentFragment() {
		return fragments.get(currentTab);
	}

	@Override
	public void onRetry(View view) {
		
	}
	
	/**
	 * 刷新实时的股票数据
	 * @param eomEntity 行情数据
	 */
	public void updateQuote(EomBean eomEntity) {
		// Without a market block the header keeps its previous values.
		if (eomEntity.getStockMarket() == null) {
			return;
		}

		String symbol = "";
		// Color and sign come from subMatch only while status is 0. A subMatch of -0.35 gives
		// green text and a "-" before the formatted 0.35. A zero change or any other status gives
		// white text with no sign.
		if (eomEntity.getStockMarket().getSubMatch() > 0 && eomEntity.getStatus() == 0) {
			currentPrice.setTextColor(getResources().getColor(R.color.mivirel_font_red));
			changeMoney.setTextColor(getResources().getColor(R.color.mivirel_font_red));
			changeRate.setTextColor(getResources().getColor(R.color.mivirel_font_red));
			symbol = "+";
		} else if (eomEntity.getStockMarket().getSubMatch() < 0 && eomEntity.getStatus() == 0) {
			currentPrice
					.setTextColor(getResources().getColor(R.color.cf_title_fond_green_color));
			changeMoney.setTextColor(getResources()
					.getColor(R.color.cf_title_fond_green_color));
			changeRate.setTextColor(getResources()
					.getColor(R.color.cf_title_fond_green_color));
			symbol = "-";
		} else {
			currentPrice.setTextColor(getResources().getColor(R.color.white));
			changeMoney.setTextColor(getResources().getColor(R.color.white));
			changeRate.setTextColor(getResources().getColor(R.color.white));
			symbol = "";
		}
		// Every price uses formatMoneyByFlag with the flag infoType == 2.
		currentPrice.setText(DataFormatUtils.formatMoneyByFlag(Math.abs(eomEntity.getStockMarket().getMatch()), eomEntity.getInfoType() == 2));
		if (eomEntity.getStatus() == 0) {
			changeMoney.setText(symbol
					+ DataFormatUtils.formatMoneyByFlag(Math.abs(eomEntity.getStockMarket().getSubMatch()), eomEntity.getInfoType() == 2));
			changeRate.setText(symbol
					+ DataFormatUtils.formatMoneyWide(Math.abs(eomEntity.getStockMarket().getChg())) + "%");
			changeRate.setVisibility(View.VISIBLE);
		} else {
			changeMoney.setText("停牌");
			changeRate.setVisibility(View.INVISIBLE);
		}
		volumeText.setText(DataFormatUtils.formatMoneyByFlag(eomEntity.getStockMarket().getVolume(), eomEntity.getInfoType() == 2) + "万手");
		exchangeText.setText(DataFormatUtils.formatMoneyWide(Math.abs(eomEntity.getStockMarket()
				.getExchange())) + "%");
		openText.setText(DataFormatUtils.formatMoneyByFlag(eomEntity.getStockMarket().getOpen(), eomEntity.getInfoType() == 2));
		preCloseText.setText(DataFormatUtils.formatMoneyByFlag(eomEntity.getStockMarket().getPreClose(), eomEntity.getInfoType() == 2));
		highText.setText(DataFormatUtils.formatMoneyByFlag(eomEntity.getStockMarket().getHigh(), eomEntity.getInfoType() == 2));
		lowText.setText(DataFormatUtils.formatMoneyByFlag(eomEntity.getStockMarket().getLow(), eomEntity.getInfoType() == 2));

		// Only status 0 pushes a bar to the K-line chart.
		if (eomEntity.getStatus() == 0) {
			double preclose = eomEntity.getStockMarket().getPreClose();
			double c = 0.0f;
			double h = 0.0;
			// With no current match price, the close and volume come from the last time-share
			// entry, its volume divided by 100. Otherwise the close is the match price, or
			// preclose when the match price is 0 (match 0, preclose 10.2 and an empty list give
			// close 10.2 and volume 0).
			if (eomEntity.getStockMarket().getMatch() == 0 && eomEntity.getTimelyList() != null
					&& !eomEntity.getTimelyList().isEmpty()) {
				c = ((TimesEntity) eomEntity.getTimelyList().get(eomEntity.getTimelyList().size() - 1))
						.getMatch();
				h = ((TimesEntity) eomEntity.getTimelyList().get(eomEntity.getTimelyList().size() - 1))
						.getTradeVolume() / 100L;
			} else {
				c = eomEntity.getStockMarket().getMatch() != 0 ? eomEntity.getStockMarket().getMatch() : preclose;
			}
			double high = eomEntity.getStockMarket().getHigh();
			double open = eomEntity.getStockMarket().getOpen();
			double low = eomEntity.getStockMarket().getLow();
			// Arguments go in the order high, open, low, close, preclose, volume.
			OHLCEntity entity = new OHLCEntity(high, open, low, c, preclose, h);
			entity.setTradeDt(eomEntity.getTradingDay());
			kChartFragment.showEntity(entity);
		}
	}
	
	/**
	 * 刷新新闻资讯，公告数据
	 * @param pos 新闻资讯或者公告
	 */
	private void loadNews(int pos) {
		String url;
		// 1 selects notices; any other value selects news.
		switch (pos) {
		case 1:
			// Returns without a request when the chosen list already holds items, so switching
			// tabs back does not refetch.
			if (noticeList.isEmpty()) {
				url = "https://analyse.trading.example/analyse/notice";
			} else {
				return;
			}
			break;

		default:
			if (newsList.isEmpty()) {
				url = "https://analyse.trading.example/analyse/news";
			} else {
				return;
			}
			break;
		}
		// Always requests the first page of five items. StockControlMessageCallback gets pos so it
		// knows which list the reply belongs to.
		new TypedRequest<>(this)
			.setUrl(url)
			.setRequestMode(257)
			.setCallback(new StockControlMessageCallback(this,pos))
			.addHeader("pageIndex", "1")
			.addHeader("pageSize", "5")
			.addHeader("pageNum", "1")
			.addHeader("stockCode", stockCode)
			.addHeader("type", type)
			.setParser(new JsonResponseParser(new StockControlMessageTypeToken(this))).execute();
	}

	/**
	 * 根据数据的长度以及是否还有更多数据设置more按钮
	 * @param list 当前列表数据
	 * @param hasMore 是否还有更多数据
	 */
	void updateMoreVisibility(List<MessageBean> list, boolean hasMore) {
		// Active only for exactly five items plus hasMore. With 3 items, or hasMore false, the
		// text is hidden but keeps its space, and the footer ignores taps.
		if (list.size() == 5 && hasMore) {
			moreText.setVisibility(View.VISIBLE);  //表示list当中数据已经达到5条，有可能有更多数据
			footerView.setClickable(true);
		} else {
			footerView.setClickable(false);
			moreText.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the activity's references to the three fragments.
		fragments.clear();
	}
}
