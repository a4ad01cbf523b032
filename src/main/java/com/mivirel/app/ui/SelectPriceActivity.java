/*
 * Reads a minimum and a maximum price typed by the user and checks them. If they pass, it opens
 * StockToolListActivity with source 8 and the range as int extras. onClick tells the back title
 * and the submit button apart by view id.
 */
package com.mivirel.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.stock.ToastUtils;
import com.mivirel.app.utils.DataFormatUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class SelectPriceActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(R.id.ll_left_title)
	LinearLayout leftTitleLayout;
	@ViewInject(R.id.price_min)
	EditText minPriceInput;
	@ViewInject(R.id.price_max)
	EditText maxPriceInput;
	@ViewInject(R.id.price_btn)
	TextView priceButton;

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_price);
		init();
	}

	@Override
	public void onResume() {
		super.onResume();

		refreshData();
	}

	private void refreshData() {

	}

	private void init() {

		ViewUtils.inject(this);

		leftTitleLayout.setOnClickListener(this);
		priceButton.setOnClickListener(this);

		// Puts the cursor after any text the layout prefills.
		minPriceInput.setSelection(minPriceInput.getText().length());
		maxPriceInput.setSelection(maxPriceInput.getText().length());

		afterInit();
	}

	private void afterInit() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_left_title:
			finish();
			break;
		case R.id.price_btn:
			String min = minPriceInput.getText().toString();
			String max = maxPriceInput.getText().toString();
			// A value that passes here can still be too large for an int in parseInt. The catch
			// below reports that case with the same message.
			if (!DataFormatUtils.isDigitsOnly(min)
					|| !DataFormatUtils.isDigitsOnly(max)) {
				ToastUtils.showPlainToast(SelectPriceActivity.this, "输入格式不正确");
				return;
			}

			// A blank field keeps its default, so an empty minimum means 0 and an empty maximum
			// means no upper bound.
			int minInt = 0;
			int maxInt = Integer.MAX_VALUE;
			try {
				if (!DataFormatUtils.isBlank(min)) {
					minInt = Integer.parseInt(min);
				}
				if (!DataFormatUtils.isBlank(max)) {
					maxInt = Integer.parseInt(max);
				}
			} catch (NumberFormatException e) {
				ToastUtils.showPlainToast(SelectPriceActivity.this, "输入格式不正确");
				return;
			}

			// For example, min 50 with max 20 is rejected, and so is a maximum of 0. Min 50 with a
			// blank max passes as 50 to Integer.MAX_VALUE.
			if (maxInt < minInt || maxInt == 0) {
				ToastUtils.showPlainToast(SelectPriceActivity.this, "输入区间错误");
				return;
			}

			Intent intent = new Intent(SelectPriceActivity.this,
					StockToolListActivity.class);
			intent.putExtra("source", 8);
			intent.putExtra("min", minInt);
			intent.putExtra("max", maxInt);
			startActivity(intent);
			break;
		}
	}

	
}
