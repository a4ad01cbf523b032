/*
 * Shows a static withdrawal-fee explanation in two text views. The left title tap is handled by
 * AboutWithdrawBackListener. Both texts go through Html.fromHtml so their font tags render the fee
 * rate and the free-quota formula in a highlight color.
 */
package com.mivirel.app.ui;

import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class AboutWithdrawActivity extends BaseActivity
{
	@ViewInject(R.id.ll_left_title)
	LinearLayout leftTitleLayout;
	@ViewInject(R.id.aboutwithdraw_fl)
	TextView feeText;
	@ViewInject(R.id.aboutwithdraw_num)
	TextView numberText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutwithdraw);
		setupViews();
	}
	
	private void setupViews()
	{
		// Must run after setContentView, because injection looks up the annotated views in the
		// layout that is already set.
		ViewUtils.inject(this);
		
		leftTitleLayout.setOnClickListener(new AboutWithdrawBackListener(this));
		
		feeText.setText(Html.fromHtml
				("星禾承担着用户通过第三方支付通道充值、提现所产生的手续费及转账的大部分成本。为避免部分用户恶意频繁充值提现给星禾" +
				 "造成不必要的负担，我们会对超出免费提现额度的提现金额收取<font color='#ca192e'>0.3%</font>的手续费。"));
		numberText.setText(Html.fromHtml("为了尽可能为用户提供免费服务，星禾规定：<font color='#ca192e'>免费提现额度=保证金金额 X 2</font>"));
	}
}
