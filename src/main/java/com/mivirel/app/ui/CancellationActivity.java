/*
 * Shows the user's entrusts in a paged pull-to-refresh list, loaded one page at a time. page holds
 * the next page to request: it starts at 1 and becomes -1 once the last page has arrived, while
 * loading keeps requests from overlapping. Pull-to-refresh restarts at page 1, scrolling to the
 * bottom loads the next page, and the retry view reloads the current page.
 */
package com.mivirel.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.LinearLayout;

import com.mivirel.app.R;
import com.mivirel.app.adapter.EntrustAdapter;
import com.mivirel.app.bean.EntrustBean;
import com.mivirel.app.bean.InitCancellationBean;
import com.mivirel.app.callback.RetryListener;
import com.mivirel.app.http.request.RequestCallback;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.stock.ToastUtils;
import com.mivirel.app.utils.LoadableViewWrapper;
import com.mivirel.app.widget.ContentListViewAndEmpty;
import com.mivirel.app.widget.PullToRefreshListView;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 撤单列表
 */
public class CancellationActivity extends BaseActivity implements RetryListener, PullToRefreshListView.OnRefreshListener {

	@ViewInject(R.id.ll_left_title)
	LinearLayout leftTitle;
	
	// 列表
	PullToRefreshListView listView;

	// 状态
	@ViewInject(R.id.wrapper)
	LoadableViewWrapper wrapper;

	// 是否加载中
	boolean loading;

	// 列表适配器
	EntrustAdapter adapter;

	// 当前分页
	private int page = 1;

	/**
	 * Backing list shared with EntrustAdapter; loads change it in place and then notify the
	 * adapter.
	 */
	List<EntrustBean> entrusts = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cancellation);
		initViews();
		loadData();
	}

	private void initViews() {
		ViewUtils.inject(this);
		ContentListViewAndEmpty cListViewAndEmpty = new ContentListViewAndEmpty(this, true);
		listView = (PullToRefreshListView) cListViewAndEmpty.getListView();
		wrapper.setContent(cListViewAndEmpty);
		wrapper.setOnRetryListener(this);

		listView.setOnRefreshListener(this);
		leftTitle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		adapter = new EntrustAdapter(CancellationActivity.this, entrusts, R.layout.item_cancellation);
		listView.setAdapter(adapter);

		listView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView absListView, int scrollState) {
				// More is loaded only when scrolling stops with the last visible position equal to
				// entrusts.size() and page is not -1.
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && listView.getLastVisiblePosition() == entrusts.size() && page != -1) {
					loadData();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	
	}

	private void loadData() {
		// 只允许加载一页
		if (!loading) {
			// Set before the request and cleared in every callback, so a load-more or refresh that
			// arrives during a request is dropped.
			loading = true;

			// The page number is sent as a header whose value is taken when the request is built.
			new TypedRequest<InitCancellationBean>(this)
			.setRequestMode(259)
					.setUrl("https://app.leverfun.com/callBackPage")
					.setCallback(new RequestCallback<InitCancellationBean>() {

						@Override
						public void onSuccess(InitCancellationBean data) {
							loading = false;
							listView.onRefreshComplete();
							if (data != null && data.getEntrustList() != null) {
								// Page 1 replaces the list and later pages append to it. Example
								// with 3 total pages: after page 1 succeeds page becomes 2, then
								// 3, and after page 3 it becomes -1.
								if (page == 1) {
									entrusts.clear();
								}

								entrusts.addAll(data.getEntrustList());
								adapter.notifyDataSetChanged();

								if (data.getTotalPages() > page) {
									page++;
								} else {
									page = -1;
								}
							} else {
								// A missing body or list shows NO_DATA, even when earlier pages
								// are on screen.
								wrapper.show(LoadableViewWrapper.NO_DATA);
							}
						}

						@Override
						public void onError(String error) {
							loading = false;
							listView.onRefreshComplete();
							ToastUtils.showPlainToast(CancellationActivity.this, error);
						}

						@Override
						public void onCancelled() {
							loading = false;
							listView.onRefreshComplete();
						}

					}).addHeader("page", page + "").setStateSwitcher(wrapper)
					.setParser(new JsonResponseParser<InitCancellationBean>(new TypeToken<InitCancellationBean>() {
					})).execute();
		}
	}

	@Override
	public void onRefresh() {
		// page is reset only when no load is running; otherwise loadData ignores this call.
		if (!loading) {
			page = 1;
		}
		loadData();
	}

	@Override
	public void onRetry(View view) {
		loadData();
	}

}
