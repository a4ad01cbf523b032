/*
 * Lists EntrustBean records in a pull-to-refresh list wrapped by a LoadableViewWrapper, loading
 * them with one typed JSON request. onCreateView, pull-to-refresh and retry each call
 * loadEntrusts, and the requested flag stops it from starting another request while set.
 * EntrustAdapter2 reads entrustList, the same list object handed to it here, and EntrustCallback
 * is given this fragment.
 */
package com.mivirel.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivirel.app.R;
import com.mivirel.app.adapter.EntrustAdapter2;
import com.mivirel.app.bean.EntrustBean;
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

public class EntrustFragment extends Fragment implements RetryListener, PullToRefreshListView.OnRefreshListener {
	@ViewInject(R.id.wrapper)
	LoadableViewWrapper wrapper;
	PullToRefreshListView listView;
	EntrustAdapter2 adapter;
	/**
	 * Set before the request is issued; while it is true, refresh and retry calls start nothing.
	 */
	boolean requested = false;
	boolean cacheable = true;
	List<EntrustBean> entrustList = new ArrayList<EntrustBean>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View parent = inflater.inflate(R.layout.fragment_entrust, null);
		initViews(parent);
		loadEntrusts();
		return parent;
	}

	private void initViews(View parent) {
		// Injection fills wrapper, which the following lines need, so it must run before them.
		ViewUtils.inject(this, parent);
		ContentListViewAndEmpty ccView = new ContentListViewAndEmpty(getActivity(), true);
		// The content view supplies the list, and it is cast to PullToRefreshListView, so the list
		// it builds must be of that type.
		listView = (PullToRefreshListView) ccView.getListView();
		wrapper.setContentView(ccView);
		wrapper.setOnRetryListener(this);
		listView.setOnRefreshListener(this);
		adapter = new EntrustAdapter2(getActivity(), entrustList, R.layout.item_entrust);
		listView.setAdapter(adapter);
	}

	private void loadEntrusts() {
		if (!requested) {
			requested = true;
			// Parsing goes through JsonResponseParser with an EntrustListTypeToken built from this
			// fragment; wrapper serves as the state switcher.
			new TypedRequest<List<EntrustBean>>(getActivity()).setUrl("https://app.tradeservice.example/entrustsToday").setRequestMode(259)
					.setCallback(new EntrustCallback(this)).setParser(new JsonResponseParser(new EntrustListTypeToken(this)))
					.setStateSwitcher(wrapper).setShowLoading(cacheable).execute();
		}
	}

	@Override
	public void onRefresh() {
		loadEntrusts();
	}

	@Override
	public void onRetry(View view) {
		loadEntrusts();
	}
}
