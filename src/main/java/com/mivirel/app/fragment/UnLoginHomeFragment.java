/*
 * Home screen for a visitor who is not logged in: a total figure with a user count, and a list of
 * recent loans that does not respond to touch. When the view is created it shows the cached
 * responses under its two cache keys. If nothing is cached yet it shows built-in sample JSON, so
 * the screen is filled before any network reply. Each resume then requests both again, with
 * callbacks that receive this fragment. showRecentLoans replaces the list contents and schedules
 * refreshTask two seconds later on the fragment's Handler, and onStop removes it.
 */
package com.mivirel.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.adapter.UnLoginRecordAdapter;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.UnLoginBean;
import com.mivirel.app.cache.CacheStore.CacheRecord;
import com.mivirel.app.loader.RequestManager;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.ui.VerifyMoblieActivity;
import com.mivirel.app.utils.DataFormatUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class UnLoginHomeFragment extends Fragment implements View.OnClickListener {

	/**
	 * Both constants serve as cache keys: loadData reads the cache under them, and the requests in
	 * onResume pass them to setCacheKey.
	 */
	private static final String RECORD_URL = "https://app.margin-trade.example/recentLoans";
	private static final String OVERVIEW_URL = "https://app.margin-trade.example/loanOverview";
	@ViewInject(R.id.ll_left_title)
	LinearLayout leftTitleLayout;

	@ViewInject(R.id.unlogin_usernum)
	TextView userNumView;


	@ViewInject(R.id.unlogin_p_ll)
	LinearLayout personalLayout;

	@ViewInject(R.id.unlogin_c_ll)
	LinearLayout companyLayout;

	@ViewInject(R.id.ll_right_title)
	LinearLayout rightTitleLayout;

	@ViewInject(R.id.unlogin_lv)
	ListView listView;

	@ViewInject(R.id.unlogin_money)
	TextView moneyView;

	private UnLoginRecordAdapter adapter;
	/**
	 * Passed to the adapter in initViews; showRecentLoans changes it in place and then calls
	 * notifyDataSetChanged.
	 */
	List<UnLoginBean> records = new ArrayList<UnLoginBean>();

	Handler handler = new Handler();

	/**
	 * AutoScrollTask gets this fragment and runs on handler, first posted 2000 ms after a
	 * showRecentLoans call with data.
	 */
	Runnable refreshTask = new AutoScrollTask(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_unloginhome, null, false);
		initViews(view);
		loadData();
		return view;
	}

	@Override
	public void onResume() {
		// Both requests run on every resume, after onCreateView has already put cached or sample
		// data on screen.
		loadOverview();
		loadRecentLoans();
		super.onResume();
	}

	@Override
	public void onStop() {
		// Removing the pending task keeps it from running while stopped; it is only posted again
		// by a later showRecentLoans with data.
		handler.removeCallbacks(refreshTask);
		super.onStop();
	}

	private void initViews(View view) {
		ViewUtils.inject(this, view);


		leftTitleLayout.setOnClickListener(this);
		rightTitleLayout.setOnClickListener(this);
		personalLayout.setOnClickListener(this);
		companyLayout.setOnClickListener(this);

		// A disabled list does not react to taps or presses on its rows.
		listView.setEnabled(false);
		adapter = new UnLoginRecordAdapter(getActivity(), records,R.layout.item_peizirecord);
		listView.setAdapter(adapter);

	}

	// Shows cached data, or built-in sample data when nothing is cached yet
	private void loadData() {
		CacheRecord record = RequestManager.getResponseCache().getRecord(RECORD_URL);
		if (record == null) {
			// The sample body has the same code, data, message and success shape as a real
			// response, so it goes through the same parser. A parse failure is swallowed and
			// leaves the list as it was.
			try {
				JsonResponseParser parser2 = new JsonResponseParser(
						new UnLoginListTypeToken(this));
				BaseBean<List<UnLoginBean>> defaultRecords = (BaseBean<List<UnLoginBean>>) parser2
						.parse(("{\"code\":0,\"data\":[{\"nick\":\"trader01\",\"image_id\":1,\"borrowMoney\":80000},"
								+ "{\"nick\":\"trader02\",\"image_id\":1,\"borrowMoney\":300000},"
								+ "{\"nick\":\"trader03\",\"image_id\":1,\"borrowMoney\":120000},"
								+ "{\"nick\":\"trader04\",\"image_id\":1,\"borrowMoney\":20000}," +
								"{\"nick\":\"trader05\",\"image_id\":1,\"borrowMoney\":80000}," +
								"{\"nick\":\"trader06\",\"image_id\":1,\"borrowMoney\":30000}," +
								"{\"nick\":\"trader07\",\"image_id\":1,\"borrowMoney\":10000}," +
								"{\"nick\":\"trader08\",\"image_id\":1,\"borrowMoney\":400000}," +
								"{\"nick\":\"trader09\",\"image_id\":1,\"borrowMoney\":150000}," +
								"{\"nick\":\"trader10\",\"image_id\":1,\"borrowMoney\":60000}],\"message\":\"\",\"success\":true}").getBytes());
				List<UnLoginBean> results = defaultRecords.getData();
				showRecentLoans(results);
			} catch (Exception e) {
			}
		} else {
			try {
				JsonResponseParser parser = new JsonResponseParser(new UnLoginSecondListTypeToken(this));
				// A cached entry that fails to parse only prints a stack trace; the view keeps
				// whatever it showed before.
				BaseBean<List<UnLoginBean>> cachedRecords = (BaseBean<List<UnLoginBean>>) parser.parse(record.data);
				List<UnLoginBean> results = cachedRecords.getData();
				showRecentLoans(results);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The overview follows the same cached-or-sample pattern under its own key, independently
		// of the list branch above.
		CacheRecord recordCache = RequestManager.getResponseCache().getRecord(OVERVIEW_URL);
		if (recordCache == null) {
			try {
				JsonResponseParser parser3 = new JsonResponseParser(
						new UnLoginDetailTypeToken(this));
				BaseBean<UnLoginBean> defaultOverview = (BaseBean<UnLoginBean>) parser3
						.parse("{\"code\":0,\"data\":{\"loanUserAmount\":473,\"totalLoanMoney\":27061412.00},\"message\":\"\",\"success\":true}".getBytes());
				UnLoginBean result = defaultOverview.getData();
				showOverview(result);
			} catch (Exception e) {

			}
		} else {
			try {
				JsonResponseParser parser4 = new JsonResponseParser(new UnLoginSecondDetailTypeToken(this));
				BaseBean<UnLoginBean> cachedOverview = (BaseBean<UnLoginBean>) parser4.parse(recordCache.data);
				UnLoginBean result = cachedOverview.getData();
				showOverview(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.unlogin_p_ll:
			// The personal panel, company panel and right title all open VerifyMoblieActivity;
			// clicks on the left title reach the default branch.
			startActivity(new Intent(getActivity(), VerifyMoblieActivity.class));
			break;
		case R.id.unlogin_c_ll:
			startActivity(new Intent(getActivity(), VerifyMoblieActivity.class));
			break;
		case R.id.ll_right_title:
			startActivity(new Intent(getActivity(),VerifyMoblieActivity.class));
			break;
		default:
			break;
		}
	}

	private void loadOverview() {

		new TypedRequest<>(getActivity()).setCacheKey(OVERVIEW_URL)
				.setRequestMode(259)
				.setCallback(new UnLoginDetailCallback(this))
				.setParser(new JsonResponseParser(new UnLoginInfoTypeToken(this))).execute();
	}

	void showOverview(UnLoginBean result) {
		// result must not be null, since both of its fields are read directly.
		userNumView.setText(result.loanUserAmount + "位用户正在操盘(元)");

		moneyView.setText(DataFormatUtils.formatMoney(result.totalLoanMoney));
		// With 16 or more characters the text switches to size 30 in scaled pixels. Nothing here
		// resets it, so later shorter values stay at 30.
		if (moneyView.getText().length() > 15) {
			moneyView.setTextSize(30);
		}

	}

	private void loadRecentLoans() {
		new TypedRequest<>(getActivity()).setCacheKey(RECORD_URL)
				.setRequestMode(257)
				.setCallback(new UnLoginListCallback(this))
				.setParser(new JsonResponseParser(new UnLoginListInfoTypeToken(this))).execute();
	}

	void showRecentLoans(List<UnLoginBean> results) {
		// Null or empty results are ignored, so an empty reply neither clears the list nor
		// restarts refreshTask.
		if (results != null && results.size() > 0) {
			records.clear();
			records.addAll(results);
			adapter.notifyDataSetChanged();

			// Removing before posting keeps at most one pending refreshTask, so repeated calls
			// restart the 2000 ms wait instead of stacking runs.
			handler.removeCallbacks(refreshTask);
			handler.postDelayed(refreshTask, 2000);

		}
	}
}
