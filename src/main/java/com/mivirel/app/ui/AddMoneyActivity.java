/*
 * Screen for topping up the margin. After the views are injected, it requests supplement
 * information, and the result goes to AddMoneyCallback after parsing by JsonResponseParser with
 * AddMoneyTypeToken. Stocks are shown through a StopStockAdapter built over the stocks list.
 * resizeStockList then stretches the list to fit its rows. Title taps finish the screen or open a
 * help page, and the add button opens RechargeActivity.
 */
package com.mivirel.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.adapter.StopStockAdapter;
import com.mivirel.app.bean.StockBean;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.utils.DensityUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 补充保证金
 */
public class AddMoneyActivity extends BaseActivity implements View.OnClickListener
{
	@ViewInject(R.id.ll_left_title)
	LinearLayout leftTitleLayout;
	@ViewInject(R.id.ll_right_title)
	LinearLayout rightTitleLayout;
	@ViewInject(R.id.addmoney_btn)
	LinearLayout addButtonLayout;
	@ViewInject(R.id.stock_tp_list)
	ListView stockListView;
	@ViewInject(R.id.addmoney_top)
	TextView topText;
	@ViewInject(R.id.addmoney_pcx)
	TextView pcxText;
	@ViewInject(R.id.addmoney_account)
	TextView accountText;
	@ViewInject(R.id.addmoney_stopmoney)
	TextView stopMoneyText;
	@ViewInject(R.id.addmoney_yq)
	TextView yqText;
	@ViewInject(R.id.addmoney_tp_ll)
	LinearLayout tpLayout;
	@ViewInject(R.id.addmoney_hk_ll)
	LinearLayout hkLayout;
	
	StopStockAdapter stockAdapter;
	List<StockBean> stocks = new ArrayList<StockBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addmoney);
		initViews();
		// Called after initViews so the adapter and injected views are set up before the request
		// is issued.
		requestSupplementInfo();
	}
	
	private void initViews()
	{
		ViewUtils.inject(this);
		
		leftTitleLayout.setOnClickListener(this);
		rightTitleLayout.setOnClickListener(this);
		addButtonLayout.setOnClickListener(this);
		
		// Makes the top text focusable, including in touch mode, and gives it focus at start, so
		// initial focus rests on it rather than on a later view.
		topText.setFocusable(true);
		topText.setFocusableInTouchMode(true);
		topText.requestFocus();
		
		stockAdapter = new StopStockAdapter(AddMoneyActivity.this, stocks, R.layout.item_stockstop);
		stockListView.setAdapter(stockAdapter);
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.ll_left_title:
		{
			finish();
			break;
		}
		case R.id.addmoney_btn:
		{
			startActivity(new Intent(AddMoneyActivity.this, RechargeActivity.class));
			// overridePendingTransition must follow startActivity directly to apply to this
			// transition.
			AddMoneyActivity.this.overridePendingTransition(R.anim.go_in_y, R.anim.go_out_alpha);
			break;
		}
		case R.id.ll_right_title:
		{
			WebActivity.start(this, "补充保证金-帮助", "https://www.vendor.example/mobile/guide_supplement_earnest.html");
			break;
		}
		default:
			break;
		}
	}
	
	private void requestSupplementInfo()
	{
		new TypedRequest<>(AddMoneyActivity.this)
				.setRequestMode(259)
				.setUrl("https://app.vendor.example/safeMoney2Supplement")
				.setCallback(new AddMoneyCallback(this))
				.setResponseParser(new JsonResponseParser(new AddMoneyTypeToken(this)))
				.execute();
	}
	
	/**
	 * 按条目数撑开列表高度并禁止列表自身滚动
	 */
	final void resizeStockList()
	{
		// The height is a fixed 70dp per row times the adapter count. For example, 3 stocks at a
		// density of 2.0 give 140px per row, so the list is 420px tall; with 0 stocks it is 0px
		// tall.
		int itemHeight = DensityUtils.dip2px(this, 70.0F);
		int totalHeight = itemHeight * stockAdapter.getCount();
		System.out.println("totalHeight" + totalHeight);
		ViewGroup.LayoutParams params = stockListView.getLayoutParams();
		params.height = totalHeight;
		stockListView.setLayoutParams(params);
		// A disabled ListView no longer reacts to item touches, so the rows are only displayed at
		// full height.
		stockListView.setEnabled(false);
	}
}
