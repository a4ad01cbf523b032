/*
 * Shows the repayment detail of one loan record and lets the user repay it. The record id comes
 * from the intent, and loadDetail requests the detail right after the views are injected;
 * RepaymentDetailUpdateCallback receives the parsed reply. The repay button posts to the same
 * loan's repayment address with RepaymentDetailCallback. A recharge prompt built by
 * showRechargeDialog sends its confirm tap back through startRecharge to requestRecharge, which
 * passes the dialog and the float prepay to RepaymentRechargeCallback.
 */
package com.mivirel.app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.utils.DialogUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class RepaymentDetailActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.ll_left_title)
    LinearLayout back;
    @ViewInject(R.id.repayment_wait)
    TextView wait;
    @ViewInject(R.id.repayment_borrow)
    TextView borrow;
    @ViewInject(R.id.repayment_actual)
    TextView  actual;
    @ViewInject(R.id.repayment_accumulate)
    TextView  accumulate;
    @ViewInject(R.id.repay_btn)
    TextView  repay;

    private String loanId;// 借款记录Id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_repayment_detail);
        // 借款记录 Id
        loanId = getIntent().getStringExtra("id");

        // The views are injected before the request is sent, so the fields are already set when a
        // reply arrives.
        initViews();
        loadDetail();
    }

    private void initViews() {
        ViewUtils.inject(this);

        back.setOnClickListener(this);
        repay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.repay_btn:
            // The loan id fills the %s of the repayment address, the same address that loadDetail
            // requests.
            new TypedRequest<>(this).setFallbackUrl(String.format(
                "https://app.stockapp.example/loans/%s/repayment",
                loanId)).setRequestMode(257).setDialog(DialogUtils.showLoadingDialog(this))
                .setCallback(new RepaymentDetailCallback(this))
                .setParser(new JsonResponseParser(new RepaymentDetailTypeToken(this)))
                .send();
            break;
        case R.id.ll_left_title:
            finish();
            break;
        }
    }

    public void showRechargeDialog(final float prepay, String... msg) {
        // Nothing is shown when no message is given.
        if (msg == null || msg.length == 0)
            return;

        Dialog dialog = new Dialog(this, R.style.MyDialog_Theme);
        dialog.setContentView(R.layout.dialog_repay);
        // Back presses and outside taps are ignored, so only the two button listeners act on the
        // dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        StringBuilder sb = new StringBuilder();
        for (String s : msg) {
            sb.append(s + "\n");
        }
        // Drops the newline after the last message, so ("a") shows "a" with no blank line.
        sb.deleteCharAt(sb.length() - 1);

        TextView title = (TextView) dialog.findViewById(R.id.repay_title);
        title.setText(sb.toString());

        LinearLayout cancelLayout = (LinearLayout) dialog.findViewById(R.id.dialog_cancle_ll);
        LinearLayout confirmLayout = (LinearLayout) dialog.findViewById(R.id.dialog_ok_ll);
        ((TextView) dialog.findViewById(R.id.ok_tv)).setText("充值");

        // The cancel listener gets the dialog; the confirm listener also gets prepay, which it can
        // pass on through startRecharge.
        cancelLayout.setOnClickListener(new DismissDialogClickListener(this, dialog));
        confirmLayout.setOnClickListener(new RepaymentDialogClickListener(this, dialog, prepay));
        dialog.show();

        Window w = dialog.getWindow();
        // The dialog takes two thirds of the first value from DialogUtils.getScreenSize, for
        // example 720 of 1080, and wraps its height.
        w.setLayout(DialogUtils.getScreenSize(this)[0] * 2 / 3, LayoutParams.WRAP_CONTENT);
    }

    private void loadDetail() {
        new TypedRequest<>(this).setUrl(String.format(
            "https://app.stockapp.example/loans/%s/repayment", loanId)).setRequestMode(257)
            .setDialog(DialogUtils.showLoadingDialog(RepaymentDetailActivity.this))
            .setCallback(new RepaymentDetailUpdateCallback(RepaymentDetailActivity.this))
            .setParser(new JsonResponseParser(new RepaymentBeanTypeToken(this)))
            .send();
    }

    // Lets the dialog listener classes of this package start the recharge request.
    static void startRecharge(RepaymentDetailActivity activity, Dialog dialog, float prepay) {
        activity.requestRecharge(dialog, prepay);
    }

    /**
     * The recharge request itself carries no prepay header; the dialog and prepay go only to
     * RepaymentRechargeCallback.
     */
    private void requestRecharge(Dialog dialog, float prepay) {
        new TypedRequest<>(this).setUrl("https://app.stockapp.example/trade/recharge")
            .setRequestMode(257).setDialog(DialogUtils.showLoadingDialog(this))
            .setCallback(new RepaymentRechargeCallback(this, dialog, prepay))
            .setParser(new JsonResponseParser(new RepaymentRechargeTypeToken(this)))
            .send();

    }
}
