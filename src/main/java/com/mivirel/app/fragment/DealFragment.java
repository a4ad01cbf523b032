/*
 * Shows a pull-to-refresh list of DealBean items inside a LoadableViewWrapper and fills it from
 * one typed JSON request. Creating the view, pulling the list and tapping retry on the wrapper all
 * lead to loadDeals, which starts a request only while the requested flag is false. The adapter is
 * built over the same dealList object held here, and DealListCallback is given this fragment, so
 * results reach the screen through that shared list.
 */
package com.mivirel.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivirel.app.R;
import com.mivirel.app.adapter.DealAdapter;
import com.mivirel.app.bean.DealBean;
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

public class DealFragment extends Fragment implements RetryListener, PullToRefreshListView.OnRefreshListener {
	@ViewInject(R.id.wrapper)
	LoadableViewWrapper wrapper;
	PullToRefreshListView listView;
	DealAdapter adapter;
	List<DealBean> dealList = new ArrayList<DealBean>();
	boolean cacheable = true;
	/**
	 * Guard against overlapping requests. It is set to true before the request is built, and while
	 * it is true loadDeals does nothing.
	 */
	boolean requested = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View parent = inflater.inflate(R.layout.fragment_deal, null);
		initViews(parent);
		loadDeals();

		return parent;
	}

	private void initViews(View parent) {
		// Injection must come first, because wrapper is only assigned by it and is used a few
		// lines below.
		ViewUtils.inject(this, parent);
		ContentListViewAndEmpty ccView = new ContentListViewAndEmpty(getActivity(), true);
		listView = (PullToRefreshListView) ccView.getListView();
		wrapper.setContentView(ccView);
		wrapper.setOnRetryListener(this);
		listView.setOnRefreshListener(this);
		adapter = new DealAdapter(getActivity(), dealList, R.layout.item_deal);
		listView.setAdapter(adapter);
	}

	@Override
	public void onRefresh() {
		loadDeals();
	}

	public void loadDeals() {
		if (!requested) {
			requested = true;
			// The wrapper is passed as the state switcher and cacheable as the loading flag. The
			// same fragment is handed to both the callback and the type token.
			new TypedRequest<List<DealBean>>(getActivity()).setUrl("https://app.tradeservice.example/detailsToday").setRequestMode(259)
					.setCallback(new DealListCallback(this)).setParser(new JsonResponseParser(new DealListTypeToken(this)))
					.setStateSwitcher(wrapper).setShowLoading(cacheable).execute();
		}
	}

	@Override
	public void onRetry(View view) {
		loadDeals();
	}
}
