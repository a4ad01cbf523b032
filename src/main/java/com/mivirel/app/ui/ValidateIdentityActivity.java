/*
 * Collects an ID card number and sends it to the server for identity checking, with the user's
 * nickname shown from preferences. An IdentityTextWatcher is attached to the input.
 * updateNextButton enables the next button only while the trimmed input is non-empty. Tapping next
 * posts the raw text and hands the reply to IdentityVerifyCallback.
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
import com.mivirel.app.utils.DialogUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * Class
 * @description: 验证身份界面
 */
public class ValidateIdentityActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.ll_left_title)
    LinearLayout backLayout;

    @ViewInject(R.id.identity_next)
    TextView nextButton;

    @ViewInject(R.id.validate_id_nick)
    TextView nickText;

    @ViewInject(R.id.validatecard_et)
    EditText cardInput;

    /**
     * Row 0 holds backgrounds and row 1 holds text colours; column 0 is the enabled look and
     * column 1 the disabled look.
     */
    private int[][] buttonStyles = new int[][]{
            {R.drawable.rectangle_circle_buy_btn_yellow, R.drawable.rectangle_layout_light_yellow},
            {R.color.mivirel_color_font_blue_trade, R.color.mivirel_recharge_fond_unable_red}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validate_identity);

        initViews();
    }

    // @formatter:off
    private void initViews() {
        ViewUtils.inject(this);

        backLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        nickText.setText(AppContext.getInstance().getPreference("nick", "").toString());
        // The field is cleared before the watcher is attached, so this reset does not reach the
        // watcher.
        cardInput.setText("");
        cardInput.addTextChangedListener(new IdentityTextWatcher(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.identity_next:
                new TypedRequest<>(this)
                        .setCacheKey("https://app.trading-platform.example/user/verify_id_card")
                        .addHeader("idCard", cardInput.getText().toString())
                        .setDialog(DialogUtils.showLoadingDialog(this))
                        .setRequestMode(257)
                        .setCallback(new IdentityVerifyCallback(this))
                        .setResultClass(BaseBean.class)
                        .execute();
                break;

            case R.id.ll_left_title:
                finish();
                break;
        }
    }

    final void updateNextButton() {
        // Whitespace-only input such as "   " trims to empty and keeps the button disabled.
        if (TextUtils.isEmpty(cardInput.getText().toString().trim())) {
            setButtonState(nextButton, buttonStyles, false);
        } else {
            setButtonState(nextButton, buttonStyles, true);
        }
    }
    // @formatter:on

    private void setButtonState(TextView submit, int buttonStyles[][], boolean isEnabled) {
        // Example: false gives index 1, so the button takes buttonStyles[0][1] as background and
        // buttonStyles[1][1] as text colour, and taps are blocked.
        int styleIndex = isEnabled ? 0 : 1;
        submit.setBackgroundResource(buttonStyles[0][styleIndex]);
        submit.setEnabled(isEnabled);
        submit.setTextColor(getResources().getColor(buttonStyles[1][styleIndex]));
    }

}
