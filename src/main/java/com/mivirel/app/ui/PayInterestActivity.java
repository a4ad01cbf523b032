/*
 * Lets the user pay interest for a term: it shows the interest from the intent and the first term
 * from the comma-separated months extra. Tapping the term row opens SelectMonthActivity with
 * request code 1, and the picked term updates the day label and re-queries interest for loan type
 * 2. The agreement toggle enables or disables the ok button, which sends the smart_loan request
 * with lever, principal and term. The protocol link opens a page built from principal and month.
 */
package com.mivirel.app.ui;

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

/**
 * 付利息
 *
 */
public class PayInterestActivity extends BaseActivity implements
        View.OnClickListener {
    @ViewInject(R.id.ll_left_title)
    LinearLayout leftTitleLayout;
    @ViewInject(R.id.ll_right_title)
    LinearLayout rightTitleLayout;
    @ViewInject(R.id.interest_select)
    LinearLayout selectLayout;
    @ViewInject(R.id.interest_ok)
    TextView okButton;
    @ViewInject(R.id.interest_agree)
    ImageView agreeIcon;
    @ViewInject(R.id.interest_agree_tv)
    TextView agreeText;
    @ViewInject(R.id.super_margin)
    TextView marginText;
    @ViewInject(R.id.interest_xy_tv)
    TextView xyText;
    @ViewInject(R.id.payinterest_month)
    TextView monthText;

    /**
     * Current term as an integer string; Integer.parseInt reads it for the day label.
     */
    private String month;
    /**
     * Comma-separated list of offered terms, passed unchanged to the picker.
     */
    private String months;
    double interest; // 利息保证金
    private int lever; // 杠杆倍率
    String principal; // 配资本金

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payinterest);

        // Missing numeric extras default to 0; a missing months extra makes initViews throw.
        interest = getIntent().getDoubleExtra("interest", 0);
        lever = getIntent().getIntExtra("lever", 0);
        principal = getIntent().getStringExtra("principal");
        months =getIntent().getStringExtra("months");

        initViews();
    }

    private void initViews() {
        ViewUtils.inject(this);
        // The agreement starts ticked, so the first toggle disables ok.
        agreeIcon.setSelected(true);
        marginText.setText(DataFormatUtils.formatMoneyWide(interest));

        // Takes the first term: "1,2,3" gives index 1 and month "1"; "2" has no comma, so month is
        // the whole string.
        int monthEnd = months.indexOf(",");
        monthEnd = monthEnd < 0 ? months.length() : monthEnd;
        month = months.substring(0, monthEnd);
        // 30 days per month: "2" shows as 2个月(60天).
        monthText.setText(month + "个月(" + Integer.parseInt(month) * 30 + "天)");

        leftTitleLayout.setOnClickListener(this);
        rightTitleLayout.setOnClickListener(this);
        selectLayout.setOnClickListener(this);
        okButton.setOnClickListener(this);
        agreeIcon.setOnClickListener(this);
        agreeText.setOnClickListener(this);
        xyText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.interest_select:
                // Request code 1 matches the check in onActivityResult.
                startActivityForResult(
                        new Intent(this, SelectMonthActivity.class)
                                .putExtra("months", months)
                                .putExtra("month", month),
                        1);
                break;
            case R.id.interest_agree:
                toggleAgree();
                break;
            case R.id.interest_agree_tv:
                toggleAgree();
                break;
            case R.id.interest_xy_tv:
                // This protocol page takes the principal as borrowMoney and the term as deadline,
                // with no lever.
                WebActivity
                        .start(this,
                                "委托操盘协议",
                                String.format(
                                        "https://api.example/loans/2/protocol_type?borrowMoney=%s&deadline=%s",
                                        principal, month));
                break;
            case R.id.interest_ok:
                // Sends the lever, the principal as borrowMoney and the term as deadline; the
                // reply goes to PayInterestCallback2 and is parsed via QuickPeiziPayTypeToken.
                new TypedRequest<>(this)
                        .setCacheKey("https://api.example/loans/smart_loan")
                        .setRequestMode(257)
                        .setCallback(new PayInterestCallback2(this))

                        .addHeader("lever", lever + "")
                        .addHeader("borrowMoney", principal + "")
                        .addHeader("deadline", month)
                        .setParser(new JsonResponseParser(new QuickPeiziPayTypeToken(this)))
                        .execute();
                break;

            case R.id.ll_left_title:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Unticking greys out ok and disables it; ticking restores its normal background, text colour
     * and enabled state.
     */
    private void toggleAgree() {
        if (agreeIcon.isSelected()) {
            agreeIcon.setSelected(false);
            okButton.setBackgroundResource(R.color.mivirel_withdraw_unable_yellow);
            okButton.setEnabled(false);
            okButton.setTextColor(getResources().getColor(R.color.mivirel_recharge_fond_unable_red));
        } else {
            agreeIcon.setSelected(true);
            okButton.setBackgroundResource(R.drawable.button_account_btn);
            okButton.setEnabled(true);
            okButton.setTextColor(getResources().getColor(R.color.mivirel_color_font_blue_trade));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or a cancelled pick leaves month unchanged.
        if (requestCode == 1
                && resultCode == RESULT_OK) {
            month = data.getStringExtra("month");
            monthText.setText(month + "个月(" + Integer.parseInt(month) * 30
                    + "天)");
            requestInterest();
        }
    }

    /**
     * Uses loan type 2 in the path and sends the principal as borrowMoney, where the type 1
     * request in PayBenjinActivity sends it as principal.
     */
    private void requestInterest() {
        new TypedRequest<>(this)
                .setUrl(String.format("https://api.example/loans/%s/interest", 2))
                .setRequestMode(257)
                .setCallback(new InterestCallback(this))

                .addHeader("borrowMoney", principal)
                .addHeader("lever", lever + "")
                .addHeader("deadline", month)

                .setParser(new JsonResponseParser(new InterestTypeToken(this)))
                .setDialog(DialogUtils.showLoadingDialog(this))
                .execute();
    }

}
