/*
 * Lets the user switch between two options with the left and right buttons and enter a minimum and
 * maximum value. The submit button then opens StockToolListActivity with source 5, the option
 * index as "type" and the range. The state field records the current option, and each switch
 * starts one of two TranslateAnimation fields on the arrow view. A SelectWorthLayoutListener
 * holding this activity is registered on the arrow's view tree observer.
 */
package com.mivirel.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.stock.ToastUtils;
import com.mivirel.app.utils.DataFormatUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class SelectWorthActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(R.id.ll_left_title)
	LinearLayout leftTitleLayout;
	@ViewInject(R.id.bt_left)
	TextView btLeft;
	@ViewInject(R.id.bt_right)
	TextView btRight;
	@ViewInject(R.id.arrow_up)
	View arrowUp;

	@ViewInject(R.id.worth_min)
	EditText worthMinInput;
	@ViewInject(R.id.worth_max)
	EditText worthMaxInput;
	@ViewInject(R.id.worth_btn)
	TextView worthButton;

	/**
	 * This value is also sent as the "type" extra, so the list receives 0 or 1.
	 */
	private int state = 0; // 0：左侧选项，1：右侧选项

	int sliderOffset;

	/**
	 * This class assigns neither animation, nor sliderOffset. The play methods only start whatever
	 * these fields hold.
	 */
	TranslateAnimation blueAnimation;
	TranslateAnimation grayAnimation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_worth);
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
		btLeft.setOnClickListener(this);
		btRight.setOnClickListener(this);
		worthButton.setOnClickListener(this);

		worthMinInput.setSelection(worthMinInput.getText().length());
		worthMaxInput.setSelection(worthMaxInput.getText().length());

		// A global layout listener fires after the view tree has been laid out, once sizes are
		// known.
		arrowUp.getViewTreeObserver().addOnGlobalLayoutListener(
				new SelectWorthLayoutListener(this));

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
		case R.id.bt_left:
			// Each button animates only when it changes the option, so repeated taps on the
			// current side do nothing.
			if (state == 1) {
				state = 0;
				playDownAnimation();
			}
			break;
		case R.id.bt_right:
			if (state == 0) {
				state = 1;
				playUpAnimation();
			}
			break;
		case R.id.worth_btn:
			String min = worthMinInput.getText().toString();
			String max = worthMaxInput.getText().toString();
			// Blank fields keep these defaults: 0 for the minimum and no upper bound for the
			// maximum.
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
				ToastUtils.showPlainToast(SelectWorthActivity.this, "输入格式不正确");
				return;
			}

			// Here the range check comes before the digits check, the reverse of the order in
			// SelectPriceActivity. For example, min 10 with max 5 is rejected, and so is a max of
			// 0.
			if (maxInt < minInt || maxInt == 0) {
				ToastUtils.showPlainToast(SelectWorthActivity.this, "输入区间错误");
				return;
			}

			if (!DataFormatUtils.isDigitsOnly(min)
					|| !DataFormatUtils.isDigitsOnly(max)) {
				ToastUtils.showPlainToast(SelectWorthActivity.this, "输入格式不正确");
				return;
			}

			Intent intent = new Intent(SelectWorthActivity.this,
					StockToolListActivity.class);
			intent.putExtra("type", state);
			intent.putExtra("source", 5);
			intent.putExtra("min", minInt);
			intent.putExtra("max", maxInt);
			startActivity(intent);

			break;
		}
	}

	private void playDownAnimation() {
		arrowUp.startAnimation(blueAnimation);
	}

	private void playUpAnimation() {
		arrowUp.startAnimation(grayAnimation);
	}

}
