/*
 * Read-only detail screen for one order record, received as a serializable EntrustBean under the
 * extra "entrustBean". initViews formats the time and price, maps the status code through
 * statusNames, and gives the right title layout an EntrustDetailBackListener built with this
 * activity. finish is overridden so that leaving this screen also starts MainActivity when
 * ActivityStack has none.
 */
package com.mivirel.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.ActivityStack;
import com.mivirel.app.R;
import com.mivirel.app.bean.EntrustBean;
import com.mivirel.app.utils.DataFormatUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 委托记录详情界面
 */
public class EntrustDetailActivity extends BaseActivity{
	@ViewInject(R.id.ll_right_title)
	LinearLayout rightTitleLayout;
	@ViewInject(R.id.entrust_detail_name)
	TextView nameText;                         //股票名称
	@ViewInject(R.id.entrust_detail_code)
	TextView codeText;                         //股票代码
	@ViewInject(R.id.entrust_detail_time_wt)
	TextView timeText;                           //委托时间
	@ViewInject(R.id.entrust_detail_type)
	TextView typeText;                           //交易类型
	@ViewInject(R.id.entrust_detail_entrustprice)
	TextView entrustPriceText;                 //委托价
	@ViewInject(R.id.entrust_detail_count)
	TextView countText;                               //委托数量
	@ViewInject(R.id.entrust_detail_status)
	TextView statusText;                               //委托状态

	private EntrustBean entrustBean;

	/**
	 * Indexed directly by status code, so only codes 0 to 9 have an entry: 0 to 2 mean pending, 3
	 * and 4 cancelling, 5 and 6 cancelled, 7 partly filled, 8 filled and 9 invalid. For example,
	 * status 7 shows 部分成交.
	 */
	private String[] statusNames = {"委托中","委托中","委托中","撤单中","撤单中","已撤单","已撤单","部分成交","已成交","废单"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_entrustdetail);
		initViews();
	}

	//初始化所有控件
	private void initViews() {
		ViewUtils.inject(this);
		//从上一个界面获取委托记录
		entrustBean = (EntrustBean) getIntent().getSerializableExtra("entrustBean");
		if(entrustBean != null){
			nameText.setText(entrustBean.getStockName());
			codeText.setText(entrustBean.getStockCode());
			// createdAt is passed through formatTime before display, unlike the deal screen, which
			// shows its time as received.
			timeText.setText(DataFormatUtils.formatTime(entrustBean.getCreatedAt()));
			// Only type 1 shows the buy text; any other value shows the sell text.
			typeText.setText( ( entrustBean.getType() == 1 ? "买入" : "卖出") );
			entrustPriceText.setText(DataFormatUtils.formatMoneyWide(entrustBean.getEntrustPrice()));
			countText.setText(entrustBean.getEntrustShares()+"");
			statusText.setText(statusNames[entrustBean.getStatus()]);
		}
		rightTitleLayout.setOnClickListener(new EntrustDetailBackListener(this));
	}

	@Override
	public void finish() {
		// Every finish call goes through here, including the one from the back listener, so
		// closing this screen leaves MainActivity behind it when it was not already open.
		if(ActivityStack.getInstance().findActivity(MainActivity.class) == null){
			startActivity(new Intent(this, MainActivity.class));
		}
		super.finish();
	}
}
