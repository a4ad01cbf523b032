/*
 * Shows a non-cancelable dialog with one password EditText and six indicator images, which are
 * passed with the dialog to a PinCodeTextWatcher on that field. The cancel button dismisses it
 * through CancelClickListener. show focuses the field and posts a ShowKeyboardRunnable 100 ms
 * later.
 */
package com.mivirel.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mivirel.app.AppContext;
import com.mivirel.app.R;

/**
 * 交易密码输入对话框
 */
public class TradePasswordDialog extends Dialog {

	public interface PasswordCompleteListener {
		void onPasswordComplete();
	}

	/**
	 * 监听完成动作的类
	 * 
	 */
	PasswordCompleteListener listener;
	/**
	 * 储存密码EditText类
	 * 
	 */
	EditText passwordEditText;
	/**
	 * 暂存密码,只能暂时使用
	 * 
	 */
	String password;

	public TradePasswordDialog(Context context) {
		super(context);
		initViews();
	}

	public TradePasswordDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		initViews();
	}

	public TradePasswordDialog(Context context, int theme) {
		super(context, theme);
		initViews();
	}

	/**
	 * Shared by all constructors; it needs the layout's ids, since each findViewById result is
	 * used without a null check.
	 */
	private void initViews() {
		setContentView(R.layout.dialog_write_tradepw_new_buy);
		passwordEditText = (EditText) findViewById(R.id.regist_tread_password_et);
		ImageView imageView1 = (ImageView) findViewById(R.id.tread_input_1);
		ImageView imageView2 = (ImageView) findViewById(R.id.tread_input_2);
		ImageView imageView3 = (ImageView) findViewById(R.id.tread_input_3);
		ImageView imageView4 = (ImageView) findViewById(R.id.tread_input_4);
		ImageView imageView5 = (ImageView) findViewById(R.id.tread_input_5);
		ImageView imageView6 = (ImageView) findViewById(R.id.tread_input_6);
		findViewById(R.id.dialog_tradepw_cancle).setOnClickListener(
				new CancelClickListener(this));
		// The field is made as wide as AppContext.screenWidth.
		passwordEditText.setLayoutParams(new FrameLayout.LayoutParams(AppContext.screenWidth,
				FrameLayout.LayoutParams.MATCH_PARENT));

		View parentView = findViewById(R.id.dialog_content);
		ViewGroup.LayoutParams params = parentView.getLayoutParams();
		if (null == params) {
			// The content box is 66% by 11% of the screen width: width 1080 gives 712 by 118 px
			// after truncation.
			params = new ViewGroup.MarginLayoutParams((int) (AppContext.screenWidth * 0.66),
					(int) (AppContext.screenWidth * 0.11));
		} else {
			params.width = (int) (AppContext.screenWidth * 0.66);
			params.height = (int) (AppContext.screenWidth * 0.11);
		}
		parentView.setLayoutParams(params);

		// Back presses and outside touches do not close the dialog; only the cancel button or code
		// can dismiss it.
		setCancelable(false);
		setCanceledOnTouchOutside(false);

		ImageView[] passwordImageViews = { imageView1, imageView2, imageView3,
				imageView4, imageView5, imageView6 };
		passwordEditText.addTextChangedListener(new PinCodeTextWatcher(this,
				passwordImageViews));
	}

	/**
	 * 监听密码完成时的动作
	 * 
	 */
	public void setOnPasswordCompleteListener(PasswordCompleteListener listener) {
		this.listener = listener;
	}

	public void clearPassword() {
		// setText fires the registered TextWatcher, so the watcher sees the cleared text.
		passwordEditText.setText("");
	}

	public String getPassword() {
		return password;
	}

	@Override
	public void show() {
		super.show();
		passwordEditText.requestFocus();
		// new Handler() binds to the calling thread's Looper, so show must run on a thread that
		// has one, such as the UI thread.
		new Handler().postDelayed(new ShowKeyboardRunnable(this), 100);
	}

}
