/*
 * Collects a six-digit trading password and submits either a withdrawal or a buy/sell order,
 * chosen by a boolean intent extra read once in initViews. Each password field has six image dots.
 * A watcher on the re-entry field calls updatePasswordDots, which redraws the dots and turns the
 * submit button on only when the re-entry holds six characters while its panel is shown. The
 * finish button then sends the re-entered password with the withdrawal amount, or sends the order
 * details to a buy or sell endpoint picked by the order type. Both hardware back and the title's
 * left button open an interrupt dialog instead of closing.
 */
package com.mivirel.app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.utils.DialogUtils;
import com.mivirel.app.widget.AppTitle;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * <p>
 * 输入交易密码并提交提现或委托。
 * </p>
 * 
 * 类型：Activity。
 *
 */
public class TradePsdCommitActivity extends BaseActivity implements View.OnClickListener {
  
  @ViewInject(R.id.tread_input_content)
  View inputContent;
  
  @ViewInject(R.id.tread_reinput_content)
  View reinputContent;
  
  @ViewInject(R.id.regist_finish)
  TextView finishButton;

  /**
   * Intent extra key for the mode flag; when the extra is missing, the screen runs in withdrawal
   * mode.
   */
  public static final String TRADE_PSD_KEY = "trade_psd";

  // 输入密码的数位指示器 - 类图片视图
  // @formatter:off
  @ViewInject(R.id.tread_input_1)
  ImageView inputDigit1;

  @ViewInject(R.id.tread_input_2)
  ImageView inputDigit2;

  @ViewInject(R.id.tread_input_3)
  ImageView inputDigit3;

  @ViewInject(R.id.tread_input_4)
  ImageView inputDigit4;

  @ViewInject(R.id.tread_input_5)
  ImageView inputDigit5;

  @ViewInject(R.id.tread_input_6)
  ImageView inputDigit6;
  
  // 重输入密码的数位指示器 - 类图片视图
  @ViewInject(R.id.tread_reinput_1)
  ImageView reinputDigit1;

  @ViewInject(R.id.tread_reinput_2)
  ImageView reinputDigit2;

  @ViewInject(R.id.tread_reinput_3)
  ImageView reinputDigit3;

  @ViewInject(R.id.tread_reinput_4)
  ImageView reinputDigit4;

  @ViewInject(R.id.tread_reinput_5)
  ImageView reinputDigit5;

  @ViewInject(R.id.tread_reinput_6)
  ImageView reinputDigit6;
  // @formatter:on
  
  @ViewInject(R.id.regist_tread_password_et)
  EditText passwordInput;
  
  @ViewInject(R.id.regist_tread_repassword_et)
  EditText repasswordInput;
  
  @ViewInject(R.id.treadpsd_tip)
  TextView tipText;
  
  private String password;
  
  private AppTitle title;

  // 第二次输入的密码
  String rePassword;

  // true 为提现模式，false 为委托交易模式
  public boolean tradePsdMode = true;

  // 委托交易的详情
  private String stockCode;
  private String entrustShares;
  private String entrustPrice;
  // 区分委托单的类型
  int entrustType;
  
  /**
   * Row 0 holds backgrounds and row 1 holds text colours; column 0 is the enabled look and column
   * 1 the disabled look, as indexed by setButtonState.
   */
  private int[][] buttonStyles = new int[][] {
      { R.drawable.rectangle_circle_buy_btn_yellow, R.drawable.rectangle_layout_light_yellow },
      { R.color.mivirel_color_font_blue_trade, R.color.mivirel_recharge_fond_unable_red } };
  
  /**
   * Withdrawal fields, filled from the intent only in withdrawal mode and null in order mode.
   */
  String amount;
  String bankName;
  String bankNum;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tread_psd);
    initViews();
  }
  
  // @formatter:off
  private void initViews() {
    ViewUtils.inject(this);
    // The mode is read first because it decides which group of extras below is read; the other
    // group keeps its defaults (null, or 0 for entrustType).
    tradePsdMode = getIntent().getBooleanExtra(TRADE_PSD_KEY, true);
    if (tradePsdMode) {
      amount = getIntent().getStringExtra("amount");
      bankName = getIntent().getStringExtra("bankname");
      bankNum = getIntent().getStringExtra("banknum");
    } else {
      stockCode = getIntent().getStringExtra("stockCode");
      entrustShares = getIntent().getStringExtra("entrustShares");
      entrustPrice = getIntent().getStringExtra("entrustPrice");
      // A missing "type" extra defaults to 0, which submitEntrust treats as a buy.
      entrustType = getIntent().getIntExtra("type", 0);
    }
    tipText.setText("请输入6位交易密码");
    finishButton.setVisibility(View.VISIBLE);
    finishButton.setOnClickListener(this);
    // Runs during setup, so the screen opens on the re-entry panel with an empty, focused field
    // and a visible but disabled submit button.
    switchToRePassword();
    
    ImageView[] reinputDigits = new ImageView[] {
        reinputDigit1,
        reinputDigit2,
        reinputDigit3,
        reinputDigit4,
        reinputDigit5,
        reinputDigit6
    };
    // Only the re-entry field gets a watcher, so typing there is what drives updatePasswordDots.
    repasswordInput.addTextChangedListener(new TradePsdCommitWatcher(this, reinputDigits));
    
    title = (AppTitle)findViewById(R.id.title);
    title.findViewById(R.id.ll_left_title).setOnClickListener(this);
    // The label is set to the withdrawal wording in both modes.
    finishButton.setText("立即提现");
    title.setTitle("输入交易密码");
  }
  // @formatter:on
  
  /**
   * <p>
   * 更新密码指示器的数字点。
   * </p>
   * 
   * @param et
   *          要检查的密码EditText。
   * @param digits
   *          指示器
   */
  protected void updatePasswordDots(EditText et, ImageView[] digits) {
    // The trimmed length decides how many dots are filled; for example, 3 characters fill dots 0
    // to 2 and leave dots 3 to 5 empty.
    int digit = et.getText().toString().trim().length();
    
    // Both fields are re-read on every call, so password and rePassword always mirror the current
    // text, whichever field changed.
    password = passwordInput.getText().toString();
    rePassword = repasswordInput.getText().toString();
    
    // The loop runs over the whole array, so a count above six simply fills every dot.
    for (int i = 0; i < digits.length; i++) {
      if (i < digit) {
        digits[i].setImageResource(R.drawable.tread_psd_input);
      } else {
        digits[i].setImageResource(R.drawable.tread_psd_uninput);
      }
    }
    
    // 首次输入密码流程
    if (password.trim().length() == 6 && this.inputContent.getVisibility() == View.VISIBLE) {
      // 如果第一次输入的密码为6位的话，开始第2次输入
      switchToRePassword();
    }
    
    // 重新输入密码流程
    else if ((rePassword.trim().length() == 6 && this.reinputContent.getVisibility() == View.VISIBLE)) {
      enableSubmit();
    }
    
    // 其他情况下按钮都不能点
    else {
      // Any other state, including fewer than six re-entered characters, disables the button so a
      // partial password cannot be submitted.
      setButtonState(finishButton, buttonStyles, false);
    }
  }
  
  /**
   * <p>
   * 重复输入的密码已满6位，开启提交按钮。
   * </p>
   */
  private void enableSubmit() {
    setButtonState(finishButton, buttonStyles, true);
  }
  
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.regist_finish:
        // The mode fixed at setup picks the request; only the withdrawal request carries the
        // password.
        if (tradePsdMode) {
          submitWithdraw();
        } else {
          submitEntrust();
        }
        break;
      case R.id.ll_left_title:
        onBackPressed();
        break;
      default:
        break;
    }
  }
  
  // @formatter:off
  /**
   * <p>
   * 提交提现申请。
   * </p>
   */
  private void submitWithdraw() {
    // Sends the amount and the re-entered password as headers; the reply is read as a BaseBean and
    // handed to TradePsdCommitCallback.
    new TypedRequest<>(this)
        .setCacheKey("https://app.trading-platform.example/trade/withdraw")
        .setDialog(DialogUtils.showLoadingDialog(this))
        .setRequestMode(257)
        .addHeader("amount", amount)
        .addHeader("tradePass", rePassword)
        .setCallback(new TradePsdCommitCallback(this))
        .setResultClass(BaseBean.class)
        .execute();
  }
  
  /**
   * <p>
   * 提交委托买入或卖出。
   * </p>
   */
  private void submitEntrust() {
    // The dialog is created first so the same instance goes both to IdCheckCallback and to
    // setDialog.
    Dialog dialog = DialogUtils.showLoadingDialog(this);
    // entrustType 0 selects the buy endpoint; any other value, for example 1, selects sell.
    String key = entrustType == 0 ? "https://app.trading-platform.example/entrust/createBuy"
        : "https://app.trading-platform.example/entrust/createSell";
    new TypedRequest<>(this)
        .setRequestMode(257)
        .setCacheKey(key)
        .setCallback(new IdCheckCallback(this, dialog))
        .addHeader("stockCode", stockCode)
        .addHeader("entrustShares", entrustShares)
        .addHeader("entrustPrice", entrustPrice)
        .setParser(new JsonResponseParser(new IdTypeToken(this)))
        .setDialog(dialog)
        .execute();
  }

  // @formatter:on
  
  @Override
  public void onBackPressed() {
    // Closing is left to the interrupt dialog; the title's back button also arrives here through
    // onClick.
    DialogUtils.showInterruptDialog(this);
  }
  
  private void switchToRePassword() {
    // Clearing the re-entry text means a full six digits must be typed again each time this runs,
    // and the button is forced off to match.
    this.inputContent.setVisibility(View.GONE);
    this.reinputContent.setVisibility(View.VISIBLE);
    this.repasswordInput.setText("");
    this.repasswordInput.requestFocus();
    this.finishButton.setVisibility(View.VISIBLE);
    setButtonState(finishButton, buttonStyles, false);
  }
  
  private void setButtonState(TextView submit, int buttonStyles[][], boolean isEnabled) {
    // Example: true gives index 0, so the button uses buttonStyles[0][0] and buttonStyles[1][0]
    // and accepts taps; false gives index 1 and blocks taps.
    int styleIndex = isEnabled ? 0 : 1;
    submit.setBackgroundResource(buttonStyles[0][styleIndex]);
    submit.setEnabled(isEnabled);
    submit.setTextColor(getResources().getColor(buttonStyles[1][styleIndex]));
  }
  
}
