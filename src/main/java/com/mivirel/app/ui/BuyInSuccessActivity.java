/*
 * Shows the details of a placed order, taken from the intent extras: stock name, code, price and
 * amount as strings, and the side from the int extra type. ViewUtils.inject fills the annotated
 * fields once the layout is set, and a click on the close view finishes the activity.
 */
package com.mivirel.app.ui;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.mivirel.app.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 委托成功页面(买入/卖出)
 */
public class BuyInSuccessActivity extends BaseActivity implements OnClickListener {

	@ViewInject(R.id.buyin_success_name)
	TextView nameText;

	@ViewInject(R.id.buyin_success_code)
	TextView codeText;

	@ViewInject(R.id.buyin_success_type)
	TextView typeText;

	@ViewInject(R.id.buyin_success_price)
	TextView priceText;

	@ViewInject(R.id.buyin_success_amount)
	TextView amountText;

	@ViewInject(R.id.buyin_success_close)
	View closeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buyin_success);
		ViewUtils.inject(this);

		// type 0 买入, 1 卖出
		nameText.setText(getIntent().getStringExtra("stockname"));
		codeText.setText(getIntent().getStringExtra("stockcode"));
		// A missing type extra defaults to 0 and shows 买入; only 1 shows 卖出.
		typeText.setText(getIntent().getIntExtra("type", 0) == 1 ? "卖出" : "买入");
		priceText.setText(getIntent().getStringExtra("price"));
		amountText.setText(getIntent().getStringExtra("amount"));
		closeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
