/*
 * Collects a day count and one of three time-window options, then opens StockToolListActivity with
 * them. The three option strings feed TimeAdapter, which reports the chosen row.
 * StockHeightTextWatcher is built with this activity, and updateSubmitState restyles selectButton
 * through applyButtonStyle depending on whether the field holds text. onClick checks the count
 * before launching.
 */
package com.mivirel.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.adapter.TimeAdapter;
import com.mivirel.app.stock.ToastUtils;
import com.mivirel.app.utils.DataFormatUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class CustomStockHightActivity extends BaseActivity implements
		View.OnClickListener {
	@ViewInject(R.id.ll_left_title)
	LinearLayout leftTitleLayout;
	@ViewInject(R.id.custom_select_btn)
	TextView selectButton;
	@ViewInject(R.id.custom_list)
	ListView optionListView;
	@ViewInject(R.id.custom_stock_num)
	EditText stockNumEdit;
	private TimeAdapter dayAdapter;
	private List<String> options = new ArrayList<String>();
	/**
	 * Row 0 holds backgrounds and row 1 text colors; column 0 is the enabled look and column 1 the
	 * disabled look.
	 */
	private int[][] buttonStyles = 
		{{R.drawable.rectangle_circle_buy_btn_yellow,R.drawable.rectangle_layout_light_yellow},
		 {R.color.mivirel_color_font_blue_trade,R.color.mivirel_recharge_fond_unable_red}};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_stock_hight);
		initViews();
	}

	// 初始化所有控件
	private void initViews() {
		ViewUtils.inject(this);
		// The order of these adds matters: the option at position i is sent as type i + 1, so the
		// first option is type 1.
		options.add("分红预案公布后10日内");
		options.add("除权除息日前10日内");
		options.add("除权除息日后10日内");
		dayAdapter = new TimeAdapter(this, options,
				R.layout.item_custome_stock_hight);
		optionListView.setAdapter(dayAdapter);
		// Puts the caret after any preset text in the field.
		stockNumEdit.setSelection(stockNumEdit.getText().length());
		leftTitleLayout.setOnClickListener(this);
		selectButton.setOnClickListener(this);
		stockNumEdit.addTextChangedListener(new StockHeightTextWatcher(this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.custom_select_btn:
			String num = stockNumEdit.getText().toString();
			// A blank count is rejected first, then a count that fails isDigitsOnly; parseInt runs
			// only after both checks pass.
			if (DataFormatUtils.isBlank(num)) {
				ToastUtils.showPlainToast(this, "请输入有效天数");
				return;
			}
			if(!DataFormatUtils.isDigitsOnly(num)){
				ToastUtils.showPlainToast(this, "输入格式不正确");
				return;
			}
			// Extras: type is the selected index plus one (index 2 gives 3), source is fixed at 2,
			// and min is the parsed day count.
			startActivity(new Intent(this, StockToolListActivity.class)
					.putExtra("type", dayAdapter.getSelectedIndex() + 1)
					.putExtra("source", 2)
					.putExtra("min", Integer.parseInt(num)));
			break;
		case R.id.ll_left_title:
			finish();
			break;
		}
	}

	/**
	 * 更新提交按钮状态
	 */
	final void updateSubmitState() {
		// Trimming makes a field of only spaces count as empty, so the button is disabled.
		if (TextUtils.isEmpty(stockNumEdit.getText().toString().trim())) {
			applyButtonStyle(selectButton, buttonStyles, false);
		} else {
			applyButtonStyle(selectButton, buttonStyles, true);
		}
	}
	
	/**
	 * Picks column 0 when enabled and column 1 otherwise; for example, enable false gives index 1,
	 * so the light yellow background and the unable red text are applied and the view is disabled.
	 */
	private void applyButtonStyle(TextView text,final int[][] styleIds,boolean enable){
		int index = enable ? 0 : 1;
		text.setBackgroundResource(styleIds[0][index]);
		text.setEnabled(enable);
		text.setTextColor(getResources().getColor(styleIds[1][index]));
	}
}
