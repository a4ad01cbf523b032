/*
 * Runs the bank withdrawal screen. Each onResume requests the withdrawal info again; onClick
 * checks the typed amount and its fee against withdrawInfo and then opens a trade password dialog
 * whose six indicator images are driven by WithdrawPinWatcher. submitWithdraw sends an amount and
 * password, and setButtonState switches a button between the enabled and disabled looks in style.
 */
package com.mivirel.app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.AppContext;
import com.mivirel.app.R;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.WithdrawBean;
import com.mivirel.app.stock.ToastUtils;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.utils.DialogUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 提现界面
 *
 */
public class WithdrawActivity extends BaseActivity implements View.OnClickListener {

    /************* 这是 银行卡提现界面 **************/

    @ViewInject(R.id.ll_right_title)
    LinearLayout img_back;
    @ViewInject(R.id.withdraw_btn)
    TextView withdraw_btn;// 提现按钮
    @ViewInject(R.id.withdraw_money)
    EditText moneyInput; // 提现金额
    @ViewInject(R.id.withdraw_fl)
    ImageView withdraw_fl; // 费率问号

    @ViewInject(R.id.withdraw_canmoney)
    TextView withdraw_canmoney; // 可用余额
    @ViewInject(R.id.withdraw_info)
    TextView withdraw_info; // info信息
    @ViewInject(R.id.withdraw_dz)
    TextView arrivalText; //到账金额
    @ViewInject(R.id.withdraw_feilv)
    TextView withdraw_feilv; // 费率
    @ViewInject(R.id.withdraw_bank)
    TextView withdraw_bank; // 提现银行


    /**
     * onClick reads freeWithdrawMoney, withdrawFeeRate and availableMoney from this, so it has to
     * be set before the withdraw button is pressed.
     */
    WithdrawBean withdrawInfo;
    protected String errorMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        // initViews injects the annotated views, so it must follow setContentView, which inflates
        // the layout they are found in.
        initViews();
    }

    @Override
    public void onResume() {
        // Reloading on every resume, not only on creation, refreshes the balance and fee figures
        // after the user comes back from another screen.
        loadWithdrawInfo();
        super.onResume();
    }

    /**
     * Row 0 holds background drawables and row 1 text colours; column 0 is the enabled look and
     * column 1 the disabled one, as setButtonState indexes them.
     */
    int[][] style = {
            {R.drawable.rectangle_circle_buy_btn_yellow,
                    R.drawable.rectangle_layout_light_yellow},
            {R.color.mivirel_color_font_blue_trade,
                    R.color.mivirel_recharge_fond_unable_red}};

    private void initViews() {
        ViewUtils.inject(this);
        // The watcher is added before setText(""), so clearing the field already runs it once.
        moneyInput.addTextChangedListener(new WithdrawAmountWatcher(this));
        moneyInput.setText("");
        img_back.setOnClickListener(this);
        withdraw_btn.setOnClickListener(this);
        withdraw_fl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.withdraw_fl: //问号
                WebActivity.start(this, "关于提现手续费", "https://www.trading.example/mobile/about_withdraw_charge.html");
                break;
            case R.id.withdraw_btn:
                String money = moneyInput.getText().toString();
                // Only the part above freeWithdrawMoney is charged: sub is the free part, capped
                // at the amount, and justCharge is the rate times the rest. Example: amount 1000,
                // free 800, rate 0.001 gives sub 800 and justCharge 0.2, while an amount of 500
                // gives a charge of 0.
                double sub = Math.min(Double.parseDouble(money),
                        withdrawInfo.freeWithdrawMoney);
                double justCharge = withdrawInfo.withdrawFeeRate
                        * (Double.parseDouble(money) - sub);
                if (Double.compare(Double.parseDouble(money), 0) == 0) {
                    ToastUtils.showPlainToast(this, "请输入有效金额");
                    return;
                }

                // The password dialog opens only when availableMoney is at least justCharge.
                if (withdrawInfo.availableMoney < justCharge) {
                    ToastUtils.showPlainToast(this, "您当前账户余额不足，无法提现!");
                    return;
                }
                showPasswordDialog();
                break;
            case R.id.ll_right_title:
                finish();
                // activity转场动画
                overridePendingTransition(R.anim.go_out_alpha, R.anim.go_out_y);
                break;
            default:
                break;
        }
    }

    /**
     * A new dialog is built on each call, and the amount text read now is what the dialog shows
     * and what WithdrawPinWatcher is given, even if the field changes later.
     */
    public void showPasswordDialog() {

        Dialog tradePasswordDialog = new Dialog(this, R.style.MyDialog_Theme);
        String money = moneyInput.getText().toString();
        // The layout must be set before setupPasswordDialog, which finds all its views by id
        // inside it.
        tradePasswordDialog.setContentView(R.layout.dialog_write_tradepw_new);
        setupPasswordDialog(tradePasswordDialog, money);
        tradePasswordDialog.show();
    }

    private void setupPasswordDialog(final Dialog tradePasswordDialog, final String money) {
        final EditText tradePasswordEditText = (EditText) tradePasswordDialog
                .findViewById(R.id.regist_tread_password_et);
        ImageView cancelButton = (ImageView) tradePasswordDialog
                .findViewById(R.id.dialog_tradepw_cancle);
        TextView moneyStringText = (TextView) tradePasswordDialog
                .findViewById(R.id.tradepw_money_tv);
        TextView moneyText = (TextView) tradePasswordDialog
                .findViewById(R.id.tradepw_money);

        final ImageView imageView1 = (ImageView) tradePasswordDialog
                .findViewById(R.id.tread_input_1);
        final ImageView imageView2 = (ImageView) tradePasswordDialog
                .findViewById(R.id.tread_input_2);
        final ImageView imageView3 = (ImageView) tradePasswordDialog
                .findViewById(R.id.tread_input_3);
        final ImageView imageView4 = (ImageView) tradePasswordDialog
                .findViewById(R.id.tread_input_4);
        final ImageView imageView5 = (ImageView) tradePasswordDialog
                .findViewById(R.id.tread_input_5);
        final ImageView imageView6 = (ImageView) tradePasswordDialog
                .findViewById(R.id.tread_input_6);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                AppContext.screenWidth, FrameLayout.LayoutParams.MATCH_PARENT);
        tradePasswordEditText.setLayoutParams(layoutParams);
        // With both set to false, neither the back key nor a touch outside closes the dialog, so
        // it can only be dismissed from code such as the cancel image's listener.
        tradePasswordDialog.setCancelable(false);
        tradePasswordDialog.setCanceledOnTouchOutside(false);
        // The show listener is attached here, before showPasswordDialog calls show(), so it
        // already runs for the first showing.
        tradePasswordDialog.setOnShowListener(new WithdrawShowKeyboardListener(this, tradePasswordEditText));
        moneyText.setText(money);
        cancelButton.setOnClickListener(new WithdrawDismissListener(this, tradePasswordDialog));

        ImageView[] pwdImageViews = new ImageView[]{imageView1, imageView2, imageView3, imageView4, imageView5, imageView6};

        tradePasswordEditText.addTextChangedListener(new WithdrawPinWatcher(this, tradePasswordEditText, pwdImageViews, tradePasswordDialog, money));
    }

    /**
     * Column 0 of style is used when enabled and column 1 when not, and the background, enabled
     * flag and text colour are set together; with enabled false the background is style[0][1] and
     * the colour style[1][1].
     */
    final void setButtonState(TextView tv, int[][] style, boolean enabled) {
        int resIdentifier = enabled ? 0 : 1;
        tv.setBackgroundResource(style[0][resIdentifier]);
        tv.setEnabled(enabled);
        tv.setTextColor(getResources().getColor(style[1][resIdentifier]));
    }


    /**
     * 请求提现信息
     */
    private void loadWithdrawInfo() {
        // The reply is parsed as BaseBean<WithdrawBean> through WithdrawInfoType and passed to
        // WithdrawInfoCallback; a loading dialog is created and handed to the request.
        TypedRequest<BaseBean<WithdrawBean>> request = new TypedRequest<>(this);
        request.setUrl("https://app.trading.example/trade/show_withdraw")
                .setRequestMode(257)
                .setDialog(DialogUtils.showLoadingDialog(this))
                .setCallback(new WithdrawInfoCallback(this))
                .setParser(new JsonResponseParser<BaseBean<WithdrawBean>>(new WithdrawInfoType(this)))
                .execute();
    }

    /**
     * 提现
     */
    void submitWithdraw(final String money, final String password) {

        TypedRequest<BaseBean> request = new TypedRequest<>(this);
        // The amount and trade password go as the headers "amount" and "tradePass", and the reply
        // is read as a plain BaseBean for WithdrawSuccessCallback, which also gets the amount.
        request.setCacheKey("https://app.trading.example/trade/withdraw")
                .setDialog(DialogUtils.showLoadingDialog(this))
                .setRequestMode(257)
                .addHeader("amount", money)
                .addHeader("tradePass", password)
                .setCallback(new WithdrawSuccessCallback(this, money))
                .setResultClass(BaseBean.class)
                .execute();
    }
}
