/*
 * Shows a form for entering an amount to borrow, using limits from a SmartPeiziBean that comes
 * either from the launching intent or, when the intent has none, from a loan-info request. start
 * packs the bean and an already-borrowed total into the intent. onCreate reads them, calls
 * initViews to inject views and attach listeners, then either binds the bean or sends the request.
 * The next button checks the typed amount against the bean's minimum and maximum. If it passes, an
 * interest request is posted whose response goes to SuperLeverInterestCallback together with the
 * typed text.
 */
package com.mivirel.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.bean.SmartPeiziBean;
import com.mivirel.app.callback.RetryListener;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.stock.ToastUtils;
import com.mivirel.app.utils.DataFormatUtils;
import com.mivirel.app.utils.DialogUtils;
import com.mivirel.app.utils.LoadableViewWrapper;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 超级杠杆
 */
public class SuperLeverActivity extends BaseActivity implements View.OnClickListener, RetryListener {

    /**
     * Intent extra key under which start stores the bean and onCreate reads it back.
     */
    private static String extraKey = "super";

    @ViewInject(R.id.ll_left_title)
    LinearLayout leftTitleLayout;
    @ViewInject(R.id.ll_right_title)
    LinearLayout rightTitleLayout;
    /**
     * Limits and rates for the form; updateWarnAmounts and the next-button branch both return
     * early while it is null.
     */
    SmartPeiziBean bean;
    /**
     * Amount already borrowed, added to the typed amount when warn and close levels are computed;
     * it is 0 when the intent carries no value.
     */
    private double totalBorrowMoney;
    private LoadableViewWrapper wrapper;

    @ViewInject(parentId = R.id.wrapper, value = R.id.superveler_next)
    TextView nextButton;

    @ViewInject(parentId = R.id.wrapper, value = R.id.smart_totle)
    TextView totalText;

    @ViewInject(parentId = R.id.wrapper, value = R.id.smart_rate)
    TextView rateText;

    @ViewInject(parentId = R.id.wrapper, value = R.id.smart_warn)
    TextView warnText;

    @ViewInject(parentId = R.id.wrapper, value = R.id.smart_clear)
    TextView clearText;

    @ViewInject(parentId = R.id.wrapper, value = R.id.superlever_et)
    EditText moneyEdit;

    /**
     * Row 0 holds background resources and row 1 holds text colors; column 0 is the enabled look
     * and column 1 the disabled look, picked by setButtonState.
     */
    int[][] stateColors = {
            //0                       1
            {R.drawable.button_account_btn, R.color.mivirel_withdraw_unable_yellow}, //背景
            {R.color.mivirel_color_font_blue_trade, R.color.mivirel_recharge_fond_unable_red} //字体前景色
    };


    public static void start(Context c, SmartPeiziBean bean, double totalBorrowMoney) {
        c.startActivity(new Intent(c, SuperLeverActivity.class).putExtra(extraKey, bean).putExtra("totalBorrowMoney", totalBorrowMoney));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_superlever);
        this.totalBorrowMoney = getIntent().getDoubleExtra("totalBorrowMoney", 0);
        bean = (SmartPeiziBean) getIntent().getSerializableExtra(extraKey);
        initViews();
        // Without a bean the wrapper is handed to the request as its loading view; with one, the
        // fields are filled at once and the content is shown.
        if (bean == null) {
            requestLoanInfo();
        } else {
            bindBean(bean);
            wrapper.showContent();
        }
    }

    private void requestLoanInfo() {
        new TypedRequest<>(this)
                .url("https://app.trading.example/loans/smart_loan")
                .setRequestMode(259)
                .callback(new SuperLeverSmartCallback(this))
                .parser(new JsonResponseParser(new SuperLeverSmartTypeToken(this)))
                .loading(wrapper)
                .execute();
    }

    /**
     * Example: mon 10000, totalBorrowMoney 20000, warn limit 0.9 gives 27000. Does nothing while
     * bean is null.
     */
    void updateWarnAmounts(long mon) {
        if (bean == null) {
            return;
        }
        warnText.setText(DataFormatUtils.formatMoneyWide(((mon + totalBorrowMoney) * bean.getWarnLimit())));
        clearText.setText(DataFormatUtils.formatMoneyWide(((mon + totalBorrowMoney) * bean.getCloseLimit())));
    }

    /**
     * Fills the total and monthly rate, and prefills the amount with the maximum. The int cast
     * truncates, so a maximum of 5000.8 is shown as 5000. The rate is multiplied by 100 before
     * formatting, so 0.015 is passed as 1.5 and followed by %. setText on moneyEdit also fires the
     * watcher attached in initViews, which runs before this method.
     */
    void bindBean(SmartPeiziBean bean) {
        totalText.setText(DataFormatUtils.formatMoneyFloat((float) bean.getMaxSmartLoanMoney()));
        rateText.setText(DataFormatUtils.formatMoneyOneDecimal(bean.getMonthRate() * 100) + "%");
        moneyEdit.setText((int) bean.getMaxSmartLoanMoney() + "");
    }

    private void initViews() {
        wrapper = (LoadableViewWrapper) findViewById(R.id.wrapper);
        // The content layout must be inside the wrapper before ViewUtils.inject, because the
        // fields declared with parentId R.id.wrapper are looked up under it.
        wrapper.setContent(LayoutInflater.from(this).inflate(R.layout.superlever_content, null));

        ViewUtils.inject(this);
        wrapper.setOnRetryListener(this);
        leftTitleLayout.setOnClickListener(this);
        rightTitleLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Passing true selects column 0 of stateColors, the enabled look.
        setButtonState(nextButton, stateColors, true);

        moneyEdit.addTextChangedListener(new SuperLeverAmountWatcher(this));
    }


    @Override
    public void onRetry(View v) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left_title:
                finish();
                break;
            case R.id.ll_right_title:
                WebActivity.start(this, "智能增配-帮助", "https://www.trading.example/mobile/guide_pay.html");
                break;
            case R.id.superveler_next:
                // This raw text, not the parsed number, is what is sent as the borrowMoney header
                // and handed to the callback.
                String money = moneyEdit.getText().toString();
                // If the text is empty or not an integer, moneyNumber stays 0 and is then judged
                // by the minimum check below.
                int moneyNumber = 0;
                try {
                    moneyNumber = Integer.parseInt(moneyEdit.getText().toString());
                } catch (Exception ex) {
                }
                if (bean == null) {
                    return;
                }
                // A maximum below the minimum means no valid amount exists, so the flow stops here
                // with a message naming the minimum.
                if (bean.getMaxSmartLoanMoney() < bean.getMinSmartLoanMoney()) {
                    ToastUtils.showPlainToast(this, "当前可配资金额不足" + bean.getMinSmartLoanMoney() + "，无法使用智能增配");
                    return;
                } else if (moneyNumber > bean.getMaxSmartLoanMoney()) {
                    ToastUtils.showPlainToast(this, "输入金额过大");
                }
                // Example: with minimum 1000, the text "800" gives moneyNumber 800 and the error
                // toast. With a maximum of 2000, the text "1500" passes on to the request.
                if (TextUtils.isEmpty(moneyEdit.getText().toString()) || moneyNumber < bean.getMinSmartLoanMoney()) {
                    ToastUtils.showPlainToast(this, "请输入正确金额");
                } else {

                    // The path segment and the lever and deadline headers are fixed here; only
                    // borrowMoney varies with the input.
                    new TypedRequest<>(this).url(String.format("https://app.trading.example/loans/%s/interest", Integer.valueOf(2)))
                            .setRequestMode(257)
                            .callback(new SuperLeverInterestCallback(this, money))
                            .setHeader("borrowMoney", money)
                            .setHeader("lever", "4")
                            .setHeader("deadline", "1")
                            .parser(new JsonResponseParser(new SuperLeverInterestTypeToken(this)))
                            .loading(DialogUtils.showLoadingDialog(this))
                            .execute();
                }
                break;


        }
    }

    void setButtonState(TextView textView, int[][] stateColors, boolean canClick) {
        // Maps canClick to a column of stateColors: true picks 0 and false picks 1.
        // setEnabled(false) also stops clicks.
        int index = canClick == true ? 0 : 1;
        textView.setBackgroundResource(stateColors[0][index]);
        textView.setEnabled(canClick);
        textView.setTextColor(getResources().getColor(stateColors[1][index]));
    }


}
