/*
 * Runs a phone verification-code login screen. onCreate reads the phone number and a biz code from
 * the intent. initViews binds the views, locks the get-code button and starts a countdown at once,
 * then attaches a text watcher to the code field. The get-code click posts the phone to the start
 * endpoint; the login click posts phone, bizCode and the typed code to the verify endpoint. The
 * single countDownTimer is shared state: startCountDown and onDestroy both cancel any running
 * instance, so at most one timer ticks and none outlives the screen.
 */
package com.mivirel.app.ui;

import android.app.Dialog;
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

public class LoginActivity extends BaseActivity implements
        View.OnClickListener {

    @ViewInject(R.id.ll_left_title)
    LinearLayout backLayout;
    @ViewInject(R.id.login_btn)
    TextView loginButton;
    @ViewInject(R.id.login_info_tv)
    TextView infoText;

    @ViewInject(R.id.login_get_code)
    TextView getCodeButton;
    @ViewInject(R.id.login_code_et)
    EditText codeInput;
    @ViewInject(R.id.login_version)
    TextView versionText;

    /**
     * Taken from the "bizCode" extra, falling back to 1001 when absent, and sent as a header on
     * verify.
     */
    int bizCode;
    private String phone;
    /**
     * True while the get-code button must stay locked; resetGetCode restores the button only when
     * this is false.
     */
    private boolean countingDown = false;
    private CountDownTimer countDownTimer;
    /**
     * Row 0 holds background drawables and row 1 holds text colors; column 0 is the enabled look
     * and column 1 the disabled look, indexed by setButtonState.
     */
    private int[][] colorPairs = {
            {R.drawable.rectangle_circle_buy_btn_yellow,
                    R.drawable.rectangle_layout_light_yellow},
            {R.color.mivirel_color_font_blue_trade,
                    R.color.mivirel_recharge_fond_unable_red}};

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_login);
        bizCode = getIntent().getIntExtra("bizCode", 1001);
        phone = getIntent().getStringExtra("cell");
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void initViews() {
        ViewUtils.inject(this);
        backLayout.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        String versionName = AppContext.getInstance().getPackageInfo().versionName;
        versionText.setText("炒饭 v" + versionName + " 牛股都到碗里来");
        // Locks the get-code button before the timer starts, so it cannot be tapped during the
        // first countdown.
        setGetCodeState(true);
        // 59999 ms with a 1000 ms step is just under one minute of countdown on first entry.
        startCountDown(59999);
        infoText.setText(String.format(getResources().getString(R.string.login_sendcode),
                DataFormatUtils.maskPhone(phone)));
        codeInput.addTextChangedListener(new LoginTextWatcher(this));
        codeInput.setText("");
        infoText.setText(String.format(getResources().getString(R.string.login_sendcode),
                DataFormatUtils.maskPhone(phone)));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_get_code:
                sendCode();
                break;
            case R.id.login_btn:
                submitVerify();
                break;
            case R.id.ll_left_title:
                finish();
                break;
        }
    }

    public void startCountDown(long millisInFuture) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The activity is passed to the timer so it can update this screen; the old timer was
        // cancelled above, so two timers never drive the button at once.
        countDownTimer = new LoginCountdownTimer(this, millisInFuture, 1000L);
        countDownTimer.start();
    }

    /**
     * Sends the trimmed-or-not raw code text as "userInput"; LoginCallback gets the result after
     * JsonResponseParser decodes it with LoginType. Request type 257 matches sendCode.
     */
    public void submitVerify() {
        new TypedRequest<>(this).setCacheKey(
                "https://app.stockapp.example/user/verify")
                .setDialog(DialogUtils.showLoadingDialog(this))
                .setRequestType(257)
                .addHeader("cell", phone)
                .addHeader("bizCode", bizCode + "")
                .addHeader("userInput", codeInput.getText().toString())
                .setCallback(new LoginCallback(this))
                .setParser(
                        new JsonResponseParser(
                                new LoginType(this))).send();
    }

    /**
     * Locks the button before the request goes out, so repeated taps cannot send duplicate
     * requests while it is in flight. The reply is read as a plain BaseBean and handled by
     * LoginCodeCallback.
     */
    private void sendCode() {
        Dialog dialog = DialogUtils.showLoadingDialog(this);
        setGetCodeState(true);
        new TypedRequest<>(this).setCacheKey(
                "https://app.stockapp.example/user/start").setDialog(
                dialog).setRequestType(257).setCallback(new LoginCodeCallback(this))
                .addHeader("cell", phone).setResultClass(BaseBean.class).send();
    }

    /**
     * true sets the flag, disables the button and paints it gray; false clears the flag and then
     * restores the button through resetGetCode.
     */
    void setGetCodeState(boolean count) {

        if (count) {
            countingDown = true;
            getCodeButton.setEnabled(false);
            getCodeButton.setBackgroundColor(getResources().getColor(R.color.mivirel_color_font_gray));
        } else {
            countingDown = false;
            resetGetCode();
        }
    }

    private void resetGetCode() {
        // When reached from setGetCodeState(false) the flag was just cleared, so this always
        // restores the text, enabled state and gray drawable.
        if (!countingDown) {
            getCodeButton.setText(R.string.regist_get_code);
            getCodeButton.setEnabled(true);
            getCodeButton.setBackgroundResource(R.drawable.button_rectangle_gray);
        }
    }

    /**
     * Trims before the empty check, so input of only spaces counts as empty and leaves the login
     * button disabled.
     */
    final void updateLoginButton() {
        if (!TextUtils.isEmpty(codeInput.getText().toString().trim())) {
            setButtonState(loginButton, colorPairs, true);
        } else {
            setButtonState(loginButton, colorPairs, false);
        }
    }

    /**
     * Maps onOrOff to a column: true picks column 0, false column 1. For example, true sets
     * colorPairs[0][0] as background and colorPairs[1][0] as text color, and enables the view.
     */
    private void setButtonState(TextView textView, int[][] colorPairs, boolean onOrOff) {
        int index;
        if (onOrOff) {
            index = 0;
        } else {
            index = 1;
        }
        textView.setBackgroundResource(colorPairs[0][index]);
        textView.setEnabled(onOrOff);
        textView.setTextColor(getResources().getColor(colorPairs[1][index]));
    }

}
