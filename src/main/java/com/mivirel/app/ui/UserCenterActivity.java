/*
 * Shows the user's profile, made up of the nickname, the masked real name and the masked phone
 * number, all read from stored preferences. It also routes each row to the screen or action that
 * edits it. Values are refreshed in onResume, so changes made on the nickname or verification
 * screens appear on return. The trading-password row first asks the server whether a change is
 * allowed and leaves the next step to UserCenterValidateCallback. The avatar row opens an album
 * picker, and this activity forwards activity results back to that picker.
 */
package com.mivirel.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.AppContext;
import com.mivirel.app.R;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.utils.AvatarPicker;
import com.mivirel.app.utils.DataFormatUtils;
import com.mivirel.app.utils.DialogUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * Class
 * @description: 用户中心界面
 */
public class UserCenterActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.ll_left_title)
    LinearLayout backLayout;

    // 「实名认证」
    @ViewInject(R.id.user_center_authen)
    LinearLayout authenLayout;

    // 「交易密码」
    @ViewInject(R.id.user_center_trdepw)
    LinearLayout tradePwdLayout;

    // 「设置昵称」
    @ViewInject(R.id.user_center_nick)
    LinearLayout nickLayout;

    // 「设置头像」
    @ViewInject(R.id.user_center_head)
    LinearLayout headLayout;

    // 头像
    @ViewInject(R.id.usercenter_img)
    ImageView headImage;

    // 昵称
    @ViewInject(R.id.usercenter_nick)
    TextView nickText;

    // 实名
    @ViewInject(R.id.usercenter_name)
    TextView nameText;

    // 手机号
    @ViewInject(R.id.usercenter_phone)
    TextView phoneText;

    @ViewInject(R.id.usercenter_auth_icon)
    ImageView authIcon;

    /**
     * Created lazily on the first avatar tap and reused afterwards; onActivityResult forwards
     * results only once it exists.
     */
    private AvatarPicker imagePicker;

    String headPath = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_center);
        bindListeners();
    }

    @Override
    public void onResume() {
        // Preferences are read every time the screen comes to the front, not only at creation.
        nickText.setText(AppContext.getInstance().getPreference("nick", "").toString());
        String name = AppContext.getInstance().getPreference("name", "");
        String cell = AppContext.getInstance().getPreference("cell", "");
        // An empty name means unverified; the row stays tappable so verification can start.
        if (TextUtils.isEmpty(name)) {
            nameText.setText("未认证");
        } else {
            // Once a name exists the verification row is disabled, and nothing in this class
            // enables it again.
            authenLayout.setEnabled(false);
            nameText.setText(DataFormatUtils.maskName(name));
            nameText.setTextColor(getResources().getColor(R.color.mivirel_color_dark_blue));
            authIcon.setVisibility(View.INVISIBLE);
        }
        phoneText.setText(DataFormatUtils.maskPhone(cell));
        super.onResume();
    }

    private void bindListeners() {
        // Injection must come before the listeners are attached, since it fills the view fields
        // used below.
        ViewUtils.inject(this);
        backLayout.setOnClickListener(this);
        authenLayout.setOnClickListener(this);
        tradePwdLayout.setOnClickListener(this);
        nickLayout.setOnClickListener(this);
        headLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.ll_left_title:
                finish();
                break;

            // 实名认证
            case R.id.user_center_authen:
                startActivity(new Intent(this, AuthenActivity.class));
                this.overridePendingTransition(R.anim.go_in_y, R.anim.go_out_alpha);
                break;

            // 交易密码
            case R.id.user_center_trdepw:
                // No local check is done; the callback receives the server's BaseBean reply and
                // decides where to go.
                new TypedRequest<>(this)
                        .setUrl("https://app.trading-platform.example/user/can_update_password")
                        .setDialog(DialogUtils.showLoadingDialog(this))
                        .setCallback(new UserCenterValidateCallback(this))
                        .setResultClass(BaseBean.class)
                        .execute();
                break;

            // 个人昵称
            case R.id.user_center_nick:
                startActivity(new Intent(this, EditNickActivity.class));
                break;

            // 设置头像
            case R.id.user_center_head:
                this.showHeadPicker();
                break;
        }
    }

    private void showHeadPicker() {
        if (imagePicker == null) {
            imagePicker = new AvatarPicker(this);
            // The callback is set once, when the picker is created, so later taps reuse it.
            imagePicker.setCallback(new AvatarCropCallback(this));
        }
        imagePicker.pickFromAlbum();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Before any avatar tap there is no picker, so there is nothing to forward results to.
        if (imagePicker != null) {
            imagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }
}
