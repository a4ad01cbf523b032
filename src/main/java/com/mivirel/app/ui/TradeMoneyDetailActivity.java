/*
 * Shows the details of one recharge or withdrawal, filled in entirely from Intent extras read in
 * bindData. Type 0 means a recharge. Any other type is a withdrawal, whose confirmStatus picks a
 * label from the status array, with -1 meaning just submitted. closeFlow finishes the payment,
 * recharge, withdraw and trade-password activities through ActivityStack, then finishes this one
 * with an exit animation.
 */
package com.mivirel.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivirel.app.ActivityStack;
import com.mivirel.app.R;
import com.mivirel.app.widget.AppTitle;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 充提详情
 * 
 */
public class TradeMoneyDetailActivity extends BaseActivity {

	@ViewInject(R.id.trademoney_title)
	AppTitle titleBar;
	@ViewInject(R.id.trademoney_detail_btn)
	TextView detailButton;
	@ViewInject(R.id.trademoney_status)
	TextView statusText;
	@ViewInject(R.id.trademoney_time)
	TextView timeText;
	@ViewInject(R.id.trademoney_type)
	TextView typeText;
	@ViewInject(R.id.trademoney_money)
	TextView moneyText;
	@ViewInject(R.id.trademoney_bank)
	TextView bankText;
	
	@ViewInject(R.id.trademoney_banknum)
	TextView bankNumText;
	
	private int transactionType;
	private String moneyValue;
	private String bankName;
	private String bankNumber;
	
	/*提现*/
	/*
	 * 审核状态
	 */
	private int confirmStatus;
	/**
	 * confirmStatus values 0 to 7 index into this array. Values outside that range fall back to
	 * the unknown-status label in bindData.
	 */
	private String[] status={"未审核","审核成功","已到账","审核失败","代收失败","代付失败","打款失败","取消提现"};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trademoney_detail);
		bindData();
	}
	

	/**
	 * 绑定数据
	 */
	private void bindData() {
		ViewUtils.inject(this);
		transactionType=getIntent().getIntExtra("type", 0);
		// Defaults to -1 when the extra is missing, which bindData reads as a withdrawal that has
		// just been submitted.
		confirmStatus=getIntent().getIntExtra("confirmStatus", -1);
		moneyValue=getIntent().getStringExtra("money");
		bankName=getIntent().getStringExtra("bankname");
		bankNumber=getIntent().getStringExtra("banknum");
		if (transactionType==0) {
			statusText.setText("充值成功");
			timeText.setVisibility(View.INVISIBLE);
			typeText.setText("充值金额");
			titleBar.titleView.setText("充值详情");
		}else {
			typeText.setText("提现金额");
			titleBar.titleView.setText("提现详情");
			if (confirmStatus==-1) {
				statusText.setText("提现申请已提交");
				
			}else {
				String statusStr="未知状态";
				// An index outside 0..7 throws here, and the catch keeps the unknown-status label;
				// for example, confirmStatus 9 shows the fallback.
				try {
					statusStr=status[confirmStatus];
				} catch (Exception e) {
					
				}
				statusText.setText(statusStr);
				// The time row stays visible only for withdrawal statuses 0 and 1. Recharges and
				// all other statuses hide it, and INVISIBLE keeps its space in the layout.
				if (confirmStatus!=0&&confirmStatus!=1) {
					timeText.setVisibility(View.INVISIBLE);
				}
			}
		}
		moneyText.setText(moneyValue);
		bankText.setText(bankName);
		bankNumText.setText("尾号"+bankNumber);
		
		detailButton.setOnClickListener(new MoneyDetailClickListener(TradeMoneyDetailActivity.this));
		
	}

	/**
	 * 退出流程
	 */
	final void closeFlow() {
		// Each earlier screen of the payment flow is finished by class before this one, so going
		// back does not return into them.
		ActivityStack.getInstance().finishActivityByClass(
				PayConfirmActivity.class);
		ActivityStack.getInstance().finishActivityByClass(
				RechargeActivity.class);
		ActivityStack.getInstance().finishActivityByClass(
				WithdrawActivity.class);
		ActivityStack.getInstance().finishActivityByClass(
				TradePsdCommitActivity.class);
		finish();
		overridePendingTransition(R.anim.go_out_alpha,
				R.anim.go_out_y);
	}

}
