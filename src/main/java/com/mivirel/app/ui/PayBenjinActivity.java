/*
 * Shows what must be paid for a chosen term: the interest, the principal and their sum, plus any
 * fee waiver, all from intent extras. The term starts as the first entry of the comma-separated
 * months extra. Tapping the term row opens SelectMonthActivity with request code 1; its result
 * updates month and the day label and re-requests interest for loan type 1. The agreement toggle
 * enables or disables the next button, which sends the recharge request, and the protocol link
 * opens a web page built from month, principal and lever.
 */
package com.mivirel.app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.utils.DataFormatUtils;
import com.mivirel.app.utils.DialogUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class PayBenjinActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.ll_left_title)
    LinearLayout leftTitleLayout;
    @ViewInject(R.id.ll_right_title)
    LinearLayout rightTitleLayout;
    @ViewInject(R.id.paybenjin_select)
    LinearLayout selectLayout;
    @ViewInject(R.id.paybenjin_next)
    TextView nextButton;
    @ViewInject(R.id.paybenjin_agree)
    ImageView agreeIcon;
    @ViewInject(R.id.paybenjin_agree_tv)
    TextView agreeText;
    @ViewInject(R.id.paybenjin_xy_tv)
    TextView xyText;

    @ViewInject(R.id.peizi_margin)
    TextView marginText;
    @ViewInject(R.id.peizi_free_fee)
    TextView freeFeeText;
    @ViewInject(R.id.paybenjin_month)
    TextView monthText;
    @ViewInject(R.id.peizi_money)
    TextView moneyText;
    @ViewInject(R.id.pay_totle)
    TextView totalText;

    /**
     * Must hold an integer string, since the day label parses it with Integer.parseInt.
     */
    String month; // 所选期限(月数)
    /**
     * Comma-separated list of the terms offered; passed unchanged to the picker.
     */
    private String months;
    int lever; // 杠杆倍率
    double interest; // 利息
    /**
     * Kept as a string and parsed with Double.parseDouble for the displayed amounts, so it must be
     * numeric.
     */
    String principal; // 配资本金
    /**
     * Zero or less hides the waiver line in refreshAmounts.
     */
    double freeTotalFee; // 减免的利息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paybenjin);
        // Missing numeric extras default to 0; a missing months or principal extra makes initViews
        // throw.
        interest = getIntent().getDoubleExtra("interest", 0);
        lever = getIntent().getIntExtra("lever", 0);
        principal = getIntent().getStringExtra("principal");
        freeTotalFee = getIntent().getDoubleExtra("freeTotalFee", 0);
        months = getIntent().getStringExtra("months");
        initViews();
    }

    private void initViews() {
        ViewUtils.inject(this);
        // Takes the first term: for "3,6,12" indexOf gives 1 and month becomes "3"; for "6"
        // indexOf gives -1, so the end falls back to the length and month is "6".
        int monthEnd = months.indexOf(",");
        monthEnd = monthEnd < 0 ? months.length() : monthEnd;
        month = months.substring(0, monthEnd); // 取months中第一个月份
        moneyText.setText(DataFormatUtils.formatMoneyWide(Double.parseDouble(principal)));

        // Runs after month is set because it parses month for the day label.
        refreshAmounts();

        // The agreement starts ticked, so the first tap on it or on its text disables next.
        agreeIcon.setSelected(true);

        leftTitleLayout.setOnClickListener(this);
        rightTitleLayout.setOnClickListener(this);
        selectLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        agreeIcon.setOnClickListener(this);
        agreeText.setOnClickListener(this);
        xyText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.paybenjin_select:
                // Request code 1 is the one onActivityResult checks for.
                startActivityForResult(
                        new Intent(this, SelectMonthActivity.class)
                                .putExtra("months", months)
                                .putExtra("month", month),
                        1);
                break;
            case R.id.paybenjin_agree:
                toggleAgree();
                break;
            case R.id.paybenjin_agree_tv:
                toggleAgree();
                break;
            case R.id.paybenjin_xy_tv:
                // The protocol page is parameterised by the current term, the principal and the
                // lever.
                WebActivity.start(
                        this,
                        "委托操盘协议",
                        String.format(
                                "https://api.example/loans/1/protocol_type?deadline=%s&principal=%s&lever=%s",
                                month, principal, lever));
                break;
            case R.id.paybenjin_next:
                goRecharge();
                break;
            case R.id.ll_left_title:
                finish();
                break;

            default:
                break;
        }
    }

    private void toggleAgree() {
        if (agreeIcon.isSelected()) {
            agreeIcon.setSelected(false);
            nextButton.setBackgroundResource(R.color.mivirel_withdraw_unable_yellow);
            nextButton.setEnabled(false);
            nextButton.setTextColor(getResources().getColor(R.color.mivirel_recharge_fond_unable_red));
        } else {
            agreeIcon.setSelected(true);
            nextButton.setBackgroundResource(R.drawable.button_account_btn);
            nextButton.setEnabled(true);
            nextButton.setTextColor(getResources().getColor(R.color.mivirel_color_font_blue_trade));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or any other request code leaves month and the amounts unchanged.
        if (requestCode == 1
                && resultCode == RESULT_OK) {
            month = data.getStringExtra("month"); // 取month
            // Days are counted as 30 per month: "6" shows as 6个月(180天).
            monthText.setText(month + "个月(" + Integer.parseInt(month) * 30 + "天)");
            requestInterest();
        }
    }

    /**
     * Asks the loan type 1 interest endpoint for the current principal, lever and term;
     * PayInterestCallback receives this activity.
     */
    private void requestInterest() {
        new TypedRequest<>(this)
                .setUrl(String.format("https://api.example/loans/%s/interest", 1))
                .setRequestMode(257)
                .setCallback(new PayInterestCallback(this))
                .addHeader("principal", principal)
                .addHeader("lever", lever + "")
                .addHeader("deadline", month)
                .setParser(new JsonResponseParser(new PayInterestType(this)))
                .setDialog(DialogUtils.showLoadingDialog(this))
                .execute();
    }

    /**
     * Fills every amount from the fields; with interest 300 and principal "10000" the total reads
     * as a formatted 10300.
     */
    final void refreshAmounts() {
        marginText.setText(DataFormatUtils.formatMoneyWide(interest));
        monthText.setText(month + "个月(" + Integer.parseInt(month) * 30 + "天)");

        if (freeTotalFee <= 0) {
            freeFeeText.setVisibility(View.GONE);
        } else {
            freeFeeText.setVisibility(View.VISIBLE);
            freeFeeText.setText("已为您减免利息" + DataFormatUtils.formatMoneyWide(freeTotalFee) + "元");
        }

        totalText.setText(DataFormatUtils.formatMoneyWide(interest + Double.parseDouble(principal)));
    }

    /**
     * Sends no headers; RechargeCallback receives this activity and loadingDialog.
     */
    private void goRecharge() {
        Dialog loadingDialog = DialogUtils.showLoadingDialog(this);
        new TypedRequest<>(this)
                .setUrl("https://api.example/trade/recharge")
                .setRequestMode(257)
                .setDialog(DialogUtils.showLoadingDialog(this))
                .setCallback(new RechargeCallback(this, loadingDialog))
                .setParser(new JsonResponseParser(new RechargeType(this)))
                .execute();
    }

}
