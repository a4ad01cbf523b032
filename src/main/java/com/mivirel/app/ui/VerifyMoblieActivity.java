/*
 * Lets the user type a mobile number, checks its format locally, then sends it to the server's
 * start endpoint. The verify button is enabled while the trimmed input is non-empty; a malformed
 * number only shows a toast. The number is sent as the "cell" header and is also given to
 * VerifyMobileCallback, which handles the reply. On creation the screen also clears the app's
 * loginBoxStarting flag and shows the installed version name.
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
import com.mivirel.app.stock.ToastUtils;
import com.mivirel.app.utils.DataFormatUtils;
import com.mivirel.app.utils.DialogUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * Class
 * @description: 验证手机号界面
 */
public class VerifyMoblieActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.ll_left_title)
    LinearLayout backLayout;

    @ViewInject(R.id.verifymobile_btn)
    TextView verifyButton;

    @ViewInject(R.id.user_longin_et)
    EditText mobileInput;

    @ViewInject(R.id.verify_version)
    TextView versionText;

    private int[][] buttonStyles = new int[][]{
            {R.drawable.rectangle_circle_buy_btn_yellow, R.drawable.rectangle_layout_light_yellow},
            {R.color.mivirel_color_font_blue_trade, R.color.mivirel_recharge_fond_unable_red}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared flag on AppContext is cleared as soon as this screen is created, before its
        // layout is set.
        AppContext.getInstance().loginBoxStarting = false;
        setContentView(R.layout.activity_verifymobile);

        initViews();
    }

    private void initViews() {
        ViewUtils.inject(this);

        backLayout.setOnClickListener(this);
        verifyButton.setOnClickListener(this);

        String versionName = AppContext.getInstance().getPackageInfo().versionName;
        // The version text is built from the installed package's versionName, placed between fixed
        // wording.
        versionText.setText("炒饭 v" + versionName + " 牛股都到碗里来");
        mobileInput.addTextChangedListener(new VerifyMobileTextWatcher(this));
        // The watcher is added before the reset, so the reset passes through the watcher.
        mobileInput.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 「下一步」
            case R.id.verifymobile_btn:
                // A number that fails the check stops here with a toast, and no request is sent.
                if (!DataFormatUtils.isPhoneNumber(mobileInput.getText().toString())) {
                    ToastUtils.showPlainToast(this, "手机号格式不正确，请重新输入");
                } else {
                    // Read once and reused, so the header and the callback see the same string.
                    String mobile = mobileInput.getText().toString();
                    new TypedRequest<>(this)
                            .setCacheKey("https://app.trading-platform.example/user/start")
                            .setDialog(DialogUtils.showLoadingDialog(this))
                            .setRequestMode(257)
                            .setCallback(new VerifyMobileCallback(this, mobile))
                            .addHeader("cell", mobile)
                            .setResultClass(BaseBean.class)
                            .execute();
                }
                break;

            // 「返回」
            case R.id.ll_left_title:
                finish();
                break;
        }
    }

    final void updateVerifyButton() {
        // Whitespace-only input trims to empty and keeps the verify button off.
        if (TextUtils.isEmpty(mobileInput.getText().toString().trim())) {
            setButtonState(verifyButton, buttonStyles, false);
        } else {
            setButtonState(verifyButton, buttonStyles, true);
        }
    }

    private void setButtonState(TextView submit, int buttonStyles[][], boolean isEnabled) {
        int styleIndex = isEnabled ? 0 : 1;
        submit.setBackgroundResource(buttonStyles[0][styleIndex]);
        submit.setEnabled(isEnabled);
        submit.setTextColor(getResources().getColor(buttonStyles[1][styleIndex]));
    }
}
