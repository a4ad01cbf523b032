/*
 * Lets the user change a nickname. The field starts with the stored "nick" preference, and the
 * submit button sends the new value with TypedRequest after checking that it is not empty. The
 * request shows a loading dialog, parses its reply as BaseBean and reports to EditNickCallback,
 * which is built with this activity.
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
import com.mivirel.app.utils.DialogUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

// 修改昵称界面
public class EditNickActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.editnick_et)
	EditText nickEdit;
	@ViewInject(R.id.editnick_btn)
	TextView submitButton;
	@ViewInject(R.id.ll_left_title)
	LinearLayout leftTitleLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editnick);
		initViews();
	}

	// 初始化所有控件
	private void initViews() {
		ViewUtils.inject(this);
		String nick = AppContext.getInstance().getPreference("nick", "");
		nickEdit.setText(nick.toString());
		// Puts the caret after the loaded nickname.
		nickEdit.setSelection(nickEdit.getText().length());
		leftTitleLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.editnick_btn:
			// Only a fully empty field is rejected; a nickname of spaces is not trimmed and
			// passes.
			if (TextUtils.isEmpty(nickEdit.getText().toString())) {
				ToastUtils.showPlainToast(this, "请输入昵称");
				return;
			}
			submitNick();
			break;
		case R.id.ll_left_title:
			finish();
			break;
		default:
			break;
		}

	}

	public void submitNick() {
		// The new nickname travels as a header named "nick"; the endpoint string is given through
		// setCacheKey.
		new TypedRequest<>(this).setCacheKey("https://app.service.example/user/set_nick")
				.setDialog(DialogUtils.showLoadingDialog(this))
				.setRequestMode(257)
				.addHeader("nick", nickEdit.getText().toString())
				.setCallback(new EditNickCallback(this))
				.setResultClass(BaseBean.class).execute();

	}
}
