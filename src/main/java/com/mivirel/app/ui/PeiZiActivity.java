/*
 * Lists the user's loans in a pull-to-refresh list under a header that holds totals, a history
 * link and two request buttons. onCreate builds everything in initViews. Each onResume, retry or
 * refresh then goes through loadLoans, and its loading flag keeps those requests from overlapping.
 * Taps in the header either send a request, whose reply goes to a callback class given this
 * activity, or open HistoryActivity. A handler posts a delayed message at setup, and onDestroy
 * clears it.
 */
package com.mivirel.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.AppContext;
import com.mivirel.app.R;
import com.mivirel.app.adapter.LoansAdapter;
import com.mivirel.app.bean.LoansBean;
import com.mivirel.app.bean.LoansDetailBean;
import com.mivirel.app.callback.RetryListener;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.utils.DialogUtils;
import com.mivirel.app.utils.LoadableViewWrapper;
import com.mivirel.app.widget.AppTitle;
import com.mivirel.app.widget.ContentListViewAndEmpty;
import com.mivirel.app.widget.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class PeiZiActivity extends BaseActivity implements
		View.OnClickListener, RetryListener, PullToRefreshListView.OnRefreshListener {

	@ViewInject(R.id.ll_left_title)
	LinearLayout backLayout;
	@ViewInject(R.id.title)
	AppTitle titleBar;
	LinearLayout smartLoanLayout;
	LinearLayout rechargeLoanLayout;
	TextView historyText;

	TextView totalMarginText;
	TextView totalBorrowMoneyText;
	TextView totalLoanCountText;
	@ViewInject(R.id.wrapper)
	LoadableViewWrapper loadableWrapper;

	@ViewInject(R.id.peizi_spsc)
	View spscView;
	@ViewInject(R.id.peizi_znzp)
	View znzpView;
	PullToRefreshListView listView;
	private View headerView;

	int loadState;
	/**
	 * 1 selects the first-page endpoint in loadLoans; any other value selects the older-loans
	 * endpoint.
	 */
	int page = 1;
	/**
	 * Guards loadLoans: while true, further calls send nothing.
	 */
	boolean loading = false;
	LoansBean loans;
	/**
	 * This same list instance is passed to LoansAdapter in initViews.
	 */
	List<LoansDetailBean> loanDetails = new ArrayList<LoansDetailBean>();
	LoansAdapter adapter;
	/**
	 * Handler built with this activity; its pending messages are removed in onDestroy.
	 */
	private Handler handler = new PeiZiHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_peizi);
		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		loadLoans();
	}

	@Override
	public void onDestroy() {
		// Drops the delayed message queued in initViews so it is not delivered after the activity
		// is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void initViews() {
		// Fills the @ViewInject fields, so it must run after setContentView and before any of them
		// is used.
		ViewUtils.inject(this);
		ContentListViewAndEmpty cv = new ContentListViewAndEmpty(
				PeiZiActivity.this, true);
		listView = (PullToRefreshListView) cv.getListView();

		// Inflated without a parent and not added to the layout here; it is handed to LoansAdapter
		// below.
		headerView = LayoutInflater.from(this).inflate(
				 R.layout.activity_peizi_header, null);

		historyText = (TextView) headerView.findViewById(R.id.peizi_history);
		totalMarginText = (TextView) headerView.findViewById(R.id.totalMargin);
		totalBorrowMoneyText = (TextView) headerView
				.findViewById(R.id.totalBorrowMoney);
		totalLoanCountText = (TextView) headerView
				.findViewById(R.id.totalLoanCount);
		smartLoanLayout = (LinearLayout) headerView
				.findViewById(R.id.peizi_xjzp_ll);
		rechargeLoanLayout = (LinearLayout) headerView
				.findViewById(R.id.peizi_cjgg_ll);

		// These replace the views injected from the activity layout with the ones inside the
		// header.
		spscView = headerView.findViewById(R.id.peizi_spsc);
		znzpView = headerView.findViewById(R.id.peizi_znzp);
		
		headerView.setEnabled(false);
		headerView.findViewById(R.id.empty).setVisibility(View.VISIBLE);
		
		View bgView = headerView.findViewById(R.id.header_top);
		// The header's top area is three quarters of the screen width tall, e.g. a 1080 px wide
		// screen gives 810. When the view has no params yet, full-width list params are created
		// instead.
		ViewGroup.LayoutParams param = bgView.getLayoutParams();
		if (param == null) {
			param = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					AppContext.SCREEN_WIDTH * 3 / 4);
		} else {
			param.height = AppContext.SCREEN_WIDTH * 3 / 4;
		}
		bgView.setLayoutParams(param);
		
		// The wrapper hosts the list container and is also the state switcher given to loadLoans
		// requests.
		loadableWrapper.setContent(cv);
		loadableWrapper.setOnRetryListener(this);
		backLayout.setOnClickListener(this);
		smartLoanLayout.setOnClickListener(this);
		rechargeLoanLayout.setOnClickListener(this);
		historyText.setOnClickListener(this);
		listView.setOnRefreshListener(this);

		adapter = new LoansAdapter(this, loanDetails, R.layout.item_peizi, headerView);
		listView.setAdapter(adapter);
		// First message is posted one second after setup; PeiZiHandler decides what it does.
		handler.sendEmptyMessageDelayed(0, 1000);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The peizi_xjzp_ll view, held in smartLoanLayout, starts rechargeLoan. The peizi_cjgg_ll
		// view, held in rechargeLoanLayout, starts smartLoan.
		case R.id.peizi_xjzp_ll:
			rechargeLoan();
			break;
		case R.id.peizi_cjgg_ll:
			smartLoan();
			break;
		case R.id.peizi_history:
			startActivity(new Intent(this, HistoryActivity.class));
			break;
		case R.id.ll_left_title:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Each header request shows a loading dialog and passes the parsed reply to its own callback,
	 * which receives this activity.
	 */
	private void smartLoan() {
		String url = "https://app.trading.example/loans/smart_loan";
		TypedRequest<Object> request = new TypedRequest<Object>(this);
		request.setUrl(url).setRequestMode(259)
				.setCallback(new SmartPeiziCallback(this))
				.setParser(new JsonResponseParser(new SmartPeiziTypeToken(this)))
				.setDialog(DialogUtils.showLoadingDialog(this)).execute();
	}

	private void rechargeLoan() {
		String url = "https://app.trading.example/loans/recharge_loan";
		TypedRequest<Object> request = new TypedRequest<Object>(this);
		request.setUrl(url).setRequestMode(259)
				.setCallback(new QuickPeiziCallback2(this))
				.setParser(new JsonResponseParser(new QuickPeiziTypeToken(this)))
				.setDialog(DialogUtils.showLoadingDialog(this)).execute();
	}

	private void loadLoans() {
		// Calls made while a load is in progress return at once, so resume, retry and refresh send
		// at most one request at a time.
		if (!loading) {
			loading = true;
			String url = page == 1 ? "https://app.trading.example/loans"
					: "https://app.trading.example/loans/olds?page=%s";

			TypedRequest<Object> request = new TypedRequest<Object>(this);
			// The status code list travels as a request header on every list load, for both
			// endpoints.
			request.setRequestMode(259)
					.setUrl(url)
					.setCallback(new LoansCallback(this))
					.addHeader("status", "0,1,3,5,6,7,8,11,12,13")
					.setDialog(DialogUtils.showLoadingDialog(this))
					.setParser(new JsonResponseParser(new LoansTypeToken(this)))
					.setStateSwitcher(loadableWrapper).execute();
		}
	}

	@Override
	public void onRetry(View view) {
		// Retry and pull-to-refresh both restart from page 1, so they always use the first-page
		// endpoint.
		page = 1;
		loadLoans();
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadLoans();
	}
}
