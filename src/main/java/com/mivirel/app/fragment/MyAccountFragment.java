/*
 * Shows the account page: nickname and masked phone from stored preferences, and, while logged in,
 * account data requested from the server on every resume. Taps are dispatched by view id to other
 * screens, a help dialog or a transfer request. totalAsset, userAccountStatus, totalWithdraw and
 * totalRecharge are sent along as intent extras with whatever values they hold; nothing in this
 * file assigns them, so until another class does they are 0, 0.0 or null. Both requests parse JSON
 * through type tokens and send results to callback objects, and each of these receives this
 * fragment.
 */
package com.mivirel.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.AppContext;
import com.mivirel.app.R;
import com.mivirel.app.stock.ApiUrls;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.ui.CapitalDetailActivity;
import com.mivirel.app.ui.MoreActivity;
import com.mivirel.app.ui.TradeActivity;
import com.mivirel.app.ui.UserCenterActivity;
import com.mivirel.app.utils.DataFormatUtils;
import com.mivirel.app.utils.DialogUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class MyAccountFragment extends Fragment implements View.OnClickListener{
	
	@ViewInject(R.id.ll_left_title) LinearLayout leftTitleLayout;
	@ViewInject(R.id.ll_right_title) LinearLayout rightTitleLayout;
	@ViewInject(R.id.recharge_ll) TextView rechargeView;
	@ViewInject(R.id.withdraw_ll) TextView withdrawView;
	@ViewInject(R.id.account_user_ll) LinearLayout userLayout;
	@ViewInject(R.id.account_zjmx_ll) LinearLayout capitalDetailLayout;
	@ViewInject(R.id.account_superperson_ll) LinearLayout partnerLayout;
	@ViewInject(R.id.account_why) LinearLayout whyLayout;
	@ViewInject(R.id.account_nick) TextView nickText;
	@ViewInject(R.id.account_cell) TextView cellText;
	@ViewInject(R.id.account_available) TextView availableText;
	@ViewInject(R.id.account_frozen) TextView frozenText;
	@ViewInject(R.id.account_all) TextView totalText;
	@ViewInject(R.id.account_stock) TextView stockText;
	@ViewInject(R.id.account_trade) LinearLayout tradeLayout;
	@ViewInject(R.id.account_trade_ll) LinearLayout tradeEntryLayout;

	/**
	 * Package-private, so classes in this package that hold the fragment, such as the callbacks,
	 * can read and write them.
	 */
	int userAccountStatus;
	double totalAsset;

	//转出记录
	String totalWithdraw;
	//转入记录
	String totalRecharge;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View main = inflater.inflate(R.layout.layout_account, null, false);
		this.initViews(main);
		return main;
	}
	
	@Override
	public void onResume() {
		// Reading the preferences on every resume lets a changed stored value show when the screen
		// returns.
		nickText.setText(AppContext.getInstance().getPreference("nick", "").toString());
		String cell = AppContext.getInstance().getPreference("cell", "");
		// With no stored cell, maskPhone gets the empty default, not null.
		cellText.setText(DataFormatUtils.maskPhone(cell));
		// The request runs only when logged in; when logged out, the amount views keep whatever
		// they last showed.
		if (AppContext.getInstance().isLogin()) {
			loadAccount();
		}
		super.onResume();
	}

	private void initViews(View v) {
		ViewUtils.inject(this, v);
		leftTitleLayout.setOnClickListener(this);
		rightTitleLayout.setOnClickListener(this);
		rechargeView.setOnClickListener(this);
		withdrawView.setOnClickListener(this);
		capitalDetailLayout.setOnClickListener(this);
		userLayout.setOnClickListener(this);
		whyLayout.setOnClickListener(this);
		partnerLayout.setOnClickListener(this);
		// leftTitleLayout is registered but has no case in onClick, so its taps reach default; the
		// amount views and tradeEntryLayout get no listener.
		tradeLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.account_user_ll:
				//用户中心
				startActivity(new Intent(getActivity(), UserCenterActivity.class));
				break;
			case R.id.account_trade:
				//交易入口
				Intent intent = new Intent(getActivity(), TradeActivity.class);
				// Both extras are read from the fields at tap time, so the trade screen gets the
				// values as they were last set.
				intent.putExtra("totalAsset", totalAsset);
				intent.putExtra("userAccountStatus", userAccountStatus);
				startActivity(intent);
				break;
			case R.id.account_why:
				DialogUtils.showAccountDialog(getActivity());
				break;
			case R.id.withdraw_ll:
				//申请转出
				submitTransfer(1);
				break;
			case R.id.recharge_ll:
				//申请转入
				submitTransfer(0);
				break;
			case R.id.account_zjmx_ll:
				//资金明细
				startActivity(new Intent(getActivity(), CapitalDetailActivity.class).putExtra("totalWithdraw", totalWithdraw).putExtra("totalRecharge", totalRecharge));
				break;
			case R.id.account_superperson_ll:
				//超级合伙人
				startActivity(new Intent(getActivity(), PartnerFragment.class));
				break;
			case R.id.ll_right_title:
				//更多
				startActivity(new Intent(getActivity(), MoreActivity.class));
				break;
			default:
				break;
		}
	}
	
	public void loadAccount() {
		// MyAccountCallback and MyAccountTypeToken both receive this fragment; mode 257 is the
		// same one the transfer request uses.
		new TypedRequest<>(getActivity())
		.setUrl(ApiUrls.USER_INDEX_URL)
		.setRequestMode(257)
		.setCallback(new MyAccountCallback(this))
		.setParser(new JsonResponseParser(new MyAccountTypeToken(this)))
		.execute();
	}

	/**
	 * 申请转入、转出
	 * @param mode-0转入，1转出
	 */
	private void submitTransfer(int mode) {
		// Both modes go to the same address with the same settings; the mode is handed only to
		// RechargeCallback, not to the request. A loading dialog is attached while the request
		// runs.
		new TypedRequest<>(getActivity())
				.setUrl("https://app.stockapp.example/trade/recharge")
				.setRequestMode(257)
				.setDialog(DialogUtils.showLoadingDialog(getActivity()))
				.setCallback(new RechargeCallback(this, mode))
				.setParser(new JsonResponseParser(new RechargeTypeToken(this)))
				.execute();
	}
}
