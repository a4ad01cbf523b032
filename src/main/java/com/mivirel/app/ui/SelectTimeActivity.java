/*
 * Lets the user pick a renewal period for the loan whose id comes in the "id" extra, choosing from
 * the comma-separated "months" extra. The period starts as the first listed month. It can be
 * changed through SelectMonthActivity, whose result comes back to onActivityResult under request
 * code 1. The next button sends the period as the "deadline" header of a request to the loan's
 * renew_loan URL.
 */
package com.mivirel.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.utils.DialogUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class SelectTimeActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.ll_left_title)
	LinearLayout leftTitleLayout;

	@ViewInject(R.id.time_select)
	LinearLayout timeSelectLayout;

	@ViewInject(R.id.selecttime_next)
	TextView nextButton;

	@ViewInject(R.id.selecttime_month)
	TextView monthText;

	private String loanId;

	private String selectedMonth;

	private String months;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selecttime);

		Intent intent = getIntent();
		loanId = intent.getStringExtra("id");
		months = intent.getStringExtra("months");

		// 默认选中第一个月份
		int index = months.indexOf(",");
		if (index < 0) {
			index = months.length();
		}
		selectedMonth = months.substring(0, index);

		// The views are injected inside init, so monthText may only be used after this call.
		init();

		monthText.setText(selectedMonth + "个月");
	}

	private void init() {

		ViewUtils.inject(this);

		leftTitleLayout.setOnClickListener(this);
		timeSelectLayout.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_left_title:
			finish();
			break;
		case R.id.time_select:
			// Request code 1 must match the check in onActivityResult.
			startActivityForResult(new Intent(this, SelectMonthActivity.class)
					.putExtra("months", months).putExtra("month", selectedMonth), 1);
			break;
		case R.id.selecttime_next:

			// The URL, with the loan id formatted in, is passed as the cache key. The loading
			// dialog is handed to the request.
			new TypedRequest<>(this)
					.setCacheKey(
							String.format("https://app.lending.example/loans/%s/renew_loan",
									loanId))
					.setRequestMode(257).setCallback(new SelectTimeCallback(this))
					.addHeader("deadline", selectedMonth)
					.setParser(new JsonResponseParser(new SelectTimeTypeToken(
							this)))
					.setDialog(DialogUtils.showLoadingDialog(this)).execute();

			// RenewalActivity is started right after execute returns, without waiting for the
			// callback.
			startActivity(new Intent(this, RenewalActivity.class));
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick leaves the previous month in place.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			selectedMonth = data.getStringExtra("month");
			monthText.setText(selectedMonth + "个月");
		}
	}

}
