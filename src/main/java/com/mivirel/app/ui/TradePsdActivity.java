/*
 * Collects a six-digit trade password twice, in an input panel and then a re-input panel, and
 * submits it when the two match. updateInputDots receives an EditText and its row of six dots,
 * lights the dots and moves the flow along. Six characters in the first panel switch to the
 * second, and six in the second run checkRePassword, which either clears the re-entry or enables
 * the finish button. FIND_PSD_EXTRA switches the titles, the button text, the submit address and
 * the back behavior to reset mode.
 */
package com.mivirel.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.stock.ToastUtils;
import com.mivirel.app.utils.DialogUtils;
import com.mivirel.app.widget.AppTitle;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class TradePsdActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.tread_input_content)
	View inputContent;
	@ViewInject(R.id.tread_reinput_content)
	View reinputContent;
	@ViewInject(R.id.tread_input_1)
	ImageView inputDot1;
	@ViewInject(R.id.tread_input_2)
	ImageView inputDot2;
	@ViewInject(R.id.tread_input_3)
	ImageView inputDot3;
	@ViewInject(R.id.tread_input_4)
	ImageView inputDot4;
	@ViewInject(R.id.tread_input_5)
	ImageView inputDot5;
	@ViewInject(R.id.tread_input_6)
	ImageView inputDot6;
	@ViewInject(R.id.tread_reinput_1)
	ImageView reinputDot1;
	@ViewInject(R.id.tread_reinput_2)
	ImageView reinputDot2;
	@ViewInject(R.id.tread_reinput_3)
	ImageView reinputDot3;
	@ViewInject(R.id.tread_reinput_4)
	ImageView reinputDot4;
	@ViewInject(R.id.tread_reinput_5)
	ImageView reinputDot5;
	@ViewInject(R.id.tread_reinput_6)
	ImageView reinputDot6;
	
	/**设置交易密码*/
	public final static String TRADE_PSD_EXTRA="trade_psd";
	/**找回密码*/
	public final static String FIND_PSD_EXTRA="find_psd";
	/**
	 * 两次输入状态颜色样式 ,position 0:已输入 1:未输入
	 */
	private int[][] stateStyles = {
			new int[] { R.drawable.rectangle_circle_buy_btn_yellow,
					R.drawable.rectangle_layout_light_yellow },
			new int[] { R.color.mivirel_color_font_blue_trade,
					R.color.mivirel_recharge_fond_unable_red } };
	@ViewInject(R.id.regist_tread_password_et)
	EditText passwordEdit;
	@ViewInject(R.id.regist_tread_repassword_et)
	EditText rePasswordEdit;
	@ViewInject(R.id.regist_finish)
	TextView finishText;
	String password,rePassword;
	private AppTitle titleBar;
	/**
	 * Read from FIND_PSD_EXTRA in onCreate before initViews, because initViews needs it for the
	 * title and button text.
	 */
	private boolean findPsdMode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tread_psd);
		findPsdMode=getIntent().getBooleanExtra(FIND_PSD_EXTRA, false);
		initViews();
	}
	
	/**
	 * 初始化view
	 */
	private void initViews() {
		ViewUtils.inject(this);
		finishText.setVisibility(View.INVISIBLE);
		finishText.setOnClickListener(this);
		ImageView[] inputDots={inputDot1,inputDot2,inputDot3,inputDot4,inputDot5,inputDot6};
		passwordEdit.addTextChangedListener(new TradePsdWatcher(TradePsdActivity.this, inputDots));	
		ImageView[] reinputDots={reinputDot1,reinputDot2,reinputDot3,reinputDot4,reinputDot5,reinputDot6};
		rePasswordEdit.addTextChangedListener(new TradePsdConfirmWatcher(this, reinputDots));
		titleBar = (AppTitle) findViewById(R.id.title);
		titleBar.findViewById(R.id.ll_left_title).setOnClickListener(this);
		if (findPsdMode) {
			finishText.setText("确认修改");
			titleBar.setTitle("重置密码");
		}
	}
	
	/**
	 * 更新下面的圆点，并判断密码输入是否完成
	 */
	protected void updateInputDots(EditText editText, ImageView[] dots) {
		// The dot count uses the trimmed length of the given field; for example, three characters
		// light dots 0 to 2 and clear dots 3 to 5. Both passwords are refreshed on every call, so
		// onClick and checkRePassword compare the current text.
		int length = editText.getText().toString().trim().length();
		password=passwordEdit.getText().toString();
		rePassword=rePasswordEdit.getText().toString();
		for (int i = 0; i < dots.length; i++) {
			if (i < length) {
				dots[i].setImageResource(R.drawable.tread_psd_input);
			} else {
				dots[i].setImageResource(R.drawable.tread_psd_uninput);
			}
		}
		// Panel visibility decides which check runs. A complete first entry switches panels only
		// while the first panel shows, and a complete re-entry is checked only while the second
		// panel shows. Any other state disables the finish button.
		if (password.trim().length() == 6&&inputContent.getVisibility()==View.VISIBLE) {
			showReInput();
		}else if (rePassword.trim().length() == 6&&reinputContent.getVisibility()==View.VISIBLE) {
			checkRePassword();
		}else {
			setButtonState(finishText, stateStyles, false);
		}
	}


	/**
	 * 检查两次密码是否一致
	 */
	private void checkRePassword() {
		// A mismatch clears the re-entry field and leaves the finish button disabled. A match
		// enables it.
		if (!password.equals(rePassword)) {
			rePasswordEdit.setText("");
			ToastUtils.showToastWithDismiss(this, "两次密码输入不一致，请重新输入", true);
		}else{
			setButtonState(finishText, stateStyles, true);
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_left_title:
			onBackPressed();
			break;
			
		case R.id.regist_finish:
			String url="https://app.leverfun.com/user/set_password";
			if (findPsdMode) {
				url="https://app.leverfun.com/user/update_password";
			}
			// password comes from updateInputDots. The finish button stays hidden, then disabled,
			// until checkRePassword finds a match. The chosen address goes in as the cache key,
			// and the password travels in a request header.
			if (password.equals(rePassword)) {
				/* 设置密码提交 */
				new TypedRequest<BaseBean>(TradePsdActivity.this)
				.setCacheKey(url)
				.setDialog(DialogUtils.showLoadingDialog(this))
				.setRequestMode(257)
				.cb(new TradePsdSetCallback(TradePsdActivity.this))
				.addHeader("password", password)
				.setResultClass(BaseBean.class)
				.send();
			}


			break;

		default:
			break;
		}
	}
	
	
	@Override
	public void onBackPressed() {
		// Back steps from the re-input panel to the first one. On the first panel in reset mode,
		// it shows the interrupt dialog instead of leaving.
		if (reinputContent.getVisibility()==View.VISIBLE) {
			showFirstInput();
		}else if (findPsdMode) {
			DialogUtils.showInterruptDialog(TradePsdActivity.this);
		}else{
			super.onBackPressed();
		}
	}
	

	/**
	 * 返回第一次输入交易密码
	 */
	private void showFirstInput() {
		inputContent.setVisibility(View.VISIBLE);
		reinputContent.setVisibility(View.GONE);
		// Clearing the first entry restarts the flow, and the finish button is hidden again.
		passwordEdit.setText("");
		passwordEdit.requestFocus();
		finishText.setVisibility(View.INVISIBLE);
		if (findPsdMode) {
			titleBar.setTitle("重置密码");
		}else {
			titleBar.setTitle("设置交易密码");
		}
	}


	/**
	 * 输入确认交易密码
	 */
	private void showReInput() {
		inputContent.setVisibility(View.GONE);
		reinputContent.setVisibility(View.VISIBLE);
		// The re-entry is cleared every time this panel opens, and the finish button becomes
		// visible but disabled until the entries match.
		rePasswordEdit.setText("");
		rePasswordEdit.requestFocus();
		finishText.setVisibility(View.VISIBLE);
		if (findPsdMode) {
			titleBar.setTitle("重置密码");
		}else {
			titleBar.setTitle("确认重置密码");
		}
		setButtonState(finishText, stateStyles, false);
	}
	
	/**
	 * 设置注册按钮状态
	 * 
	 * @param statusButton
	 *            按钮
	 * @param enable
	 *            是否可操作
	 */
	private void setButtonState(TextView statusButton, int[][] styles,
			boolean enable) {
		// Index 0 selects the enabled style and index 1 the disabled one from each row of styles.
		int i;
		if (enable) {
			i = 0;
		} else {
			i = 1;
		}
		statusButton.setBackgroundResource(styles[0][i]);
		statusButton.setEnabled(enable);
		statusButton
				.setTextColor(getResources().getColor(styles[1][i]));
	}

}
