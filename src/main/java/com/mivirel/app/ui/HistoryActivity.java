/*
 * Paged list of past loans. onCreate builds a pull-to-refresh list inside LoadableViewWrapper and
 * asks for page 1. loadPage sends a TypedRequest for one page with the status header "4,9"; the
 * JSON is parsed with HistoryLoansType, the result goes to HistoryLoansCallback, and wrapper acts
 * as the state switcher. Retry and pull-to-refresh both reload page 1, and HistoryScrollListener
 * is built with this activity.
 */
package com.mivirel.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.bean.LoansDetailBean;
import com.mivirel.app.adapter.LoanAdapter;
import com.mivirel.app.callback.RetryListener;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.utils.LoadableViewWrapper;
import com.mivirel.app.widget.ContentListViewAndEmpty;
import com.mivirel.app.widget.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

// 历史投资界面
public class HistoryActivity extends BaseActivity implements View.OnClickListener,
		RetryListener, PullToRefreshListView.OnRefreshListener {
	@ViewInject(R.id.wrapper)
	LoadableViewWrapper wrapper;
	PullToRefreshListView listView;
	@ViewInject(R.id.ll_left_title)
	LinearLayout leftTitleLayout;
	int currentPage = 1; 
	LoanAdapter historyAdapter;
	/**
	 * The same list object backs historyAdapter.
	 */
	List<LoansDetailBean> records = new ArrayList<LoansDetailBean>();
	private LinearLayout footerView;
	TextView footerMoreText;
	ProgressBar footerProgress;
	int totalPages;
	boolean loading;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);
		initViews();
		loadPage(1);
	}

	// 初始化所有控件
	private void initViews() {
		ViewUtils.inject(this);
		ContentListViewAndEmpty contentView = new ContentListViewAndEmpty(this,
				true);
		// The cast requires that ContentListViewAndEmpty, built with true, supplies a
		// PullToRefreshListView.
		listView = (PullToRefreshListView) contentView.getListView();
		wrapper.setContentLayout(contentView);
		wrapper.setOnRetryListener(this);
		listView.setOnRefreshListener(this);
		leftTitleLayout.setOnClickListener(this);

		// The footer holds the "more" text and a progress bar; it is added before setAdapter,
		// which older ListView versions require for footers.
		footerView = (LinearLayout) getLayoutInflater().inflate(
				R.layout.listview_footer, null);
		footerMoreText = (TextView) footerView
				.findViewById(R.id.listview_foot_more);
		footerMoreText.setTextColor(getResources().getColor(
				R.color.dream_dark_fontcolor));
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.listview_foot_progress);
		footerView.setClickable(true);
		listView.addFooterView(footerView);

		historyAdapter = new LoanAdapter(this, records,
				R.layout.item_history);
		listView.setAdapter(historyAdapter);
		listView.setOnScrollListener(new HistoryScrollListener(this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_left_title:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * While loading is true, further calls return at once, so only one request is sent at a time.
	 * The page number goes into the query; for example, page 2 gives "...?page=2".
	 */
	final void loadPage(int page) {
		if (loading) {
			return;
		}
		loading = true;
		new TypedRequest<>(this).setRequestMode(
				259).setUrl(
				String.format("https://app.service.example/loans/olds?page=%s", page)).setCallback(new HistoryLoansCallback(this))
				.addHeader("status", "4,9").setParser(
						new JsonResponseParser(new HistoryLoansType(this)))
				.setStateSwitcher(wrapper).execute();
	}

	@Override
	public void onRetry(View view) {
		// A retry always starts again from page 1.
		loadPage(1);
	}

	@Override
	public void onRefresh() {
		loadPage(1);
	}
}
