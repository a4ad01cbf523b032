/*
 * Real-name verification screen. The user types a name and an ID card number. The submit button is
 * styled as enabled only while both fields hold non-blank text. On tap, the name and the ID are
 * checked by DataFormatUtils in that order. Only when both pass is a request sent with them as
 * headers, shown with a loading dialog and answered through AuthenLoginCallback. The right title
 * area closes the screen with an exit animation.
 */
package com.mivirel.app.ui;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.stock.ToastUtils;
import com.mivirel.app.utils.DataFormatUtils;
import com.mivirel.app.utils.DialogUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 实名认证页面
 */
public class AuthenActivity extends BaseActivity implements View.OnClickListener
{
	@ViewInject(R.id.ll_right_title)
	LinearLayout rightTitleLayout;
	@ViewInject(R.id.authen_info)
	TextView infoText;
	@ViewInject(R.id.authen_name)
	EditText nameEdit;
	@ViewInject(R.id.authen_card)
	EditText cardEdit;
	@ViewInject(R.id.authen_btn)
	TextView authenButton;
	
	/**
	 * Builds the style table read by applyButtonStyle. Row 0 holds background drawables and row 1
	 * holds text colors. Column 0 is used when the button is enabled and column 1 when it is
	 * disabled.
	 */
	public AuthenActivity()
	{
		// buttonColors[0] -- button_layout_id
		// buttonColors[1] -- text_color_id
		int[][] buttonColors =
		{
			{
				R.drawable.rectangle_circle_buy_btn_yellow,
				R.drawable.rectangle_layout_light_yellow
			},
			{
				R.color.mivirel_color_font_blue_trade,
				R.color.mivirel_recharge_fond_unable_red
			}
		};
		this.buttonColors = buttonColors;
	}

	private int[][] buttonColors;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_authen);
		initViews();
	}

	private void initViews()
	{
		ViewUtils.inject(this);
		
		rightTitleLayout.setOnClickListener(this);
		authenButton.setOnClickListener(this);
		nameEdit.addTextChangedListener(new AuthenTextWatcher(this));
		cardEdit.addTextChangedListener(new AuthenTextWatcher2(this));
		// Set after the watchers are attached, so the name watcher is notified of this change.
		nameEdit.setText("");
		setInfoSpan();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.authen_btn:
		{
			String truename = nameEdit.getText().toString();
			String cardId = cardEdit.getText().toString();
			// Checks stop at the first failure, so an invalid name hides any ID card error until
			// the name is corrected.
			if (!DataFormatUtils.isChineseName(truename))
			{
				ToastUtils.showToast(this,"请输入正确的姓名");
			}
			else if (!DataFormatUtils.isIdCard(cardId))
			{
				ToastUtils.showToast(this,"身份证格式不正确，请重新输入");
			}
			else
			{
				submitRealName();
			}
			break;
		}
		case R.id.ll_right_title:
		{
			finish();
			// Called right after finish so the exit uses these animations instead of the default
			// one.
			this.overridePendingTransition(R.anim.go_out_alpha, R.anim.go_out_y);
			break;
		}
		}

	}

	private void setInfoSpan()
	{
		String infoString = getResources().getString(R.string.authen_info);
		SpannableString spannableString = new SpannableString(infoString);
		int color = this.getResources().getColor(R.color.cf_font_red_color);
		ForegroundColorSpan onClickSpan = new ForegroundColorSpan(color);
		// Colors characters 15 through 18 of the string resource, since the end index 19 is
		// exclusive. The string must be at least 19 characters long, or setSpan throws.
		spannableString.setSpan(onClickSpan, 15, 19,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		infoText.setText(spannableString);
	}

	/**
	 * 更新按钮的状态
	 */
	final void updateButtonState()
	{
		String stockNametext = nameEdit.getText().toString();
		String number = cardEdit.getText().toString();
		
		// trim makes whitespace-only input count as empty. For example, a name of "   " keeps the
		// button disabled even though the field is not empty.
		if (TextUtils.isEmpty(stockNametext.trim())
				|| TextUtils.isEmpty(number.trim()))
		{
			applyButtonStyle(authenButton, buttonColors, false);
		}
		else
		{
			applyButtonStyle(authenButton, buttonColors, true);
		}
	}
	
	private void applyButtonStyle(TextView textView, int[][] buttonColors, boolean enabled)
	{
		// For example, enabled=true picks column 0: the yellow buy-button background and the blue
		// trade text color. enabled=false picks column 1 and also disables clicks.
		int index = enabled ? 0 : 1;
		textView.setBackgroundResource(buttonColors[0][index]);
		textView.setEnabled(enabled);
		textView.setTextColor(getResources().getColor(buttonColors[1][index]));
	}
	
	/**
	 * 提交实名认证
	 */
	public void submitRealName()
	{
		// Both fields are read again at send time, so the headers carry the field contents as they
		// are when the request is built.
		new TypedRequest<>(AuthenActivity.this)
				.setCacheKey("https://app.vendor.example/user/set_real_name")
				.setDialog(DialogUtils.showLoadingDialog(this))
				.setRequestMode(257)
				.addHeader("idCard", cardEdit.getText().toString())
				.addHeader("realName", nameEdit.getText().toString())
				.setCallback(new AuthenLoginCallback(this))
				.setResponseParser(new JsonResponseParser(new AuthenLoginTypeToken(this)))
				.execute();
	}
}
