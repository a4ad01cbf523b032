/*
 * Shows the user's trading account: a pull-to-refresh list of held positions under a header with
 * buy, sell, cancel and query entries, plus a drop-down menu opened from the title arrow.
 * Positions are fetched through loadFryPage on every onResume, retry or pull-down. The loading
 * flag lets only one position request through at a time, and the request's response object is kept
 * in pendingRequests so that onPause can cancel it. Callback and listener objects are built with
 * this activity and reach back into its package-visible fields and methods. Starting another
 * screen sets clickBlocked, and onResume clears it, so a second quick tap cannot open a second
 * screen.
 */
package com.mivirel.app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivirel.app.AppContext;
import com.mivirel.app.R;
import com.mivirel.app.adapter.PositionAdapter;
import com.mivirel.app.bean.StockBean;
import com.mivirel.app.callback.RetryListener;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.utils.DensityUtils;
import com.mivirel.app.utils.DialogUtils;
import com.mivirel.app.utils.LoadableViewWrapper;
import com.mivirel.app.widget.AppTitle;
import com.mivirel.app.widget.ContentListViewAndEmpty;
import com.mivirel.app.widget.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TradeActivity extends BaseActivity implements View.OnClickListener,
		RetryListener, PullToRefreshListView.OnRefreshListener {

	PullToRefreshListView listView;
	private LinearLayout wrapperLayout;
	TextView statusText;
	PositionAdapter tradeAdapter;
	ProgressBar progressBar;
	PopupWindow tradePopup;
	/**
	 * Header text views are looked up from headerView in initViews, because the header is inflated
	 * on its own, apart from the content view.
	 */
	TextView stockAllMoneyText, availableMoneyText, profitText, countText;
	int position;
	double assetValue, ownedValue;
	@ViewInject(R.id.ll_left_title)
	LinearLayout leftTitleLayout;
	@ViewInject(R.id.ll_right_title)
	LinearLayout rightTitleLayout;
	@ViewInject(R.id.trade_top_line)
	View topLine;
	/**
	 * xUtils injects these first, and initViews then overwrites them with the views found in
	 * headerView, so the header's views are the ones that get the click listeners.
	 */
	@ViewInject(parentId = R.id.content_top, value = R.id.trade_buyin)
	LinearLayout buyInLayout;
	@ViewInject(parentId = R.id.content_top, value = R.id.trade_sellout)
	LinearLayout sellOutLayout;
	@ViewInject(parentId = R.id.content_top, value = R.id.trade_cancle_order)
	LinearLayout cancelOrderLayout;
	@ViewInject(parentId = R.id.content_top, value = R.id.trade_look)
	LinearLayout lookLayout;
	@ViewInject(parentId = R.id.content_top, value = R.id.frozen_money)
	TextView frozenMoneyText;
	/**
	 * loadFryPage sets this before it sends the position request, and calls made while it is set
	 * do nothing. onPause clears it when it cancels that request.
	 */
	boolean loading;
	private Animation rotateZAnim;// 正向动画
	Animation rotateFAnim;// 逆向动画
	/**
	 * onClick compares this with 3 before opening the buy screen. It starts at 0, so a buy tap
	 * shows the repay dialog until a value of at least 3 is assigned.
	 */
	double availableBalance = 0;

	private View headerView;
	@ViewInject(R.id.wrapper)
	LoadableViewWrapper loadableWrapper;
	@ViewInject(R.id.title)
	AppTitle appTitle;

	private int pageIndex = 1;
	int pageState;

	@ViewInject(R.id.trade_title)
	AppTitle tradeTitle;

	double totalAsset;

	/**
	 * Passed to PositionAdapter in initViews as its data list.
	 */
	List<StockBean> stockList = new ArrayList<StockBean>();

	PopupWindow warnPopup;
	double warnLine, closeOutLine;
	View rootView;
	int userAccountStatus;
	/**
	 * Created the first time it is needed and then reused. showRepayDialog fills in its content
	 * only when it is not already showing.
	 */
	Dialog repayDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trade);
		initViews();
		loadWarnInfo();
		initPopup();
	}

	/**
	 * Sends one request for warning info. The JSON is parsed to the type described by
	 * WarnInfoTypeToken and handed to WarnInfoCallback.
	 */
	final void loadWarnInfo() {
		new TypedRequest<>(this).setRequestMode(259).setUrl(
						"https://app.leverfun.com/warnInfo").cb(
						new WarnInfoCallback(TradeActivity.this)).setParser(
						new JsonResponseParser(
								new WarnInfoTypeToken(TradeActivity.this))).send();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Clearing the flag here turns the header entries back on when a launched screen returns.
		// The positions are then reloaded each time the screen comes back.
		clickBlocked = false;
		loadFryPage();
	}

	/**
	 * 初始化view
	 */
	private void initViews() {
		ViewUtils.inject(this);
		rootView = findViewById(android.R.id.content);
		// Both extras fall back to 0 when the caller leaves them out.
		totalAsset = getIntent().getDoubleExtra("totalAsset", 0);
		userAccountStatus = getIntent().getIntExtra("userAccountStatus", 0);
		ContentListViewAndEmpty contentView = new ContentListViewAndEmpty(this,
				true);
		listView = (PullToRefreshListView) contentView.getListView();

		listView.setOnRefreshListener(this);

		// The header is inflated with no parent and is given to PositionAdapter, not added to the
		// ListView as a header. It is disabled so it does not act as a clickable row.
		headerView = LayoutInflater.from(this).inflate(
				R.layout.activity_trade_header, null);
		headerView.setEnabled(false);
		headerView.findViewById(R.id.empty).setVisibility(View.VISIBLE);
		View v = headerView.findViewById(R.id.header_top);
		ViewGroup.LayoutParams params = v.getLayoutParams();
		// header_top is set to three quarters of the screen width; for example, a screenWidth of
		// 1080 gives 810. When the view has no params yet, new AbsListView params are made at full
		// width.
		if (params == null) {
			params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					AppContext.screenWidth * 3 / 4);
		} else {
			params.height = AppContext.screenWidth * 3 / 4;
		}
		v.setLayoutParams(params);
		loadableWrapper.setContentView(contentView);

		tradeAdapter = new PositionAdapter(this, stockList,
				R.layout.item_trade, headerView);
		listView.setAdapter(tradeAdapter);

		loadableWrapper.setOnRetryListener(this);

		leftTitleLayout.setOnClickListener(this);
		rightTitleLayout.setOnClickListener(this);
		buyInLayout = (LinearLayout) headerView.findViewById(R.id.trade_buyin);
		sellOutLayout = (LinearLayout) headerView
				.findViewById(R.id.trade_sellout);
		cancelOrderLayout = (LinearLayout) headerView
				.findViewById(R.id.trade_cancle_order);
		lookLayout = (LinearLayout) headerView.findViewById(R.id.trade_look);
		buyInLayout.setOnClickListener(this);
		sellOutLayout.setOnClickListener(this);
		cancelOrderLayout.setOnClickListener(this);
		lookLayout.setOnClickListener(this);

		stockAllMoneyText = (TextView) headerView
				.findViewById(R.id.stock_all_money);
		availableMoneyText = (TextView) headerView
				.findViewById(R.id.avaliable_money);
		frozenMoneyText = (TextView) headerView
				.findViewById(R.id.frozen_money);
		countText = (TextView) headerView.findViewById(R.id.count);
		profitText = (TextView) headerView.findViewById(R.id.profit);

		listView.setOnScrollListener(new TradeListScrollListener(this));
	}
	/**
	 * Set when a header entry starts another activity and cleared in onResume. While it is set,
	 * onClick ignores every tap, including the back-title and menu taps.
	 */
	private boolean clickBlocked = false;

	@Override
	public void onClick(View v) {
		
		if (!clickBlocked) {
			switch (v.getId()) {
			case R.id.trade_buyin:
				// For example, a balance of 2.5 shows the repay dialog, while 3.0 opens
				// BuyInActivity with type 0. The dialog path leaves clickBlocked false, so the
				// user can tap again.
				if (availableBalance < 3) {
					showRepayDialog();
				} else {
					clickBlocked = true;
					startActivity(new Intent(this, BuyInActivity.class).putExtra(
							"type", 0));
				}

				break;
			case R.id.trade_sellout:
				clickBlocked = true;
				startActivity(new Intent(this, SelectHaveStockActivity.class));
				break;
			case R.id.trade_cancle_order:
				clickBlocked = true;
				startActivity(new Intent(this, CancellationActivity.class));

				break;
			case R.id.trade_look:
				clickBlocked = true;
				startActivity(new Intent(this, QueryActivity.class));

				break;
			case R.id.ll_left_title:
				finish();
				break;
			case R.id.ll_right_title:
				// The x offset places the popup 100dp short of the right screen edge. For example,
				// if dip2px turns 100dp into 300 pixels, a width of 1080 gives an offset of 780.
				int[] size = DialogUtils.getScreenSize(TradeActivity.this);
				int offsetX = size[0] - DensityUtils.dip2px(TradeActivity.this, 100.0F);
				tradePopup.showAsDropDown(topLine, offsetX, 0);
				// This runs after showAsDropDown, so isShowing is true and the arrow gets the
				// forward rotation.
				animateArrow();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 初始化popup
	 */
	private void initPopup() {
		rotateZAnim = AnimationUtils.loadAnimation(this,
				R.anim.rotate_trade_z);
		rotateFAnim = AnimationUtils.loadAnimation(this,
				R.anim.rotate_trade_f);
		/* 最后停留在最后的状态，恢复的话需要用animation的reset() */
		rotateZAnim.setFillAfter(true);
		rotateFAnim.setFillAfter(true);
		View v = LayoutInflater.from(this).inflate(R.layout.trade_pop, null);
		tradePopup = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView peiZiText = (TextView) v.findViewById(R.id.trade_pop_peizi);
		TextView rechargeText = (TextView) v
				.findViewById(R.id.trade_pop_recharge);
		TextView fenKongText = (TextView) v.findViewById(R.id.trade_pop_fengkong);
		tradePopup.setOutsideTouchable(true); // 设置外部触摸隐藏
		tradePopup.setFocusable(true);
		// A background drawable is set because, on older platform versions, PopupWindow closes on
		// an outside touch only when it has one.
		tradePopup.setBackgroundDrawable(new BitmapDrawable());
		tradePopup.setOnDismissListener(new PopupDismissAnimListener(this));
		peiZiText.setOnClickListener(new PeiZiDismissClickListener(this));
		rechargeText.setOnClickListener(new TradeRefreshDismissClickListener(this));
		fenKongText.setOnClickListener(new CreateWarnDialogClickListener(this));
	}

	/**
	 * Does nothing when warnPopup is null or not showing.
	 */
	final void dismissWarnPopup() {
		if (warnPopup != null && warnPopup.isShowing()) {
			warnPopup.dismiss();
		}
	}

	/**
	 * The animation follows the popup's current state: forward rotation while it shows, reverse
	 * rotation otherwise. Fill-after keeps the arrow at the final angle.
	 */
	private void animateArrow() {
		// 执行动画
		if (tradePopup.isShowing()) {
			tradeTitle.rightBtn.startAnimation(rotateZAnim);
		} else {
			tradeTitle.rightBtn.startAnimation(rotateFAnim);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Cancels and drops every pending request whose URL contains the fryPage address, and
		// clears loading, since no answer comes for a cancelled one. Other
		// requests keep running, and entries that are null or have no task are skipped. Removal
		// goes through the iterator to avoid a ConcurrentModificationException.
		List<HttpResponse2> responses = pendingRequests;
		if (!responses.isEmpty()) {
			for (Iterator<HttpResponse2> iter = responses.iterator(); iter.hasNext();) {
				HttpResponse2 rsp = iter.next();
				if (rsp != null && rsp.getTask() != null) {
					if (rsp.getUrl().contains(
							"https://app.leverfun.com/fryPage")) {
						rsp.getTask().cancel();
						iter.remove();
						loading = false;
					}
				}
			}
		}
	}

	/**
	 * 获取交易持仓信息
	 */
	final void loadFryPage() {
		// The flag is set before sending and stays set until something clears it, so repeated
		// refresh, retry and resume calls do not stack up requests.
		if (!loading) {
			loading = true;
			List<HttpResponse2> responses = pendingRequests;
			// Leftover fryPage entries are cancelled and removed first, so pendingRequests holds
			// at most one of them. Unlike onPause, this leaves loading set.
			if (!responses.isEmpty()) {
				for (Iterator<HttpResponse2> iter = responses.iterator(); iter
						.hasNext();) {
					HttpResponse2 rsp = iter.next();
					if (rsp != null && rsp.getTask() != null) {
						if (rsp.getUrl()
								.contains(
										"https://app.leverfun.com/fryPage")) {
							rsp.getTask().cancel();
							iter.remove();
						}
					}
				}
			}

			// loadableWrapper is passed in as the state switcher. Its retry action leads back here
			// through onRetry, which initViews wired up.
			HttpResponse2 response = new TypedRequest<>(this)
							.setTitle(appTitle)
							.setRequestMode(259)
							.setUrl(
									"https://app.leverfun.com/fryPage")
							.cb(new TradeHoldingCallback(TradeActivity.this))
							.setParser(
									new JsonResponseParser(
											new FryTypeToken(TradeActivity.this)))
							.setDelay(6000L).setStateSwitcher(
									loadableWrapper);
			response.send();
			// The response is stored after sending so that onPause and the next loadFryPage can
			// find it by URL and cancel it.
			responses.add(response);
		}
	}

	@Override
	public void onRetry(View retryView) {
		loadFryPage();
	}

	@Override
	public void onRefresh() {
		loadFryPage();
	}

	/**
	 * Colors a value by its sign: positive is red, negative is green and zero is gray. For
	 * example, 12.5 shows red and -3 shows green.
	 */
	void applyTextColor(TextView textView, double value) {
		if (value > 0) {
			textView.setTextColor(getResources().getColor(
					R.color.mivirel_btn_red));
		} else if (value < 0) {
			textView.setTextColor(getResources().getColor(
					R.color.mivirel_layout_fond_green_color));
		} else {
			textView.setTextColor(getResources().getColor(
					R.color.title_gray_color));
		}
	}
	/**
	 * 可用资金不够购买最低股票需要的资金，去配资还款dialog
	 */
	private void showRepayDialog() {
		if (repayDialog == null) {
			repayDialog = new Dialog(this, R.style.MyDialog_Theme);
		}
		if (!repayDialog.isShowing()) {
			// The content view, texts and listeners are set again each time the dialog is shown,
			// not just once when it is created.
			repayDialog.setContentView(R.layout.dialog_repay);
			TextView repayTitle = (TextView) repayDialog
					.findViewById(R.id.repay_title);
			// The message says available funds are too low and suggests funding the account or
			// recharging before trading.
			repayTitle.setText("您账户中可用资金不足，先去配资或者充值再来炒股吧。");
			LinearLayout cancel = (LinearLayout) repayDialog
					.findViewById(R.id.dialog_cancle_ll);
			LinearLayout ok = (LinearLayout) repayDialog
					.findViewById(R.id.dialog_ok_ll);
			TextView cancelTV=(TextView)repayDialog
					.findViewById(R.id.ok_tv);
			TextView okTV=(TextView)repayDialog
					.findViewById(R.id.dialog_cancle_tv);
			okTV.setText("去配资");
			cancelTV.setText("去充值");
			cancel.setOnClickListener(new OpenPeiZiClickListener(TradeActivity.this));
			ok.setOnClickListener(new TradeRefreshClickListener(TradeActivity.this));
			repayDialog.show();
			// The width is set after show(), to two thirds of the screen; for example, 1080 gives
			// 720.
			int[] size = DialogUtils.getScreenSize(this);
			repayDialog.getWindow().setLayout(size[0] * 2 / 3,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}
	

 
	/**
	 * 充值请求
	 */
	final void requestRecharge() {
		// Shows a loading dialog from DialogUtils and hands it to the request. The JSON reply is
		// parsed with RechargeTypeToken3 and given to RechargeStepCallback.
		new TypedRequest<>(this).setUrl(
						"https://app.leverfun.com/trade/recharge").setRequestMode(257)
				.setDialog(DialogUtils.showLoadingDialog(this))
				.cb(new RechargeStepCallback(TradeActivity.this))
				.setParser(new JsonResponseParser(new RechargeTypeToken3(this))).send();
	}
}
