/*
 * Shows the outcome of a fundraising request: the id and pzmoney extras fill the two header texts.
 * When type is 1 and a RenewLoanBean with tips arrives, three tip lines replace the content
 * section. The submit button gets a StartFundraisingClickListener holding this activity. exitFlow
 * closes the earlier screens of the flow through ActivityStack, then closes this one with an exit
 * transition.
 */
package com.mivirel.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.ActivityStack;
import com.mivirel.app.R;
import com.mivirel.app.bean.RenewLoanBean;
import com.mivirel.app.utils.DataFormatUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class StartFundraisingActivity extends BaseActivity {

	@ViewInject(R.id.peizi_id)
	TextView peiziId;

	@ViewInject(R.id.peizi_money)
	TextView peiziMoney;

	@ViewInject(R.id.startfund_title)
	TextView titleText;

	@ViewInject(R.id.startfund_content)
	LinearLayout contentLayout;

	@ViewInject(R.id.startfund_content_xj)
	LinearLayout xjLayout;

	@ViewInject(R.id.startfund_content_xj_one)
	TextView xjOneText;

	@ViewInject(R.id.startfund_content_xj_two)
	TextView xjTwoText;

	@ViewInject(R.id.startfund_content_xj_three)
	TextView xjThreeText;

	@ViewInject(R.id.startfundraising_btn)
	TextView submitButton;

	private String fundId;

	private  String money;
	private int pzMoney;
	private int type;

	private RenewLoanBean renewLoan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_startfundraising);

		fundId = getIntent().getStringExtra("id");
		money = getIntent().getStringExtra("money");
		// Missing extras default to 0, so pzMoney shows as "0" and type takes the default layout.
		pzMoney = getIntent().getIntExtra("pzmoney", 0);
		type = getIntent().getIntExtra("type", 0);
		renewLoan = (RenewLoanBean) getIntent().getSerializableExtra(
				"loanBean");
		
		// A blank money string is replaced by "0".
		if (DataFormatUtils.isBlank(money)) {
			money = "0";
		}

		init();
	}

	private void init() {
		ViewUtils.inject(this);
		peiziId.setText(fundId);
		peiziMoney.setText(pzMoney + "");
		submitButton.setOnClickListener(new StartFundraisingClickListener(
				StartFundraisingActivity.this));

		// Only type 1 takes the renewal branch; any other value keeps the default layout.
		if (type == 1) {
			// 续借
			try {
				if (renewLoan != null) {
					List<String> tips = renewLoan.getTips();

					// A null or empty list keeps the default layout. The title and visibility
					// change before the tips are read. get(1) and get(2) throw when fewer than
					// three tips exist, and the catch prints that error while keeping what was
					// already set.
					if (tips != null && tips.size() > 0) {
						titleText.setText("您申请的资金续借已经开始筹款");
						contentLayout.setVisibility(View.GONE);
						xjLayout.setVisibility(View.VISIBLE);

						xjOneText.setText(tips.get(0));
						xjTwoText.setText(tips.get(1));
						xjThreeText.setText(tips.get(2));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 退出配资流程
	 */
	final void exitFlow() {
		// Closes the listed screens of the flow one class at a time, before this activity
		// finishes.
		ActivityStack.getInstance().finishActivityByClass(
				PayInterestActivity.class);
		ActivityStack.getInstance().finishActivityByClass(
				PayBenjinActivity.class);
		ActivityStack.getInstance().finishActivityByClass(
				QuickPeiziActivity.class);
		ActivityStack.getInstance().finishActivityByClass(
				SuperLeverActivity.class);

		ActivityStack.getInstance().finishActivityByClass(
				SelectTimeActivity.class);
		ActivityStack.getInstance().finishActivityByClass(
				RenewalActivity.class);

		ActivityStack.getInstance().finishActivityByClass(
		PayConfirmActivity.class);
		ActivityStack.getInstance().finishActivityByClass(
				RechargeActivity.class);
		
		
		finish();

		// Called right after finish so that the exit uses these two animations instead of the
		// default transition.
		this.overridePendingTransition(R.anim.go_out_alpha, R.anim.go_out_y);
	}
}
