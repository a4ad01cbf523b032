/*
 * Normalises the withdrawal amount as it is typed. It recomputes the fee-free part, the fee, the
 * arriving amount and the limit text, and enables the withdraw button only while the field is
 * non-empty.
 */
package com.mivirel.app.ui;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

import com.mivirel.app.utils.DataFormatUtils;

class WithdrawAmountWatcher implements TextWatcher {
	
	final WithdrawActivity activity;
	
	WithdrawAmountWatcher(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// A leading zero followed by another digit is dropped: "05" becomes "5" with the cursor
		// after it. "0.5" is kept.
		if (s.toString().startsWith("0")
				&& s.toString().trim().length() > 1
				&& !s.toString().substring(1, 2).equals(".")) {
			activity.moneyInput.setText(s.subSequence(1, s.length()));
			activity.moneyInput.setSelection(1);
		} else {
			// A lone "." becomes "0." so that the later parse sees a number.
			if (s.toString().trim().substring(0).equals(".")) {
				s = "0" + s;
				activity.moneyInput.setText(s);
				activity.moneyInput.setSelection(s.length());
			}
			if (s.toString().contains(".")) {
				// Decimals beyond two are cut. For "12.345" the point is at index 2 and 6-1-2=3
				// digits follow, so the text becomes "12.34".
				if ((s.length() - 1 - s.toString().indexOf(".")) > 2) {
					s = s.toString().subSequence(0,
							s.toString().indexOf(".") + 3);
					activity.moneyInput.setText(s);
					activity.moneyInput.setSelection(s.length());
				}
			}
			if (s.length() > 0) {
				activity.setButtonState(activity.withdraw_btn,
						activity.style, true);
				// Only the part above the fee-free allowance is charged. For example, 1000 typed
				// with 600 free at rate 0.005 gives a fee of 0.005*400 = 2.
				double freeWithdrawMoney = Math.min(
						Double.parseDouble(s.toString()),
						activity.withdrawInfo.freeWithdrawMoney);
				double feeRate = activity.withdrawInfo.withdrawFeeRate * (Double.parseDouble(s.toString()) - freeWithdrawMoney);
				// The int cast binds before the division, so limits show as whole ten-thousands:
				// 55000 shows as 5.
				activity.withdraw_info.setText(Html.fromHtml("单笔限额"
						+ (int) activity.withdrawInfo.perTrade / 10000
						+ "万元,单日限额"
						+ (int) activity.withdrawInfo.perDay / 10000
						+ "万元,当前可免手续费提现额度为<font color='#2893ef'>"
						+ DataFormatUtils.formatMoneyFloor(freeWithdrawMoney)
						+ "</font>元"));
				// When the fee exceeds availableMoney, the uncovered part comes off the amount.
				// With fee 2 and 0.5 available, 1000 arrives as 998.5.
				if (feeRate > activity.withdrawInfo.availableMoney) {
					activity.arrivalText
							.setText(DataFormatUtils
									.formatMoneyFloor(Double
											.parseDouble(s.toString())
											- (feeRate - activity.withdrawInfo.availableMoney)));
				} else {
					activity.arrivalText.setText(s.toString());
				}
				activity.withdraw_feilv
						.setText(DataFormatUtils.formatMoneyFloor(feeRate));
				// An amount above canWithdraw is replaced by canWithdraw written as text.
				if (Double.parseDouble(s.toString()) > activity.withdrawInfo.canWithdraw) {
					activity.moneyInput
							.setText(activity.withdrawInfo.canWithdraw
									+ "");
				}
			} else {
				activity.setButtonState(activity.withdraw_btn,
						activity.style, false);
				activity.arrivalText.setText("0.00");
				activity.withdraw_feilv.setText("0.00");
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
