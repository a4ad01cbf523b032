/*
 * Collects a nickname and an optional avatar once registration is done. The nickname field drives
 * the finish button through RegistFinisiTextWatcher and updateFinishButton. Tapping the finish
 * button posts the text as the "nick" header and hands the reply to RegistFinisiCallback. Tapping
 * the head area opens an album picker that is created on first use, and activity results are
 * forwarded to that picker so it can handle what the album returns.
 */
package com.mivirel.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.utils.AvatarPicker;
import com.mivirel.app.utils.DialogUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class RegistFinisiActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.registfinish_img)
    ImageView head;
    @ViewInject(R.id.regist_nick)
    EditText userInput;
    @ViewInject(R.id.finish_start)
    TextView done;
    @ViewInject(R.id.registfinish_head)
    LinearLayout headlayout;
    String nick = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registfinish);

        initViews();
    }

    private void initViews() {
        ViewUtils.inject(this);

        done.setOnClickListener(this);
        headlayout.setOnClickListener(this);

        userInput.addTextChangedListener(new RegistFinisiTextWatcher(this));
        // Clearing the text after the watcher is attached fires the watcher once, which sets the
        // finish button for an empty nickname.
        userInput.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.registfinish_head:
            showAvatarPicker();
            break;
        case R.id.finish_start:
            submitNick();
            break;
        default:
            break;
        }
    }

    public void submitNick() {
        // The nickname is sent exactly as typed, without trimming, even though the button check
        // trims it.
        new TypedRequest<>(this).setCacheKey("https://app.stockapp.example/user/set_nick")
            .setDialog(DialogUtils.showLoadingDialog(this))
            .setRequestMode(257).addHeader("nick", userInput.getText().toString())
            .setCallback(new RegistFinisiCallback(this))
            .setResultClass(BaseBean.class).send();
    }

    private AvatarPicker avatarPicker;

    private void showAvatarPicker() {
        // The picker and its CropImageListener are built once and reused on later taps.
        if (avatarPicker == null) {
            avatarPicker = new AvatarPicker(this);
            avatarPicker.setCallback(new CropImageListener(this));
        }

        avatarPicker.pickFromAlbum();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before the picker exists go only to the superclass.
        if (avatarPicker != null) {
            avatarPicker.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Same layout as on the registration screen: row 0 holds backgrounds and row 1 text colors;
     * column 0 is enabled and column 1 is disabled.
     */
    private int[][] buttonColors = {
            {
                    R.drawable.rectangle_circle_buy_btn_yellow,
                    R.drawable.rectangle_layout_light_yellow
            },
            {
                    R.color.mivirel_color_font_blue_trade,
                    R.color.mivirel_recharge_fond_unable_red
            }
    };

    final void updateFinishButton() {
        // A nickname made only of spaces counts as empty and disables the button.
        if (TextUtils.isEmpty(userInput.getText().toString().trim())) {
            this.applyButtonStyle(done, buttonColors, false);
        } else {
            this.applyButtonStyle(done, buttonColors, true);
        }
    }

    private void applyButtonStyle(TextView button, int[][] colors, boolean valid) {
        int index = (valid) ? 0 : 1;

        button.setBackgroundResource(colors[0][index]);
        button.setEnabled(valid);
        button.setTextColor(getResources().getColor(colors[1][index]));
    }
}
