/*
 * Shows one loan's details and offers actions that depend on its status. onCreate takes the loan
 * passed as the "loanItem" extra, injects the views and renders them with updateViews. onResume
 * then requests the latest details by id through LoanDetailCallback. The two action layouts either
 * cancel or renew the loan, and either top it up or repay it; the top-up and confirmed-repay paths
 * go through showDialog. Other taps open the agreement page or the repayment details. Every
 * request follows one pattern: a loading dialog, a callback given this activity, and a JSON parser
 * with a type token.
 */
package com.mivirel.app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.bean.LoansDetailBean;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.utils.DataFormatUtils;
import com.mivirel.app.utils.DialogUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class PeiziDetailActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(R.id.ll_left_title)
	LinearLayout backLayout;
	@ViewInject(R.id.detail_xy_ll)
	LinearLayout agreementLayout;
	@ViewInject(R.id.detail_hk_ll)
	LinearLayout repayLayout;
	@ViewInject(R.id.peizidetail_hkmx)
	LinearLayout repaymentDetailLayout;
	@ViewInject(R.id.peizidetail_jkxy)
	LinearLayout loanAgreementLayout;
	@ViewInject(R.id.peizidetail_tips)
	LinearLayout tipsLayout;
	@ViewInject(R.id.peizidetail_xy)
	LinearLayout xyLayout;
	@ViewInject(R.id.peizidetail_status)
	TextView statusText;
	@ViewInject(R.id.left_bt)
	TextView leftButton;
	@ViewInject(R.id.left_icon)
	View leftIcon;
	@ViewInject(R.id.right_bt)
	TextView rightButton;
	@ViewInject(R.id.right_icon)
	View rightIcon;

	@ViewInject(R.id.loan_id)
	TextView loanIdText;
	@ViewInject(R.id.loan_money)
	TextView loanMoneyText;
	@ViewInject(R.id.loan_start_time)
	TextView startTimeText;
	@ViewInject(R.id.loan_end_time)
	TextView endTimeText;
	@ViewInject(R.id.loan_margin)
	TextView marginText;
	@ViewInject(R.id.loan_totalFee)
	TextView totalFeeText;
	@ViewInject(R.id.loan_combinedRate)
	TextView combinedRateText;

	@ViewInject(R.id.peizidetail_hkje)
	TextView repayAmountText;
	@ViewInject(R.id.peizi_type)
	TextView typeText;

	LoansDetailBean loanDetail;
	/**
	 * Index 0 is the enabled background and index 1 the disabled color; setButtonState picks one
	 * by that index.
	 */
	private int[] buttonBackgrounds = new int[] {
			R.drawable.button_account_btn, R.color.mivirel_withdraw_unable_yellow };

	/**
	 * Set in updateViews: true only when the status code is 8.
	 */
	private boolean expired = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_peizidetail);
		// Must not be null, because initViews and loadDetail both dereference it straight away.
		loanDetail = (LoansDetailBean) getIntent().getSerializableExtra("loanItem");
		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		loadDetail();
	}

	private void loadDetail() {
		TypedRequest<Object> request = new TypedRequest<Object>(
				this);
		request.setUrl(
				String.format("https://app.trading.example/loans/%s",
						loanDetail.getId()))
				.setRequestMode(257)
				.setDialog(DialogUtils.showLoadingDialog(this))
				.setCallback(new LoanDetailCallback(this))
				.setParser(
						new JsonResponseParser(new LoanDetailTypeToken(this)))
				.execute();
	}

	private void initViews() {
		ViewUtils.inject(this);
		backLayout.setOnClickListener(this);
		loanAgreementLayout.setOnClickListener(this);
		repaymentDetailLayout.setOnClickListener(this);
		updateViews();
	}

	final void updateViews() {
		// Status 0 turns the pair into "cancel order" and "go to recharge" with no icons and a
		// black background. Every other status shows "renew" and "repay" with icons.
		if (loanDetail.getStatus() == 0) {
			leftButton.setText("取消订单");
			rightButton.setText("去充值");
			leftIcon.setVisibility(View.GONE);
			rightIcon.setVisibility(View.GONE);
			agreementLayout
					.setBackgroundResource(R.drawable.button_account_btn_black);
		} else {
			leftButton.setText("续借");
			rightButton.setText("还款");
			leftIcon.setVisibility(View.VISIBLE);
			rightIcon.setVisibility(View.VISIBLE);
			agreementLayout
					.setBackgroundResource(R.drawable.button_account_btn);
		}

		loanIdText.setText(loanDetail.getId());
		loanMoneyText.setText(DataFormatUtils.formatMoney(loanDetail.getBorrowMoney()));
		// For statuses 0 and 1 both date fields are blanked instead of formatted.
		if (loanDetail.getStatus() == 0 || loanDetail.getStatus() == 1) {
			startTimeText.setText("");
			endTimeText.setText("");
		} else {
			startTimeText.setText(DataFormatUtils.formatDateOrEmpty(loanDetail.getInterestStartAt()));
			endTimeText.setText(DataFormatUtils.formatDateOrEmpty(loanDetail.getPlannedRepaymentAt()));
		}
		marginText.setText(DataFormatUtils.formatMoney(loanDetail.getMargin()));
		totalFeeText.setText(DataFormatUtils.formatMoney(loanDetail.getTotalFee()));
		// The rate is held as a fraction: 0.015 becomes 1.5 before formatting and is shown with a
		// percent sign.
		combinedRateText.setText(DataFormatUtils.formatMoney(loanDetail.getCombinedRate() * 100.0)
				+ "%");
		statusText.setText(loanDetail.getStatusString(true));
		// Red is applied only for statuses 0 and 8 and is never switched back here.
		if (loanDetail.getStatus() == 0 || loanDetail.getStatus() == 8) {
			statusText.setTextColor(getResources().getColor(R.color.cf_font_red_color));
		}
		// Types 1 and 2 have their own labels; any other value is shown as renewal.
		typeText.setText(loanDetail.getType() == 1 ? "随充随配"
				: (loanDetail.getType() == 2 ? "智能增配" : "续借"));
		expired = loanDetail.getStatus() == 8;
		// 根据状态设置两个按钮是否可用
		if (loanDetail.getStatusString(true).equals("筹款中")
				|| loanDetail.getStatusString(true).equals("已还款")
				|| loanDetail.getStatusString(true).equals("交易中(已申请续借)")
				|| loanDetail.getStatusString(true).equals("逾期(已申请续借)")) {
			// Enabling is decided by the status text, not the code. This branch overwrites the
			// background chosen above with the disabled color and sets no listeners, and a
			// disabled view performs no click.
			setButtonState(agreementLayout, false);
			setButtonState(repayLayout, false);
		} else if (loanDetail.getStatusString(true).equals("交易中")) {
			// Trading and overdue are handled the same way: enabled background plus click
			// listeners on both layouts.
			setButtonState(agreementLayout, true);
			agreementLayout.setOnClickListener(this);
			setButtonState(repayLayout, true);
			repayLayout.setOnClickListener(this);
		} else if (loanDetail.getStatusString(true).equals("逾期")) {
			setButtonState(agreementLayout, true);
			agreementLayout.setOnClickListener(this);
			setButtonState(repayLayout, true);
			repayLayout.setOnClickListener(this);
		} else {
			// Any other status text enables both layouts without touching their backgrounds, so
			// the status-0 black background set above stays.
			agreementLayout.setEnabled(true);
			agreementLayout.setOnClickListener(this);
			repayLayout.setEnabled(true);
			repayLayout.setOnClickListener(this);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the agreement in WebActivity, with the loan id placed in the path.
		case R.id.peizidetail_jkxy:
			WebActivity.start(this, "委托操盘协议",
					String.format(
							"https://app.trading.example/loans/%s/protocol_id",
							loanDetail.getId()));
			break;
		case R.id.peizidetail_hkmx:
			startActivity(new Intent(this, RepaymentDetailActivity.class).putExtra("id", loanDetail.getId()));
			break;
		case R.id.detail_xy_ll:
			// 续借或者取消订单
			if (loanDetail.getStatus() == 0) {
				// 取消订单
				new TypedRequest<Object>(this)
						.setFallbackUrl(
								String.format(
										"https://app.trading.example/loans/%s",
										loanDetail.getId()))
						.setRequestMode(257)
						.setCallback(new FinishCallback(this))
						.setParser(
								new JsonResponseParser(new BaseTypeToken(this)))
						.setDialog(DialogUtils.showLoadingDialog(this)).execute();
			} else {
				// Any status other than 0 asks to renew the loan, and RenewLoanCallback handles
				// the reply.
				new TypedRequest<Object>(this)
						.setUrl(
								String.format(
										"https://app.trading.example/loans/%s/renew_loan",
										loanDetail.getId()))
						.setRequestMode(257)
						.setCallback(new RenewLoanCallback(this))
						.setParser(
								new JsonResponseParser(new RenewLoanTypeToken(this)))
						.setDialog(DialogUtils.showLoadingDialog(this)).execute();
			}

			break;
		case R.id.detail_hk_ll:
			if (loanDetail.getStatus() == 0) {
				// For status 0 the amount is margin plus fee cut to an int. For example, 5000.8 +
				// 120.5 = 5121.3 gives 5121, which is used both as the money argument and in the
				// message. Mode 2 relabels OK as recharge.
				showDialog((int)(loanDetail.getMargin() + loanDetail.getTotalFee()), 2,
						new String[] { "需充值金额为"
								+ (int)(loanDetail.getMargin() + loanDetail.getTotalFee())
								+ "元" });
			} else {
				// With more than 3 days left, a mode 0 dialog shows the amount and a confirmation
				// question on two lines. With 3 days or fewer, repayment starts at once without a
				// dialog.
				if (loanDetail.getLeftRepaymentDays() > 3) {
					showDialog(0, 0, "本次还款金额为 " + DataFormatUtils.formatMoney(loanDetail.getShouldRepaymentMoney())
							+ " 元", "确定提前还款？");
				} else {
					repayEarly();
				}
			}
			break;
		case R.id.ll_left_title:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 还款
	 */
	public void repayEarly() {
		// Only the loan id goes into this request's address; RepaymentCallback receives this
		// activity.
		TypedRequest<Object> request = new TypedRequest<Object>(this);
		request.setFallbackUrl(
				String.format("https://app.trading.example/loans/%s/repayment",
						loanDetail.getId()))
				.setRequestMode(257)
				.setDialog(DialogUtils.showLoadingDialog(this))
				.setCallback(new RepaymentCallback(this))
				.setParser(
						new JsonResponseParser(new RepaymentTypeToken(this)))
				.execute();
	}

	/**
	 * @param mode
	 *            0:还款 1:不显示取消按钮 2:充值
	 */
	public void showDialog(double money, int mode, String... messages) {
		// Nothing is shown for null or empty messages. This return also keeps deleteCharAt below
		// from running on an empty builder.
		if (messages == null || messages.length == 0) {
			return;
		}
		final Dialog dialog = new Dialog(this, R.style.MyDialog_Theme);
		dialog.setContentView(R.layout.dialog_repay);

		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		// Messages are joined one per line and the trailing newline is removed, e.g. {"a", "b"}
		// gives "a\nb".
		StringBuilder sb = new StringBuilder();
		for (String msg : messages) {
			sb.append(msg + "\n");
		}
		sb.deleteCharAt(sb.length() - 1);

		TextView msgText = (TextView) dialog.findViewById(R.id.repay_title);
		msgText.setText(sb.toString());
		LinearLayout cancelLayout = (LinearLayout) dialog
				.findViewById(R.id.dialog_cancle_ll);
		LinearLayout okLayout = (LinearLayout) dialog
				.findViewById(R.id.dialog_ok_ll);
		TextView okText = (TextView) dialog.findViewById(R.id.ok_tv);

		// Mode 1 hides cancel and mode 2 renames OK; mode 0 and any other value keep the default
		// layout.
		switch (mode) {
		case 1:
			cancelLayout.setVisibility(View.GONE);
			break;
		case 2:
			okText.setText("充值");
			break;
		default:
			break;
		}
		// Cancel gets only the dialog, while OK passes the dialog, the mode and the money to
		// PeiziDetailClickListener.
		cancelLayout.setOnClickListener(new DismissDialogListener(this,
                dialog));
		okLayout.setOnClickListener(new PeiziDetailClickListener(this, dialog,
                mode, money));
		dialog.show();
		// Width is set after show to two thirds of the screen width, e.g. 1080 gives 720, and the
		// height wraps the content.
		dialog.getWindow().setLayout(
				DialogUtils.getScreenSize(this)[0] * 2 / 3,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/** 充值接口 */
	void submitRecharge(final Dialog dialog, final String loanId,
			final double amount) {

		// loanId and amount are not put into this request; only RechargeCallback2 receives them,
		// together with the dialog.
		TypedRequest<Object> request = new TypedRequest<Object>(this);
		request
				.setUrl("https://app.trading.example/trade/recharge")
				.setRequestMode(257)
				.setDialog(DialogUtils.showLoadingDialog(this))
				.setCallback(new RechargeCallback2(this, dialog, loanId, amount))
				.setParser(
						new JsonResponseParser(new RechargeTypeToken(this)))
				.execute();
	}

	private void setButtonState(View layout, boolean able) {
		// true maps to index 0 (enabled background) and false to index 1 (disabled color).
		int state = able ? 0 : 1;
		layout.setEnabled(able);
		layout.setBackgroundResource(buttonBackgrounds[state]);
	}

}
