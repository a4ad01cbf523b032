/*
 * Confirms a recharge with an SMS code. onCreate reads the amount, loan id and bank details from
 * the intent, locks the get-code button, starts a countdown of just under 60 seconds and sends the
 * recharge request that issues the code; the get-code button repeats that request. The pay button
 * needs a six-digit code and a commBean, then either opens the six-box trade password dialog or
 * calls verifyRecharge with an empty password. queryOrderStatus polls the order after a 5-second
 * delay, and pollOrderIfPending repeats it while the status is non-blank; each request is kept in
 * pendingRequests so that removeTask can cancel it.
 */
package com.mivirel.app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.ActivityStack;
import com.mivirel.app.AppContext;
import com.mivirel.app.R;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.CommBean;
import com.mivirel.app.bean.RechargeBean;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.stock.ToastUtils;
import android.os.CountDownTimer;
import com.mivirel.app.utils.DataFormatUtils;
import com.mivirel.app.utils.DialogUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 支付确认界面
 *
 */
public class PayConfirmActivity extends BaseActivity implements View.OnClickListener {


    /**
     * The right title closes the screen with an exit animation.
     */
    @ViewInject(R.id.ll_right_title)
    LinearLayout rightTitleLayout;
    @ViewInject(R.id.pay_btn)
    TextView payButton;
    @ViewInject(R.id.payconfirm_getcode)
    TextView getCodeButton;
    @ViewInject(R.id.payconfirm_phone)
    TextView phoneText;
    @ViewInject(R.id.payconfirm_bank)
    TextView bankText;
    @ViewInject(R.id.payconfirm_code_et)
    EditText codeEdit;

    protected String orderNo;
    /**
     * Holds the id extra, which is sent as the loanId header.
     */
    String source;
    /**
     * Sent as the amount header and shown in the password dialog.
     */
    String money; // 入金金额
    /**
     * May be null; initData then uses the stored cell number and leaves the bank line unset.
     */
    RechargeBean rechargeBean;
    private String cellPhone;
    /**
     * Only one timer runs at a time: startCountdown cancels the previous one and onDestroy cancels
     * the last.
     */
    CountDownTimer countdownController;
    /**
     * Holds order_id and needVerifyPassword; it is not assigned in this class, and pay refuses to
     * proceed while it is null.
     */
    CommBean commBean;
    int pzMoney;

    private Dialog loadingDialog;
    int sourceType = 0;
    /**
     * While true, resetCodeButton returns without re-enabling the button.
     */
    private boolean codeSending = false;
    String verifyCode;

    /**
     * Row 0 holds backgrounds and row 1 holds text colours; column 0 is the enabled look and
     * column 1 the disabled look, picked by applyButtonStyle.
     */
    private int[][] buttonColors = {
            {R.drawable.rectangle_circle_buy_btn_yellow,
                    R.drawable.rectangle_layout_light_yellow},
            {R.color.mivirel_color_font_blue_trade,
                    R.color.mivirel_recharge_fond_unable_red}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payconfirm);
        initData();
        // The code button is locked before the countdown and the request, so it cannot be tapped
        // while the first code is being sent.
        setCodeButtonBusy(true);
        // 59999 ms ticked every 1000 ms, so the timer finishes just under a minute after it
        // starts.
        startCountdown(59999);
        requestRecharge();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so it no longer fires into this finished activity.
        if (countdownController != null) {
            countdownController.cancel();
        }
    }

    private void initData() {
        ViewUtils.inject(this);
        sourceType = getIntent().getIntExtra("source", 0);
        money = getIntent().getStringExtra("money");
        pzMoney = getIntent().getIntExtra("pzmoney", 0);
        rechargeBean = (RechargeBean) getIntent().getSerializableExtra(
                "rechargebean");
        source = getIntent().getStringExtra("id");

        // Stored cell number, used when the intent bean has none.
        cellPhone = AppContext.getInstance().getPreference("cell", "")
                .toString();
        // The bean's cell is used unless the bean is missing or its cell is blank.
        if (rechargeBean == null || DataFormatUtils.isBlank(rechargeBean.cell)) {
            phoneText.setText(DataFormatUtils.maskPhone(cellPhone));
        } else {
            phoneText.setText(DataFormatUtils
                    .maskPhone(rechargeBean.cell));
        }

        if (rechargeBean != null) {
            bankText.setText(rechargeBean.bankName + " 尾号" + rechargeBean.endNumber);
        }

        rightTitleLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);

        codeEdit.addTextChangedListener(new PayConfirmTextWatcher(this));
        // Setting the text after the watcher is attached makes the watcher run once on the empty
        // field.
        codeEdit.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.payconfirm_getcode:
                requestRecharge();
                break;

            case R.id.pay_btn:
                // The format is checked first, so an invalid code is reported even before any code
                // has been requested.
                if (!DataFormatUtils.isSixDigitCode(codeEdit.getText()
                        .toString())) {
                    ToastUtils.showPlainToast(this, "请输入正确的手机验证码");
                    break;
                }
                if (commBean == null) {
                    ToastUtils.showPlainToast(this, "请先获取验证码");
                    break;
                }
                // With needVerifyPassword set, the password dialog gathers the trade password;
                // otherwise an empty string is sent.
                if (commBean.needVerifyPassword) {
                    showPasswordDialog();
                } else {
                    verifyRecharge("");
                }
                break;

            case R.id.ll_right_title:
                finish();
                overridePendingTransition(R.anim.go_out_alpha, R.anim.go_out_y);
                break;

            default:
                break;
        }
    }

    /**
     * Locks the code button first; the response goes to SendCodeCallback and is parsed via
     * SendCodeTypeToken.
     */
    private void requestRecharge() {
        Dialog dialog = DialogUtils.showLoadingDialog(this);
        setCodeButtonBusy(true);

        new TypedRequest<>(this)
                .setCacheKey("https://api.example/trade/recharge")
                .setDialog(dialog)
                .setRequestMode(257)
                .addHeader("amount", money).addHeader("loanId", source)
                .setCallback(new SendCodeCallback(this))
                .setParser(new JsonResponseParser(new SendCodeTypeToken(this)))
                .execute();
    }

    /**
     * Sends the typed code, the order id and the trade password (empty when none is needed);
     * commBean must be non-null, which the pay button checks.
     */
    public void verifyRecharge(String tradePptype) {

        new TypedRequest<>(this)
                .setCacheKey("https://api.example/trade/verify_recharge")
                .setDialog(DialogUtils.showLoadingDialog(this))
                .setRequestMode(257)
                .addHeader("code", codeEdit.getText().toString())
                .addHeader("orderId", commBean.order_id)
                .addHeader("tradePassword", tradePptype)
                .setCallback(new PayResultCallback(this))
                .setResultClass(BaseBean.class)
                .execute();
    }

    /**
     * Built with a 5000 ms delay, executed, then tracked in pendingRequests; commBean must already
     * be set.
     */
    public void queryOrderStatus() {

        HttpResponse2 request = new TypedRequest<>(this)
                .setUrl("https://api.example/trade/query_order_status")
                .setRequestMode(257)
                .setRequestMode(257)
                .addHeader("orderId", commBean.order_id)
                .setCallback(new PayStatusCallback(this))
                .setParser(new JsonResponseParser(new PayStatusTypeToken(this)))
                .setDelay(5000L);
        request.execute();
        pendingRequests.add(request);
    }

    /**
     * Any non-blank status, for example "1", schedules another delayed query; a null or blank
     * status ends polling.
     */
    public void pollOrderIfPending(String order_status) {
        if (!DataFormatUtils.isBlank(order_status)) {
            queryOrderStatus();
        }
    }

    /**
     * A request whose task is null is neither cancelled nor removed from pendingRequests.
     */
    void removeTask(HttpResponse2 request) {
        if (request.getTask() != null) {
            request.getTask().cancel();
            pendingRequests.remove(request);
        }
    }

    final void stopStatusQuery() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showPasswordDialog() {
        // A new dialog is created each time pay needs a password.
        Dialog dialog = new Dialog(this, R.style.MyDialog_Theme);
        dialog.setContentView(R.layout.dialog_write_tradepw_new);
        bindPasswordDialog(dialog);
        dialog.show();
    }

    private void bindPasswordDialog(Dialog passwordDialog) {
        EditText editText = (EditText) passwordDialog
                .findViewById(R.id.regist_tread_password_et);
        ImageView imageViewClosePwdDialog = (ImageView) passwordDialog
                .findViewById(R.id.dialog_tradepw_cancle);
        TextView tvdntradepwmoneyTv = (TextView) passwordDialog
                .findViewById(R.id.tradepw_money_tv);
        TextView dntradepwmoneyTv = (TextView) passwordDialog
                .findViewById(R.id.tradepw_money);

        ImageView tradeInput1 = (ImageView) passwordDialog
                .findViewById(R.id.tread_input_1);
        ImageView tradeInput2 = (ImageView) passwordDialog
                .findViewById(R.id.tread_input_2);
        ImageView tradeInput3 = (ImageView) passwordDialog
                .findViewById(R.id.tread_input_3);
        ImageView tradeInput4 = (ImageView) passwordDialog
                .findViewById(R.id.tread_input_4);
        ImageView tradeInput5 = (ImageView) passwordDialog
                .findViewById(R.id.tread_input_5);
        ImageView tradeInput6 = (ImageView) passwordDialog
                .findViewById(R.id.tread_input_6);

        // The input field is stretched to the full screen width.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                AppContext.screenWidth, FrameLayout.LayoutParams.MATCH_PARENT);
        editText.setLayoutParams(params);

        // Neither back nor an outside tap closes the dialog; only the close icon's
        // CancelDialogListener does.
        passwordDialog.setCancelable(false);
        passwordDialog.setCanceledOnTouchOutside(false);

        // Runs once the dialog is shown and is given the input field.
        passwordDialog.setOnShowListener(new ShowKeyboardListener(this,
                editText));
        dntradepwmoneyTv.setText(this.money + " 元");

        imageViewClosePwdDialog.setOnClickListener(new CancelDialogListener(
                this, passwordDialog));

        // The six boxes, in order, are passed to CodeInputWatcher together with the input field
        // and the dialog.
        ImageView[] times = new ImageView[]{tradeInput1, tradeInput2,
                tradeInput3, tradeInput4, tradeInput5, tradeInput6};

        editText.addTextChangedListener(new CodeInputWatcher(this, editText,
                times, passwordDialog));
    }

    /**
     * Cancels any running timer first, so repeated calls never leave two countdowns ticking.
     */
    public void startCountdown(long ms) {
        if (countdownController != null) {
            countdownController.cancel();
        }
        countdownController = new PayConfirmCountdownTimer(this, ms, 1000L);
        countdownController.start();
    }

    /**
     * busy=true sets codeSending and greys out the button; busy=false clears codeSending first so
     * that resetCodeButton goes through.
     */
    void setCodeButtonBusy(boolean busy) {
        if (busy) {
            codeSending = true;
            getCodeButton.setEnabled(false);
            getCodeButton.setBackgroundColor(getResources().getColor(
                    R.color.mivirel_color_font_gray));
        } else {
            codeSending = false;
            resetCodeButton();
        }
    }

    private void resetCodeButton() {
        if (codeSending) {
            return;
        }
        // Restores the get-code label, the enabled state and the normal background.
        getCodeButton.setText(R.string.regist_get_code);
        getCodeButton.setEnabled(true);
        getCodeButton.setBackgroundResource(R.drawable.button_rectangle_gray);
    }

    final void refreshPayButton() {
        // Whitespace-only input counts as empty; any other text enables pay, and the six-digit
        // check is left to onClick.
        if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
            applyButtonStyle(payButton, buttonColors, false);
        } else {
            applyButtonStyle(payButton, buttonColors, true);
        }
    }

    private void applyButtonStyle(TextView button,
                                  int[][] colors, boolean enabled) {

        // Enabled picks column 0 and disabled picks column 1; for example, false uses colors[0][1]
        // as the background and colors[1][1] as the text colour.
        int ref;
        if (enabled) {
            ref = 0;
        } else {
            ref = 1;
        }
        button.setBackgroundResource(colors[0][ref]);
        button.setEnabled(enabled);
        button.setTextColor(getResources().getColor(
                colors[1][ref]));
    }

    // 关闭前面的配资、支付和充值页面
    final void finishOldActivities() {
        ActivityStack.getInstance().finishActivityByClass(
                QuickPeiziActivity.class);
        ActivityStack.getInstance().finishActivityByClass(
                PayBenjinActivity.class);
        ActivityStack.getInstance().finishActivityByClass(
                QuickPeiziActivity.class);
        ActivityStack.getInstance().finishActivityByClass(RechargeActivity.class);
    }

}
