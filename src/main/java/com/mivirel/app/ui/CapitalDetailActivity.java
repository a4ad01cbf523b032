/*
 * Shows the wallet record history in a paged pull-to-refresh list. loadPage fetches one page at a
 * time, guarded by loading: page 1 clears the list and later pages append. Scrolling to the bottom
 * asks for page + 1 while page < totalPages, and pull-to-refresh and retry both reload page 1. The
 * recharge and withdraw totals from the Intent are shown in a dialog from the right title button,
 * and the recharge total and the response's wallet amount go to the list's refresh completion.
 */
package com.mivirel.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.adapter.CapitalAdapter;
import com.mivirel.app.bean.CapitalBean;
import com.mivirel.app.bean.CapitalListBean;
import com.mivirel.app.callback.RetryListener;
import com.mivirel.app.http.request.RequestCallback;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.stock.ToastUtils;
import com.mivirel.app.utils.DialogUtils;
import com.mivirel.app.utils.LoadableViewWrapper;
import com.mivirel.app.widget.ContentListViewAndEmpty;
import com.mivirel.app.widget.PullToRefreshListView;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class CapitalDetailActivity extends BaseActivity implements View.OnClickListener, RetryListener,
		PullToRefreshListView.OnRefreshListener {

	@ViewInject(R.id.ll_left_title)
	LinearLayout leftTitle;

	@ViewInject(R.id.ll_right_title)
	LinearLayout rightTitle;

	// 列表
	PullToRefreshListView listView;

	// 状态
	@ViewInject(R.id.wrapper)
	LoadableViewWrapper wrapper;

	private String totalWithdraw;

	private String totalRecharge;

	private LinearLayout footerView; // 底部分页
	
	TextView footerMoreText;
	
	ProgressBar footerProgress;

	// 总页数
	int totalPages;

	// 分页状态: 1 还有下一页, 3 已全部加载
	int loadState;

	// 是否加载中
	boolean loading;

	// 列表适配器
	CapitalAdapter adapter;

	// 当前分页
	int page = 1;

	List<CapitalBean> capitals = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capitaldetail);
		initViews();
		loadPage(1);
	}

	private void initViews() {
		ViewUtils.inject(this);
		totalWithdraw = getIntent().getStringExtra("totalWithdraw");
		totalRecharge = getIntent().getStringExtra("totalRecharge");

		ContentListViewAndEmpty cListViewAndEmpty = new ContentListViewAndEmpty(CapitalDetailActivity.this, true);
		listView = (PullToRefreshListView) cListViewAndEmpty
				.getListView();
		wrapper.setContent(cListViewAndEmpty);
		wrapper.setOnRetryListener(this);
		listView.setOnRefreshListener(this);
		leftTitle.setOnClickListener(this);
		rightTitle.setOnClickListener(this);

		// The footer is added before the adapter is set, and a successful page-1 load removes it.
		footerView = (LinearLayout) getLayoutInflater().inflate(R.layout.listview_footer, null);
		footerMoreText = (TextView) footerView.findViewById(R.id.listview_foot_more);
		
		footerMoreText.setTextColor(getResources().getColor(R.color.dream_dark_fontcolor));
		
		footerProgress = (ProgressBar) footerView.findViewById(R.id.listview_foot_progress);
		footerView.setClickable(true);
		listView.addFooterView(footerView);
		adapter = new CapitalAdapter(this, capitals, R.layout.item_capital);
		listView.setAdapter(adapter);

		listView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView absListView, int scrollState) {
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
					// Example: with 20 records loaded, a last visible position of 20 and page 1 of
					// 3, this requests page 2.
					if (listView.getLastVisiblePosition() == capitals.size()) {
						if (page < totalPages) {
							int nextPage = page + 1;
							loadPage(nextPage);
						}
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.ll_left_title: {
			finish();
		}
			break;
		// 显示提现和充值总额
		case R.id.ll_right_title: {
			DialogUtils.showWithdrawDialog(this, totalWithdraw, totalRecharge);
		}
			break;
		}

	}

	/**
	 * The parameter page shadows the field of the same name; the field is written only in the
	 * success handler.
	 */
	final void loadPage(final int page) {
		// 只允许加载一页
		if (!loading) {
			loading = true;
			new TypedRequest<CapitalListBean>(this)
					.setUrl(String.format("https://app.leverfun.com/walletRecords_new?page=%s", page))
					.setRequestMode(257)
					.setCallback(new RequestCallback<CapitalListBean>() {

						@Override
						public void onSuccess(CapitalListBean data) {
							loading = false;

							if (data != null ) {
								if (page == 1) {
									footerProgress.setVisibility(View.GONE);
									listView.removeFooterView(footerView);
									
									capitals.clear();
								}

								if (data.getWalletRecords() != null) {
									totalPages = data.getTotalPages();
									// The field takes the loaded page only when records arrive, so
									// a null body or null list leaves page and totalPages as they
									// were.
									CapitalDetailActivity.this.page = page;

									capitals.addAll(data.getWalletRecords());
								}
							}

							// The adapter is notified even when data is null, so whatever capitals
							// holds is redrawn.
							adapter.notifyDataSetChanged();

							if (data != null) {
								listView.onRefreshComplete(totalRecharge,data.getWalletAmount());
							} else {
								listView.onRefreshComplete();
							}

						}

						@Override
						public void onError(String error) {
							loading = false;

							ToastUtils.showPlainToast(CapitalDetailActivity.this, error);

							listView.onRefreshComplete();

							// The error state replaces the list only when nothing is loaded;
							// otherwise the records already shown stay visible.
							if (capitals.isEmpty()) {
								wrapper.show(LoadableViewWrapper.ERROR);
							}
						}

						@Override
						public void onCancelled() {
							// Clearing loading here lets the next scroll or refresh start a new
							// request.
							listView.onRefreshComplete();

							loading = false;
						}

					}).setParser(new JsonResponseParser<CapitalListBean>(new TypeToken<CapitalListBean>() {
					})).setStateSwitcher(wrapper).execute();
		}
	}

	@Override
	public void onRefresh() {
		loadPage(1);
	}

	@Override
	public void onRetry(View view) {
		loadPage(1);
	}
}
