/*
 * Binds a bank card in two steps. First the user picks a bank and a city through BankListActivity
 * and CityListActivity, whose results come back in onActivityResult. The user then types a card
 * number, which CardNumberWatcher groups in fours, and a phone number. The get-code button
 * validates these and sends them in submitBindCard. The bind button then sends the code with
 * orderId and cellPhone in verifyBindCode. A single CountDownTimer, replaced on each
 * startCountDown and cancelled on destroy, drives the code-button countdown.
 */
package com.mivirel.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.stock.ToastUtils;
import android.os.CountDownTimer;
import com.mivirel.app.utils.DataFormatUtils;
import com.mivirel.app.utils.DialogUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class BindCardActivity extends BaseActivity implements View.OnClickListener
{
	@ViewInject(R.id.ll_left_title)
	LinearLayout leftTitleLayout;
	@ViewInject(R.id.bind_card_btn)
	TextView bindButton;
	@ViewInject(R.id.bindcard_bank_ll)
	LinearLayout bankLayout;
	@ViewInject(R.id.bindcard_bank_name)
	TextView bankNameText;
	@ViewInject(R.id.bindcard_city_ll)
	LinearLayout cityLayout;
	@ViewInject(R.id.bindcard_city_name)
	TextView cityNameText;
	@ViewInject(R.id.bindcard_card_number)
	EditText cardNumberEdit;
	@ViewInject(R.id.bingcard_phone)
	EditText phoneEdit;
	@ViewInject(R.id.bingcard_getcode)
	TextView getCodeButton;
	@ViewInject(R.id.bingcard_code)
	EditText codeEdit;
	@ViewInject(R.id.bindbank_clickhere)
	TextView clickHereText;
	@ViewInject(R.id.bindcard_info)
	TextView infoText;
	
	/**
	 * Province and city come back together from CityListActivity with request code 1. The province
	 * is sent with the bind request but is never displayed.
	 */
	private String provinceName;
	
	private String cityName;
	
	private String bankName;
	
	/**
	 * Bank code from BankListActivity with request code 2, sent as channelCode. bankName is used
	 * for display, validation and preselection.
	 */
	private String bankCode;
	
	private String notice;

	/**
	 * Package-visible so other classes in the package can set it. verifyBindCode sends it, and the
	 * bind button refuses to proceed while it is empty.
	 */
	String orderId;
	
	String cellPhone;
	
	private CountDownTimer countDownTimer;
	
	/**
	 * True while the code button is held disabled. resetCodeButton restores the button only when
	 * this is false.
	 */
	private boolean isCounting = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_card_layout);
		initViews();
	}

	@Override
	protected void onDestroy()
	{
		// Stops the timer before teardown so no further ticks reach this screen.
		if (countDownTimer != null)
		{
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

	private void initViews()
	{

		ViewUtils.inject(this);
		// Shown only when non-empty; otherwise infoText keeps the visibility set in its layout.
		notice = this.getIntent().getStringExtra("notice");
		if (!TextUtils.isEmpty(notice))
		{
			infoText.setText(notice);
			infoText.setVisibility(View.VISIBLE);
		}
		cardNumberEdit.addTextChangedListener(new CardNumberWatcher());
		leftTitleLayout.setOnClickListener(this);
		bindButton.setOnClickListener(this);
		clickHereText.setOnClickListener(this);
		bankLayout.setOnClickListener(this);
		cityLayout.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.ll_left_title:
		{
			// Leaving goes through an interrupt dialog rather than finishing right away.
			DialogUtils.showInterruptDialog(BindCardActivity.this);
		}
			break;
		case R.id.bind_card_btn:
		{
			// The code must pass isSixDigitCode before orderId is checked, so a bad code is
			// reported first.
			if (!DataFormatUtils.isSixDigitCode(codeEdit.getText().toString()))
			{
				ToastUtils.showToast(this,"请输入正确的手机验证码");
			}
			else if (TextUtils.isEmpty(orderId))
			{
				ToastUtils.showToast(BindCardActivity.this, "请重新获取验证码");
			}
			else
			{
				verifyBindCode();
			}
			break;
		}
		case R.id.bindbank_clickhere:
		{
			startActivity(new Intent(BindCardActivity.this,
					AboutBankMobileActivity.class));
			break;
		}
		case R.id.bindcard_bank_ll:
		{
			// The current bankName lets the list preselect the earlier choice; the result returns
			// under request code 2.
			startActivityForResult(
					new Intent(BindCardActivity.this, BankListActivity.class)
							.putExtra("bankname", bankName), 2);
			break;
		}
		case R.id.bindcard_city_ll:
		{
			startActivityForResult(
					new Intent(BindCardActivity.this, CityListActivity.class),
					1);
			break;
		}
		case R.id.bingcard_getcode:
		{
			if (TextUtils.isEmpty(bankName))
			{
				ToastUtils.showToast(this,"请选择开户银行");
			}
			else if (TextUtils.isEmpty(cityName))
			{
				ToastUtils.showToast(this,"请选择开户城市");
			}
			else if (!DataFormatUtils.isBankCard(cardNumberEdit.getText().toString().replace(" ", "")))
			{
				ToastUtils.showToast(this,"银行卡格式不正确，请重新输入");
			}
			else if (!DataFormatUtils.isPhoneNumber(phoneEdit.getText().toString()))
			{
				ToastUtils.showToast(this,"手机号格式不正确，请重新输入");
			}
			else
			{
				submitBindCard();
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Request code 1 is the city pick and 2 is the bank pick. Each takes effect only with
	 * RESULT_OK and non-null data.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// A cancelled pick leaves the earlier choice in place.
		if (requestCode == 1)
		{
			if (resultCode == RESULT_OK)
			{
				if (data != null)
				{
					cityName = data.getStringExtra("city_name");
					provinceName = data.getStringExtra("province_name");
					cityNameText.setText(cityName);
				}
			}
		}
		if (requestCode == 2)
		{
			if (resultCode == RESULT_OK)
			{
				if (data != null)
				{
					bankName = data.getStringExtra("bankname");
					bankCode = data.getStringExtra("bankcode");
					bankNameText.setText(bankName);
				}
			}
		}
	}

	private void submitBindCard()
	{
		// Disables the get-code button before sending, so it cannot be tapped again while the
		// request is in flight.
		setVerifyButtonLoading(true);
		new TypedRequest<>(BindCardActivity.this)
				.setCacheKey("https://app.vendor.example/user/bind_card")
				.setDialog(DialogUtils.showLoadingDialog(this))
				.setRequestMode(257)
				.addHeader("province", provinceName)
				.addHeader("city", cityName)
				.addHeader("cardNo", cardNumberEdit.getText().toString().replace(" ", ""))
				.addHeader("cell", phoneEdit.getText().toString())
				.addHeader("channelCode", bankCode)
				.setCallback(new BindCardCodeCallback(this))
				.setResponseParser(new JsonResponseParser(new BindCardCodeType(this)))
				.execute();
	}
	
	private void verifyBindCode()
	{
		new TypedRequest<>(BindCardActivity.this)
				.setCacheKey("https://app.vendor.example/user/verify_bind")
				.setDialog(DialogUtils.showLoadingDialog(this))
				.setRequestMode(257)
				.addHeader("code", codeEdit.getText().toString())
				.addHeader("orderId", orderId)
				.addHeader("cell", cellPhone)
				.setCallback(new BindCardFinishCallback(this))
				.setResponseParser(new JsonResponseParser(new BindCardFinishType(this)))
				.execute();
	}
	
	/**
	 * time is in milliseconds with a one-second tick. Cancelling first guarantees that only one
	 * timer is running.
	 */
	public void startCountDown(long time)
	{
		if (countDownTimer != null)
		{
			countDownTimer.cancel();
		}
		countDownTimer = new BindCardCountDownTimer(this, time, 1000L);
		countDownTimer.start();
	}
	
	/**
	 * true disables the button and greys it out. false clears isCounting first, so resetCodeButton
	 * then restores the text, enabling and background.
	 */
	void setVerifyButtonLoading(boolean loading)
	{
		if (loading)
		{
			isCounting = true;
			getCodeButton.setEnabled(false);	
			getCodeButton.setBackgroundColor(getResources().getColor(R.color.mivirel_color_font_gray));	
		}
		else
		{
			isCounting = false;
			resetCodeButton();
		}
	}
	
	private void resetCodeButton()
	{
		if (!isCounting)
		{
			getCodeButton.setText(R.string.regist_get_code);
			getCodeButton.setEnabled(true);
			getCodeButton.setBackgroundResource(R.drawable.button_rectangle_gray);
		}
	}
	
	/**
	 * 银行卡号输入时每四位插入一个空格
	 */
	class CardNumberWatcher implements TextWatcher
	{
		/**
		 * lastLength and spaceCount describe the text before an edit and are filled in
		 * beforeTextChanged. etChat collects the new text in onTextChanged for afterTextChanged to
		 * reformat.
		 */
		int lastLength = 0;

		int currentLength = 0;

		boolean isFormatting = false;

		int cursorPosition = 0;

		private StringBuffer etChat = new StringBuffer();

		int spaceCount = 0;

		private char[] chars;

		@Override
		public void afterTextChanged(Editable s)
		{
			// Reformats only when onTextChanged flagged the edit. The nested call caused by
			// setText below finds the flag cleared and does nothing.
			if (isFormatting)
			{
				cursorPosition = cardNumberEdit.getSelectionEnd();
				for (int i = 0; i < etChat.length(); i++)
				{
					// 去掉输入内容中的所有空格
					if (etChat.charAt(i) == ' ')
					{
						etChat.deleteCharAt(i);
						i--;
					}
				}

				// 此时etChat中已没有空格
				int spaceCount = 0;
				for (int i = 0; i < etChat.length(); i++)
				{
					
					// Indices are checked on the growing buffer, so each inserted space shifts the
					// later digits. "12345678" becomes "1234 5678", and 16 digits become "1234
					// 5678 9012 3456".
					if (i == 4 || i == 9 || i == 14 || i == 19)
					{
						// 在对应位置设置空格。
						etChat.insert(i, ' ');
						spaceCount++;
					}
				}
				// 空格数比修改前多时，光标随之后移
				if (spaceCount > this.spaceCount)
				{
					cursorPosition += spaceCount - this.spaceCount;
				}

				chars = new char[etChat.length()];
				etChat.getChars(0, etChat.length(), chars, 0);
				String str = etChat.toString();
				// Clamps the cursor to the range 0 through the text length, so setSelection always
				// receives a valid index.
				if (cursorPosition > str.length())
				{
					cursorPosition = str.length();
				}
				else if (cursorPosition < 0)
				{
					cursorPosition = 0;
				}
				// setText runs the watcher again. isFormatting is still true during that nested
				// onTextChanged, so the flag becomes false and the nested afterTextChanged skips
				// formatting.
				cardNumberEdit.setText(str);
				Selection.setSelection(cardNumberEdit.getText(), cursorPosition);
				isFormatting = false;
			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after)
		{
			// Records the old length and the number of spaces before the edit, and empties etChat
			// for the new text.
			lastLength = s.length();
			if (etChat.length() > 0)
			{
				etChat.delete(0, etChat.length());
			}
			spaceCount = 0;
			for (int index1 = 0; index1 < s.length(); index1++)
			{
				if (s.charAt(index1) == ' ')
				{
					spaceCount++;
				}
			}
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count)
		{
			currentLength = s.length();
			String enteredValue = s.toString();
			etChat.append(enteredValue);
			// Formatting starts only when the length changed and exceeds 3. For example, typing
			// the fourth digit (length 4) starts it, but a same-length replacement does not.
			if
			(
					currentLength != lastLength
					&& currentLength > 3
					&& !isFormatting
			)
			{
				isFormatting = true;
			}
			else
			{
				isFormatting = false;
			}
		}

	}
}
