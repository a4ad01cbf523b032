/*
 * Shows the terms of a loan renewal and submits it. The loan detail bean, the loan id, percent and
 * the borrow amount come from the intent, and bindDetail fills the views from them and attaches
 * the click handlers. The agree checkbox decides whether the confirm button is enabled, and
 * confirm posts the chosen deadline for this id. showRechargeDialog builds a modal prompt whose
 * confirm listener calls back through startRecharge into requestRecharge, which passes the dialog
 * and the prepay amount on to RenewalRechargeCallback.
 */
package com.mivirel.app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.bean.RenewLoanBean;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.utils.DataFormatUtils;
import com.mivirel.app.utils.DialogUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class RenewalActivity extends BaseActivity implements
        View.OnClickListener {

    @ViewInject(R.id.ll_left_title)
    LinearLayout back;
    @ViewInject(R.id.ll_right_title)
    LinearLayout rightTitleLayout;
    @ViewInject(R.id.borrow_money)
    TextView borrowmoney;
    @ViewInject(R.id.totle_money)
    TextView totalmoney;
    @ViewInject(R.id.month)
    TextView month;
    @ViewInject(R.id.margin)
    TextView margin;
    @ViewInject(R.id.available_money)
    TextView available;
    @ViewInject(R.id.combined_rate)
    TextView rate;
    @ViewInject(R.id.renewal_agree)
    ImageView agree;
    @ViewInject(R.id.renewal_xieyi_tv)
    TextView xieyi;
    @ViewInject(R.id.renewal_ok)
    TextView done;
    @ViewInject(R.id.renewal_agree_tv)
    TextView agreetv;

    RenewLoanBean detailBean;

    String id;

    /**
     * Renewal length in months, parsed from the bean's defaultMonth and sent as the "deadline"
     * header.
     */
    private int deadline;
    private double percent;
    private double borrowAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renewal);

        detailBean = (RenewLoanBean) getIntent().getSerializableExtra("detailBean");
        id = getIntent().getStringExtra("id");
        // Both doubles are 0 when their extra is missing, and then the margin and the rate show
        // zero.
        percent = getIntent().getDoubleExtra("percent", 0);
        borrowAmount = getIntent().getDoubleExtra("borrow_money", 0);

        bindDetail();
    }

    private void bindDetail() {
        ViewUtils.inject(this);
        // The agreement starts selected, so the first toggleAgree call deselects it and disables
        // confirm.
        agree.setSelected(true);
        borrowmoney.setText(DataFormatUtils.formatMoney(borrowAmount));
        String defaultMonth = detailBean.getDefaultMonth();
        // All views other than borrowmoney are filled, and the click handlers attached, only when
        // defaultMonth is present.
        if (defaultMonth != null) {
            // Only the first entry of a comma-separated list is used: "3,6,12" gives 3. Without a
            // comma, the whole value is parsed.
            int i = defaultMonth.indexOf(",");
            // parseInt throws NumberFormatException if the first entry is not a plain integer, for
            // example "3 " with a trailing space.
            this.deadline = Integer.parseInt(defaultMonth.substring(0, i >= 0 ? i : defaultMonth.length()));
            this.totalmoney.setText(DataFormatUtils.formatMoney(detailBean.getRenewLoan().getMargin()));
            // Days are counted as 30 per month: a deadline of 3 shows 90 days.
            this.month.setText(deadline + "个月(" + (deadline * 30) + "天)"); // 续约月 :
            // The value is borrowMoney times percent: 10000 with percent 0.1 shows 1000.
            this.margin.setText(DataFormatUtils.formatMoney((detailBean.getRenewLoan().getBorrowMoney()) * percent));
            this.available.setText(DataFormatUtils.formatMoney(detailBean.getAvailableMoney()));
            // percent is a fraction shown as a percentage: 0.1 gives 10.
            this.rate.setText(DataFormatUtils.formatRate(percent * 100));

            back.setOnClickListener(this);
            rightTitleLayout.setOnClickListener(this);
            agree.setOnClickListener(this);
            agreetv.setOnClickListener(this);
            done.setOnClickListener(this);
            xieyi.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.renewal_agree:
        case R.id.renewal_agree_tv:
            toggleAgree();
            break;
        case R.id.renewal_xieyi_tv:
            // The loan id fills the %s of the agreement page address.
            String url = String
                .format("https://app.stockapp.example/loans/3/protocol_type?id=%s",
                    id);
            WebActivity.start(RenewalActivity.this, "委托操盘协议", url);
            break;
        case R.id.renewal_ok:
            // Only deadline is sent as a header; the loan id goes into the request path.
            new TypedRequest<>(this)
                .setCacheKey(String.format(
                    "https://app.stockapp.example/loans/%s/renew_loan", id))
                .setRequestMode(257)
                .setCallback(new RenewalCallback(this))
                .addHeader("deadline", deadline + "")
                .setParser(new JsonResponseParser(new RenewalTypeToken(this)))
                .setDialog(DialogUtils.showLoadingDialog(this)).send();
            break;
        case R.id.ll_left_title:
            finish();
            break;
        }
    }

    private void toggleAgree() {
        // Deselecting disables confirm and gives it the unable colors; selecting restores the
        // enabled background and text color.
        if (agree.isSelected()) {
            agree.setSelected(false);
            done.setBackgroundResource(R.color.mivirel_withdraw_unable_yellow);
            done.setEnabled(false);
            done.setTextColor(getResources().getColor(
                R.color.mivirel_recharge_fond_unable_red));
        } else {
            agree.setSelected(true);
            done.setBackgroundResource(R.drawable.button_account_btn);
            done.setEnabled(true);
            done.setTextColor(getResources().getColor(
                R.color.mivirel_color_font_blue_trade));
        }
    }

    public void showRechargeDialog(final double prepay, String... msg) {
        // Nothing is shown when there are no messages.
        if (msg == null || msg.length == 0)
            return;

        Dialog dialog = new Dialog(this, R.style.MyDialog_Theme);
        dialog.setContentView(R.layout.dialog_repay);
        // Back presses and outside taps do not close the dialog, so only its two button listeners
        // act on it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        StringBuilder sb = new StringBuilder();
        for (String s : msg) {
            sb.append(s + "\n");
        }
        // Removes the newline after the last message: ("a", "b") gives "a\nb". The loop appends at
        // least once, so the buffer is never empty here.
        sb.deleteCharAt(sb.length() - 1);

        TextView title = (TextView) dialog.findViewById(R.id.repay_title);
        title.setText(sb.toString());

        LinearLayout dismiss = (LinearLayout) dialog.findViewById(R.id.dialog_cancle_ll);
        LinearLayout confirm = (LinearLayout) dialog.findViewById(R.id.dialog_ok_ll);
        ((TextView) confirm.findViewById(R.id.ok_tv)).setText("去充值");

        dismiss.setOnClickListener(new RenewalDismissListener(this, dialog));
        confirm.setOnClickListener(new RenewalConfirmListener(this, dialog, prepay));
        dialog.show();

        Window w = dialog.getWindow();
        // The width is two thirds of the first value returned by DialogUtils.getScreenSize, so
        // 1080 gives 720; the height wraps the content.
        w.setLayout(DialogUtils.getScreenSize(this)[0] * 2 / 3, LayoutParams.WRAP_CONTENT);

    }

    // Lets the dialog listener classes of this package start the recharge request.
    static void startRecharge(RenewalActivity activity, Dialog dialog, double prepay) {
        activity.requestRecharge(dialog, prepay);
    }

    /**
     * The dialog and prepay are not used to build the request; they are carried to
     * RenewalRechargeCallback for its handling of the reply.
     */
    private void requestRecharge(Dialog dialog, double prepay) {
        new TypedRequest<>(this)
            .setUrl("https://app.stockapp.example/trade/recharge")
            .setRequestMode(257)
            .setDialog(DialogUtils.showLoadingDialog(this))
            .setCallback(new RenewalRechargeCallback(this, dialog, prepay))
            .setParser(
                new JsonResponseParser(new RenewalRechargeTypeToken(
                    this))).send();
    }

}
