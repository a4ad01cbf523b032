/*
 * Drives the verification-code step of registration for a phone number passed in the intent. On
 * creation it injects the views, wires the clicks, disables the get-code button and starts a 59999
 * ms countdown. The timer, the request callbacks and the text watcher are separate classes that
 * reach back into this activity through updateCodeButtonState and updateRegisterButton. The
 * register button first checks the typed code with DataFormatUtils.isSixDigitCode, and only then
 * posts cell, bizCode, code and invite code as request headers. The counting flag and
 * countDownTimer are the state shared between the button-state methods and the timer lifecycle.
 */
package com.mivirel.app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.stock.ToastUtils;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import android.os.CountDownTimer;
import com.mivirel.app.utils.DataFormatUtils;
import com.mivirel.app.utils.DialogUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class RegistActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.ll_left_title)
    LinearLayout back;
    @ViewInject(R.id.regist_code_et)
    EditText userInput;
    @ViewInject(R.id.register_yqm)
    EditText inviteCodeInput;
    @ViewInject(R.id.register_btn)
    TextView done;

    @ViewInject(R.id.regist_info)
    TextView info;
    private String cell;
    /**
     * Business code sent with the verify request; it is 1001 when the intent carries no "bizCode"
     * extra.
     */
    int bizCode;
    @ViewInject(R.id.agree_content)
    View agreetxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        bizCode = getIntent().getIntExtra("bizCode", 1001);

        cell = getIntent().getStringExtra("cell");

        initViews();

        // The string resource is a format with one placeholder, which receives the phone number
        // read from the intent.
        info.setText(String.format(getResources().getString(R.string.login_sendcode), cell));
    }


    private CountDownTimer countDownTimer;

    private boolean counting = false;

    private void initViews() {
        ViewUtils.inject(this);

        back.setOnClickListener(this);
        done.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        agreetxt.setOnClickListener(this);

        // The button starts disabled and gray because a countdown begins right below.
        setCodeButtonState(true);

        startCountDown(59999); // 第一次进入即执行倒计时

        // The watcher is attached before the text is cleared, so setText("") fires it once and the
        // register button gets its state for the empty input at start.
        userInput.addTextChangedListener(new RegistTextWatcher(this));
        userInput.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.regist_get_code:
                requestCode();
                break;
            case R.id.register_btn:
                // An invalid code stops here with a toast, so no request is sent for input that
                // fails the six-digit check.
                if (!DataFormatUtils.isSixDigitCode(userInput.getText().toString())) {
                    ToastUtils.showPlainToast(this, "请输入正确的手机验证码");
                    return;
                }

                submitRegister();
                break;
            case R.id.agree_content:
                String url = "https://www.stockapp.example/mobile/software_permission_agreement.html";
                WebActivity.start(RegistActivity.this, "软件许可使用协议", url);
                break;

            case R.id.ll_left_title:
                finish();
                break;
            default:
                break;
        }
    }

    public void submitRegister() {
        // bizCode becomes a string through + "", and every value travels as a header.
        // JsonResponseParser decodes the reply with RegistTypeToken before RegistCallback gets it.
        new TypedRequest<>(this)
            .setCacheKey("https://app.stockapp.example/user/verify")
            .setDialog(DialogUtils.showLoadingDialog(this))
            .setRequestMode(257)
            .addHeader("cell", cell).addHeader("bizCode", bizCode + "")
            .addHeader("userInput", userInput.getText().toString())
            .addHeader("inviteCode", inviteCodeInput.getText().toString())
            .setCallback(new RegistCallback(this))
            .setParser(new JsonResponseParser(new RegistTypeToken(
                this))).send();
    }

    public void startCountDown(long ms) {
        // Any running timer is cancelled first, so two timers never tick against the same button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The timer ticks every 1000 ms for ms milliseconds; with 59999 the run lasts just under a
        // minute.
        countDownTimer = new RegistCountdownTimer(this, ms, 1000);
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the timer from calling back into this activity after it is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @ViewInject(R.id.regist_get_code)
    TextView getCodeButton;

    private void requestCode() {
        Dialog dialog = DialogUtils.showLoadingDialog(this);

        // The button is disabled before the request goes out, so repeated taps cannot send a
        // second code request while this one is pending.
        setCodeButtonState(true);

        new TypedRequest<>(this).setCacheKey("https://app.stockapp.example/user/start").setDialog(dialog)
            .setRequestMode(257).setCallback(new RegistCodeCallback(this))
            .addHeader("cell", cell).setResultClass(BaseBean.class).send();
    }

    // Lets the timer and callback classes of this package change the code button state.
    static void updateCodeButtonState(RegistActivity activity, boolean refreshing) {
        activity.setCodeButtonState(refreshing);
    }

    /**
     * true marks a countdown as running and grays out the button; false clears the flag and lets
     * resetCodeButton restore the label, the enabled state and the background.
     */
    private void setCodeButtonState(boolean refreshing) {
        if (refreshing) {
            counting = true;
            getCodeButton.setEnabled(false);
            getCodeButton.setBackgroundColor(getResources().getColor(
                R.color.mivirel_color_font_gray));
        } else {
            counting = false;
            resetCodeButton();
        }
    }

    private void resetCodeButton() {
        // The guard passes only when no countdown is marked as running.
        if (counting == false) {
            getCodeButton.setText(R.string.regist_get_code);
            getCodeButton.setEnabled(true);
            getCodeButton.setBackgroundResource(R.drawable.button_rectangle_gray);
        }
    }

    /**
     * Row 0 holds backgrounds and row 1 text colors; column 0 is the enabled style and column 1
     * the disabled one.
     */
    private int[][] buttonColors = {
            {
                    R.drawable.rectangle_circle_buy_btn_yellow,
                    R.drawable.rectangle_layout_light_yellow
            },
            {
                    R.color.mivirel_color_font_blue_trade,
                    R.color.mivirel_recharge_fond_unable_red
            }
    };

    final void updateRegisterButton() {
        // The input is trimmed first, so a code made only of spaces leaves the button disabled.
        if (TextUtils.isEmpty(userInput.getText().toString().trim())) { // 验证码
            this.applyButtonStyle(done, buttonColors, false);
        } else {
            this.applyButtonStyle(done, buttonColors, true);
        }
    }

    private void applyButtonStyle(TextView button, int[][] colors, boolean valid) {
        // valid picks column 0 and invalid picks column 1: for false, the background is
        // rectangle_layout_light_yellow and the text uses mivirel_recharge_fond_unable_red.
        int index = (valid) ? 0 : 1;

        button.setBackgroundResource(colors[0][index]);
        button.setEnabled(valid);
        button.setTextColor(getResources().getColor(colors[1][index]));
    }
}
