/*
 * Stores the withdrawal terms from the server on the withdraw screen. It then shows the
 * withdrawable amount, the per-trade and per-day limits with the fee-free allowance, and the bank
 * name with the card tail.
 */
package com.mivirel.app.ui;

import android.text.Html;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.WithdrawBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.utils.DataFormatUtils;

class WithdrawInfoCallback extends
		ErrorHandlingCallback<BaseBean<WithdrawBean>> {
	
	final WithdrawActivity activity;
	
	WithdrawInfoCallback(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse2<BaseBean<WithdrawBean>> response) {
		super.onSuccess(response);
		// The amount watcher and the success callback both read withdrawInfo, so it has to be set
		// before either runs.
		activity.withdrawInfo = response.body().getData();
		activity.withdraw_canmoney.setText(DataFormatUtils
				.formatMoneyFloor(activity.withdrawInfo.canWithdraw));
		// Limits use integer division (50000 gives 5). Here the allowance uses the wide format,
		// whereas the amount watcher uses the floor format.
		activity.withdraw_info.setText(Html.fromHtml("单笔限额"
				+ (int) activity.withdrawInfo.perTrade / 10000 + "万元,单日限额"
				+ (int) activity.withdrawInfo.perDay / 10000 + "万元,当前可免手续费提现额度为"
				+ "<font color='#2893ef'>"
				+ DataFormatUtils
						.formatMoneyWide(activity.withdrawInfo.freeWithdrawMoney)
				+ "</font>元"));
		activity.withdraw_bank.setText(activity.withdrawInfo.bankName + " 尾号"
				+ activity.withdrawInfo.tail);
	}

	@Override
	public void onError(HttpResponse2<BaseBean<WithdrawBean>> response) {
		super.onError(response);
	}
}
