/*
 * Lists banks to choose from. On start it reads the "bankname" extra and passes it to the adapter
 * as the selected channel. It then loads the bank list with a loading dialog. The response is
 * parsed by JsonResponseParser with BankListType and handed to BankListCallback. Row taps go to
 * BankListItemClickListener. BindCardActivity opens this screen with request code 2 and reads
 * "bankname" and "bankcode" from the result.
 */
package com.mivirel.app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mivirel.app.R;
import com.mivirel.app.adapter.BankAdapter;
import com.mivirel.app.bean.BankBean;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.utils.DialogUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行列表页面
 */
public class BankListActivity extends BaseActivity
{
	@ViewInject(R.id.ll_left_title)
	LinearLayout leftTitleLayout;
	@ViewInject(R.id.bank_list)
	ListView bankListView;
	
	BankAdapter bankAdapter;
	
	/**
	 * The same list instance is given to BankAdapter in initViews.
	 */
	List<BankBean> bankBeans = new ArrayList<BankBean>();
	
	private String bankName;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banklist);
		
		initViews();
		loadBankList();
	}

	private void initViews()
	{
		ViewUtils.inject(this);
		
		// May be null when the caller put no extra. BindCardActivity passes its current choice,
		// which is null before the first pick.
		bankName = getIntent().getStringExtra("bankname");
		leftTitleLayout.setOnClickListener(new BankListBackClickListener(this));
		
		bankAdapter = new BankAdapter(this, bankBeans, R.layout.item_bank);
		bankAdapter.setSelectedChannel(bankName);
		bankListView.setAdapter(bankAdapter);
		bankListView.setOnItemClickListener(new BankListItemClickListener(this));
	}

	private void loadBankList()
	{
		Dialog dialog = DialogUtils.showLoadingDialog(this);
		
		new TypedRequest<>(BankListActivity.this)
				.setDialog(dialog)
				.setUrl("https://app.vendor.example/index/bank_list")
				.setRequestMode(257)
				.setCallback(new BankListCallback(this))
				.setResponseParser(new JsonResponseParser(new BankListType(this)))
				.execute();
	}
	
	private void resizeBankList()
	{
		// Uses a fixed 120 pixels per row, not density-scaled. For example, 10 banks give a 1200px
		// tall list.
		int itemHeight = 120;
		int totalHeight = bankAdapter.getCount() * itemHeight;
		ViewGroup.LayoutParams params = bankListView.getLayoutParams();
		params.height = totalHeight;
		bankListView.setLayoutParams(params);
	}
}
