/*
 * Menu screen whose six option rows each open a stock-screening screen, and whose left title
 * layout closes it. initViews injects the views and registers this activity as the click listener
 * for all seven layouts, and onClick dispatches on the view id.
 */
package com.mivirel.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.mivirel.app.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class CustomStockActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.ll_left_title)
	LinearLayout leftTitleLayout;
	@ViewInject(R.id.custome_jj)
	LinearLayout jiejinLayout;
	@ViewInject(R.id.custome_jc)
	LinearLayout holderDecreaseLayout;
	@ViewInject(R.id.custome_zc)
	LinearLayout holderIncreaseLayout;
	@ViewInject(R.id.custome_gyz)
	LinearLayout highLayout;
	@ViewInject(R.id.custome_gj)
	LinearLayout priceLayout;
	@ViewInject(R.id.custome_sz)
	LinearLayout worthLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customstock);
		initViews();
	}

	// 初始化所有控件
	private void initViews() {
		// Injection has to come first, or the layouts set as click targets below would be null.
		ViewUtils.inject(this);
		leftTitleLayout.setOnClickListener(this);
		worthLayout.setOnClickListener(this);
		priceLayout.setOnClickListener(this);
		highLayout.setOnClickListener(this);
		holderIncreaseLayout.setOnClickListener(this);
		holderDecreaseLayout.setOnClickListener(this);
		jiejinLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.custome_jj:
			startActivity(new Intent(this,SelectJiejinActivity.class));
			break;
		case R.id.custome_jc:
			// Both holder rows open HolderSelectorActivity; "source" 0 for this row and 1 for the
			// next one picks its title, its text and the source code it later passes on.
			startActivity(new Intent(this, HolderSelectorActivity.class)
					.putExtra("source", 0));
			break;
		case R.id.custome_zc:
			startActivity(new Intent(this, HolderSelectorActivity.class)
					.putExtra("source", 1));
			break;
		case R.id.custome_gyz:
			startActivity(new Intent(this,CustomStockHightActivity.class));
			break;
		case R.id.custome_gj:
			startActivity(new Intent(this,SelectPriceActivity.class));
			break;
		case R.id.custome_sz:
			startActivity(new Intent(this,SelectWorthActivity.class));
			break;
		case R.id.ll_left_title:
			finish();
			break;

		default:
			break;
		}
	}
}
