/*
 * Verifies the user with an SMS code sent to the stored phone number, which is shown masked.
 * Requesting a code disables the code button first. startCountDown runs an SmsCountDownTimer that
 * ticks every second, and setCodeButtonCounting(false) restores the button, with countingDown
 * guarding resetCodeButton. The next button is enabled while the code input is non-empty; it posts
 * bizCode and the typed code and passes the parsed reply to PhoneVerifyCallback. Any running timer
 * is cancelled on destroy.
 */
package com.mivirel.app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.AppContext;
import com.mivirel.app.R;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import android.os.CountDownTimer;
import com.mivirel.app.utils.DataFormatUtils;
import com.mivirel.app.utils.DialogUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * Class
 * @description: 验证手机界面
 */
public class ValidatePhoneActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.ll_left_title)
    LinearLayout backLayout;

    @ViewInject(R.id.phone_next)
    TextView nextButton;

    @ViewInject(R.id.validatephone_getcode)
    TextView codeButton;

    @ViewInject(R.id.validatephone_code)
    EditText codeInput;

    @ViewInject(R.id.validate_moble)
    TextView mobileText;

    /**
     * Sent as decimal text alongside the typed code; as an int field it is 0 unless assigned.
     */
    int bizCode;

    private CountDownTimer countDownTimer;

    /**
     * True while a countdown runs; while it is set, resetCodeButton does nothing.
     */
    private boolean countingDown = false;

    private int[][] buttonStyles = new int[][]{
            {R.drawable.rectangle_circle_buy_btn_yellow, R.drawable.rectangle_layout_light_yellow},
            {R.color.mivirel_color_font_blue_trade, R.color.mivirel_recharge_fond_unable_red}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validatephone);

        initViews();
    }

    private void initViews() {
        ViewUtils.inject(this);

        backLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        codeButton.setOnClickListener(this);

        String cell = AppContext.getInstance().getPreference("cell", "").toString();
        mobileText.setText(DataFormatUtils.maskPhone(cell));
        // The field is cleared before the watcher is added, so the reset does not trigger it.
        codeInput.setText("");
        codeInput.addTextChangedListener(new PhoneTextWatcher(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 获取验证码
            case R.id.validatephone_getcode:
                sendCode();
                break;

            // 下一步按钮
            case R.id.phone_next:
                verifyCode();
                break;

            // 返回
            case R.id.ll_left_title:
                finish();
                break;
        }
    }

    private void sendCode() {
        // The button is locked before the request is sent, so repeated taps cannot fire several
        // SMS requests while one is pending.
        setCodeButtonCounting(true);
        new TypedRequest<>(this)
                .setCacheKey("https://app.trading-platform.example/user/update_password_sms")
                .setDialog(DialogUtils.showLoadingDialog(this))
                .setRequestMode(257)
                .setCallback(new SmsCodeCallback(this))
                .setResultClass(BaseBean.class)
                .execute();
    }

    private void verifyCode() {
        new TypedRequest<>(this)
                .setCacheKey("https://app.trading-platform.example/user/update_verify")
                .setDialog(DialogUtils.showLoadingDialog(this))
                .setRequestMode(257)
                .addHeader("bizCode", bizCode + "")
                .addHeader("userInput", codeInput.getText().toString())
                .setCallback(new PhoneVerifyCallback(this))
                .setParser(new JsonResponseParser(new PhoneLoginTypeToken(this)))
                .execute();
    }

    void setCodeButtonCounting(boolean counting) {
        if (counting) {
            countingDown = true;
            codeButton.setEnabled(false);
            // The grey background and disabled state mark the countdown; the label is not touched
            // here.
            codeButton.setBackgroundColor(getResources().getColor(R.color.mivirel_color_font_gray));
        } else {
            // The flag must be cleared first, or resetCodeButton would skip the reset.
            countingDown = false;
            resetCodeButton();
        }
    }

    private void resetCodeButton() {
        // Restores the label, enabled state and drawable only when no countdown is active.
        if (!this.countingDown) {
            codeButton.setText(R.string.regist_get_code);
            codeButton.setEnabled(true);
            codeButton.setBackgroundResource(R.drawable.button_rectangle_gray);
        }
    }

    final void updateNextButton() {
        // Whitespace-only input trims to empty and keeps the next button off.
        if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
            setButtonState(nextButton, buttonStyles, false);
        } else {
            setButtonState(nextButton, buttonStyles, true);
        }
    }

    private void setButtonState(TextView submit, int buttonStyles[][], boolean isEnabled) {
        int styleIndex = isEnabled ? 0 : 1;
        submit.setBackgroundResource(buttonStyles[0][styleIndex]);
        submit.setEnabled(isEnabled);
        submit.setTextColor(getResources().getColor(buttonStyles[1][styleIndex]));
    }

    public void startCountDown(long millUntilFinished) {
        // Cancelling the old timer keeps only one countdown alive, so two timers never drive the
        // button at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // With a 1000 ms interval, a 60000 ms duration gives about 60 ticks.
        countDownTimer = new SmsCountDownTimer(this, millUntilFinished, 1000L);
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer's ticks once the activity is being destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
