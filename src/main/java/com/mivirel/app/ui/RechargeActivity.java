/*
 * Collects a recharge amount, checks it against the limits in a RechargeBean, and starts
 * PayConfirmActivity with the amount and the launch extras. The recharge info is requested on
 * every resume. A positive money extra fixes the amount and switches to the margin layout;
 * otherwise the user types the amount, and refreshButtonState styles the button by whether the
 * input is blank. The bank and Alipay entries open help pages, and the scsp entry requests the
 * loan list. Back shows a discard dialog when the page was opened with isPeizi.
 */
package com.mivirel.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.bean.RechargeBean;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.stock.ToastUtils;
import com.mivirel.app.utils.DialogUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.ll_right_title)
    LinearLayout backLayout;

    @ViewInject(R.id.recharge_btn)
    TextView rechargeButton; // 缴纳保证金|充值按钮

    @ViewInject(R.id.recharge_account_tv)
    TextView accountText;

    @ViewInject(R.id.recharge_money)
    EditText amountInput;

    @ViewInject(R.id.recharge_view_ll)
    LinearLayout viewLayout;

    @ViewInject(R.id.recharge_view_bzj_ll)
    View bzjLayout;

    @ViewInject(R.id.recharge_yhzz_ll)
    LinearLayout bankLayout;

    @ViewInject(R.id.recharge_zfbzz_ll)
    LinearLayout alipayLayout;

    @ViewInject(R.id.recharge_info)
    TextView infoText;

    @ViewInject(R.id.recharge_btm_info)
    TextView bottomInfoText;

    @ViewInject(R.id.recharge_sccp_ll)
    LinearLayout scspLayout;

    @ViewInject(R.id.recharge_scsp)
    TextView scspText;

    private String loanId;
    private boolean fromPeizi;

    /**
     * Stays null until it is set elsewhere; onClick will not go on while it is null and requests
     * the info again instead.
     */
    RechargeBean bean;

    private int money;
    private int pzMoney;
    private int scsp;

    /**
     * Read from the source extra and passed on unchanged to PayConfirmActivity.
     */
    private int source = 0;

    // 按钮状态，可用->不可用样式
    private int[][] tabStyles = {
            {R.drawable.rectangle_circle_buy_btn_yellow,
                    R.drawable.rectangle_layout_light_yellow},
            {R.color.mivirel_color_font_blue_trade,
                    R.color.mivirel_recharge_fond_unable_red}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        initViews();
    }

    @Override
    public void onResume() {
        // Runs on every return to the page, not only the first, so the limits are fetched again
        // each time.
        loadRechargeInfo(); // 页面打开时，保证是最新值
        super.onResume();
    }

    private void initViews() {
        ViewUtils.inject(this);
        money = getIntent().getIntExtra("money", 0);
        pzMoney = getIntent().getIntExtra("pzmoney", 0);
        source = getIntent().getIntExtra("source", 0);

        scsp = getIntent().getIntExtra("scsp", 0);

        loanId = getIntent().getStringExtra("id");

        fromPeizi = getIntent().getBooleanExtra("isPeizi", false);

        // Only the value 1 shows the scsp entry; any other value leaves the visibility the layout
        // gives it.
        if (scsp == 1) {
            scspLayout.setVisibility(View.VISIBLE);
        }

        // 指定金额时，显示保证金布局且金额不可修改
        if (money > 0) {
            viewLayout.setVisibility(View.GONE);
            bzjLayout.setVisibility(View.VISIBLE);
            amountInput.setText(String.valueOf(money));
            amountInput.setEnabled(false);
        }

        backLayout.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        bankLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        scspText.setOnClickListener(this);

        amountInput.addTextChangedListener(new RechargeTextWatcher(this));

        // Clears the field after the watcher is attached, so the watcher also runs for the empty
        // amount. A negative money extra skips both this and the fixed-amount branch.
        if (money == 0) {
            amountInput.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recharge_scsp:
                loadLoans();
                break;
            case R.id.recharge_btn:
                String amount = amountInput.getText().toString();
                if (TextUtils.isEmpty(amount)) {
                    ToastUtils.showPlainToast(this, "请输入充值金额");
                    break;
                }

                // Without limits the amount cannot be checked, so the info is requested again and
                // the user is asked to retry.
                if (bean == null) {
                    loadRechargeInfo();
                    ToastUtils.showPlainToast(this, "正在加载充值信息，请稍后重试");
                    break;
                }
                // The limits are checked in order: below the minimum, above the single-payment
                // maximum, then above the daily maximum. The first one hit shows its toast and
                // stops.
                if (Integer.parseInt(amount) < bean.minRechargeLimit) {
                    ToastUtils.showPlainToast(this, "单笔充值不小于" + bean.minRechargeLimit + "元");
                    break;
                }
                if (Integer.parseInt(amount) > bean.maxLimitPerTime) {
                    ToastUtils.showPlainToast(this, "单笔充值不多于" + bean.maxLimitPerTime + "元");
                    break;
                }
                // Compares this one amount with the daily limit.
                if (Integer.parseInt(amount) > bean.maxLimitPerDay) {
                    ToastUtils.showPlainToast(this, "单日充值不多于" + bean.maxLimitPerDay + "元");
                    break;
                }

                Intent intent = new Intent(RechargeActivity.this,
                        PayConfirmActivity.class);

                intent.putExtra("source", source);
                // The amount goes on as the typed string, while pzmoney stays an int.
                intent.putExtra("money", amount);
                intent.putExtra("pzmoney", pzMoney);
                intent.putExtra("rechargebean", bean);
                intent.putExtra("id", loanId);

                startActivity(intent);
                overridePendingTransition(R.anim.go_in_y, R.anim.go_out_alpha);
                break;
            case R.id.recharge_yhzz_ll:
                WebActivity.start(this, "通过银行转账充值",
                        "https://www.stocktrade.example/mobile/recharge_by_bank.html");
                break;
            case R.id.recharge_zfbzz_ll:
                WebActivity.start(this, "通过支付宝转账充值",
                        "https://www.stocktrade.example/mobile/recharge_by_alipay.html");
                break;
            case R.id.ll_right_title:
                onBackPressed();
                break;
        }
    }

    private void loadRechargeInfo() {
        new TypedRequest<>(this)
                .setUrl("https://app.stocktrade.example/trade/recharge").setRequestMode(257)
                .setCallback(new RechargeInfoCallback(this))
                .setParser(new JsonResponseParser(new RechargeTypeToken2(this)))
                .execute();
    }

    /**
     * Trimming makes input of spaces alone count as empty, which disables the button.
     */
    final void refreshButtonState() {
        String amount = amountInput.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            applyButtonStyle(rechargeButton, tabStyles, false);
        } else {
            applyButtonStyle(rechargeButton, tabStyles, true);
        }
    }

    private void applyButtonStyle(TextView btn, int[][] tabStyles, boolean enable) {
        int i = enable ? 0 : 1;
        btn.setBackgroundResource(tabStyles[0][i]);
        btn.setEnabled(enable);
        btn.setTextColor(getResources().getColor(tabStyles[1][i]));
    }

    @Override
    public void onBackPressed() {
        // A page opened with isPeizi true asks through a discard dialog instead of closing at
        // once.
        if (fromPeizi) {
            DialogUtils.showDiscardDialog(this);
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.go_out_alpha, R.anim.go_out_y);

        }
    }

    /**
     * 加载借款列表
     */
    private void loadLoans() {
        // The status header limits the loans requested to the listed status codes, and a loading
        // dialog is shown during the call.
        new TypedRequest<>(this)
                .setRequestMode(259)
                .setUrl("https://app.stocktrade.example/loans")
                .setCallback(new LoansCallback2(this))
                .addHeader("status", "0,1,3,5,6,7,8")
                .setDialog(DialogUtils.showLoadingDialog(this))
                .setParser(new JsonResponseParser(new LoansTypeToken2(this)))
                .execute();
    }

    /**
     * The amount is handed to the callback together with the parsed recharge-loan data, and a
     * loading dialog is shown during the call.
     */
    final void loadRechargeLoan(final double amount) {
        new TypedRequest<>(this)
                .setUrl("https://app.stocktrade.example/loans/recharge_loan").setRequestMode(259)
                .setCallback(new QuickPeiziRechargeCallback(this, amount))
                .setParser(new JsonResponseParser(new RechargeQuickPeiziTypeToken(this)))
                .setDialog(DialogUtils.showLoadingDialog(this)).execute();
    }
}
