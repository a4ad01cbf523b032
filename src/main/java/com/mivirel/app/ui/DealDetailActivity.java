/*
 * Read-only detail screen for one trade record, received as a serializable DealBean under the
 * extra "dealbean". initViews copies the record's fields into the text views, formatting the two
 * prices and the total through DataFormatUtils.formatMoneyWide. The right title layout gets a
 * DealDetailBackListener built with this activity.
 */
package com.mivirel.app.ui;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.bean.DealBean;
import com.mivirel.app.utils.DataFormatUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 成交记录详情界面
 */
public class DealDetailActivity extends BaseActivity{
	@ViewInject(R.id.ll_right_title)
	LinearLayout rightTitleLayout;          //返回按钮
	@ViewInject(R.id.deal_detail_name)
	TextView nameText;                         //股票名称
	@ViewInject(R.id.deal_detail_code)
	TextView codeText;                         //股票代码
	@ViewInject(R.id.deal_detail_time)
	TextView timeText;                           //交易时间
	@ViewInject(R.id.deal_detail_type)
	TextView typeText;                           //交易类型
	@ViewInject(R.id.deal_detail_entrustprice)
	TextView entrustPriceText;                 //委托价
	@ViewInject(R.id.deal_detail_dealprice)
	TextView dealPriceText;                           //成交价
	@ViewInject(R.id.deal_detail_count)
	TextView countText;                               //成交数量
	@ViewInject(R.id.deal_detail_allmoney)
	TextView totalMoneyText;                               //成交总金额
	@ViewInject(R.id.deal_detail_market)
	TextView marketText;                               //交易市场

	private DealBean dealBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dealdetail);
		initViews();
	}

	//初始化所有控件
	private void initViews() {
		ViewUtils.inject(this);
		//从上一个界面获取股票记录
		dealBean = (DealBean) getIntent().getSerializableExtra("dealbean");
		// Without the extra the text views keep their layout defaults, but the back listener below
		// is still set.
		if(dealBean != null){
			nameText.setText(dealBean.stockName);
			codeText.setText(dealBean.stockCode);
			timeText.setText(dealBean.dealTime);
			// Only type 1 shows the buy text; every other value shows the sell text.
			typeText.setText( ( dealBean.type == 1 ? "买入" : "卖出") );
			entrustPriceText.setText(DataFormatUtils.formatMoneyWide(dealBean.entrustPrice));
			dealPriceText.setText(DataFormatUtils.formatMoneyWide(dealBean.businessPrice));
			// Concatenating "" turns the share count into text; if the field is an int, passing it
			// directly would make setText treat it as a string resource id.
			countText.setText(dealBean.businessShares+"");
			totalMoneyText.setText(DataFormatUtils.formatMoneyWide(dealBean.businessMoney));
			marketText.setText(dealBean.exchangeType);
		}
		rightTitleLayout.setOnClickListener(new DealDetailBackListener(this));
	}
}
