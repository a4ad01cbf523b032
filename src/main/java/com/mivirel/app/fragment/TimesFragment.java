/*
 * Shows a TimesView chart for the stock given in the fragment arguments, plus a header row of
 * price, volume and time. The header fills in whenever the chart reports a selected entry. Loading
 * starts on resume only when the host is StockControlActivity or StockKTimeDetailActivity with tab
 * 0 current. It first cancels and clears the activity's shared pendingRequests list, then
 * registers its own request there so the next load can cancel it.
 */
package com.mivirel.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.bean.TimesEntity;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.ui.BaseActivity;
import com.mivirel.app.ui.StockControlActivity;
import com.mivirel.app.ui.StockKTimeDetailActivity;
import com.mivirel.app.utils.DataFormatUtils;
import com.mivirel.app.widget.TimesView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class TimesFragment extends Fragment implements View.OnClickListener,
		TimesView.DetailListener {

	@ViewInject(R.id.times_price)
	TextView priceView;

	@ViewInject(R.id.times_vol)
	TextView volumeView;

	@ViewInject(R.id.times_year)
	TextView yearView;

	@ViewInject(R.id.times_hours)
	TextView hoursView;

	@ViewInject(R.id.times_top_content)
	View topContent;

	@ViewInject(R.id.my_fenshi_view)
	TimesView fenshiView;
	private String stockCode;
	private String stockName;
	private String type;
	/**
	 * Read from the arguments with a default of false. It enables touch on the chart and shows the
	 * top header only when true.
	 */
	private boolean canTouch;
	private HttpResponse2 request;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments must not be null here, since all four values are read from it without a
		// check.
		stockCode = getArguments().getString("stockCode");
		stockName = getArguments().getString("stockName");
		type = getArguments().getString("type");
		canTouch = getArguments().getBoolean("canTouch", false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_times, null);
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		ViewUtils.inject(this, view);

		fenshiView.setCanTouch(canTouch);
		fenshiView.setOnClickListener(this);
		// The fragment is the first detail listener; setDrawListener later passes a different one
		// to this same setter.
		fenshiView.setOnDrawTimeDetailListener(this);
		if (canTouch) {
			topContent.setVisibility(View.VISIBLE);
		} else {
			topContent.setVisibility(View.GONE);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		if (getActivity() instanceof StockControlActivity
				&& ((StockControlActivity) getActivity()).currentTab == 0) {
			loadData();
		} else if (getActivity() instanceof StockKTimeDetailActivity
				&& ((StockKTimeDetailActivity) getActivity()).currentTab == 0) {
			loadData();
		}
	}

	private void loadData() {
		List<HttpResponse2> pendingRequests = ((BaseActivity) getActivity()).pendingRequests;
		// Only the entry at index 0 is cancelled before the whole list is emptied.
		if (!pendingRequests.isEmpty()) {
			pendingRequests.get(0).getCall().cancel();
		}
		pendingRequests.clear();

		// stockCode and type travel as request headers, and the request is built with a 3000 ms
		// delay.
		request = new TypedRequest<>(getActivity())
				.setRequestMode(257)
				.setUrl("https://analyse.margin-trade.example/analyse/eom_prices")
				.setCallback(new TimesDetailCallback(this))
				.setParser(new JsonResponseParser(new TimesDetailTypeToken(this)))
				.setDelay(3000L).addHeader("stockCode", stockCode)
				.addHeader("type", type);

		request.execute();
		// The request is added to the shared list only while the activity is not finishing.
		if (!getActivity().isFinishing()) {
			pendingRequests.add(request);
		}
	}

	/**
	 * Must be called after onCreateView, because fenshiView is injected there.
	 */
	public void setDrawListener(
			TimesView.DetailListener timesDetailDrawListener) {
		fenshiView.setOnDrawTimeDetailListener(timesDetailDrawListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	public void onDetailSelected(TimesEntity timesEntity) {
		// formatMoneyByFlag gets true only when type is "2", and false for every other type.
		priceView.setText(DataFormatUtils.formatMoneyByFlag(
				timesEntity.getMatch(), "2".equals(type)));
		volumeView.setText(DataFormatUtils.formatYiWan(timesEntity
				.getMinuteVolume()) + "手");
		hoursView.setText(timesEntity.getTradingTime());
	}
}
