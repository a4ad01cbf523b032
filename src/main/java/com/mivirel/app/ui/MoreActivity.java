/*
 * Runs the about/more screen. initViews shows the version name in two labels and makes the logout
 * row visible only for a logged-in user. Each row's click is routed to an AboutUtils or
 * DialogUtils helper. setAboutText styles the about text so its first two characters use a fixed
 * size.
 */
package com.mivirel.app.ui;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.AppContext;
import com.mivirel.app.R;
import com.mivirel.app.utils.AboutUtils;
import com.mivirel.app.utils.DialogUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 关于页面
 */
public class MoreActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.ll_left_title)
    LinearLayout backLayout;

    @ViewInject(R.id.about_checkversion_ll)
    LinearLayout checkVersionLayout;

    @ViewInject(R.id.about_star_ll)
    LinearLayout starLayout;

    @ViewInject(R.id.about_version_code)
    TextView versionCodeText;

    @ViewInject(R.id.about_share_ll)
    LinearLayout shareLayout;

    @ViewInject(R.id.about_feedback_ll)
    LinearLayout feedbackLayout;

    @ViewInject(R.id.about_call_ll)
    LinearLayout callLayout;

    @ViewInject(R.id.more_loginout)
    TextView logoutText;

    @ViewInject(R.id.about_tv)
    TextView aboutText;

    @ViewInject(R.id.more_version)
    TextView versionText;

    @ViewInject(R.id.more_loginout_ll)
    LinearLayout logoutLayout;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.more);
        initViews();
    }

    private void initViews() {
        ViewUtils.inject(this);
        String versionName = AppContext.getInstance().getPackageInfo().versionName;
        versionCodeText.setText("当前版本 " + versionName);
        versionText.setText("炒饭 v" + versionName + " 牛股都到碗里来");
        // The row is only ever made visible here, so a logged-out user sees whatever visibility
        // the layout declares.
        if (AppContext.getInstance().isLogin()) {
            logoutLayout.setVisibility(View.VISIBLE);
        }
        backLayout.setOnClickListener(this);
        checkVersionLayout.setOnClickListener(this);
        starLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        callLayout.setOnClickListener(this);
        logoutText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_checkversion_ll: {
                AboutUtils.checkVersion(this);
                break;
            }
            case R.id.about_star_ll: {
                AboutUtils.rateApp(this);
                break;
            }
            case R.id.about_share_ll: {
                String shareTitle = getResources().getString(R.string.share_title);
                String shareContent = getResources().getString(R.string.share_content);
                // Passes the share content, site address, title and logo drawable id, boxed as
                // Integer, to the share helper.
                AboutUtils.share(
                        this,
                        shareContent,
                        "https://www.stockapp.example/",
                        shareTitle,
                        Integer.valueOf(R.drawable.icon_logo));
                break;
            }
            case R.id.about_feedback_ll: {
                AboutUtils.feedback(this);
                break;
            }
            case R.id.about_call_ll: {
                DialogUtils.showServiceDialog(this);
                break;
            }
            case R.id.more_loginout: {
                DialogUtils.showAccountLogoutDialog(this, 1);
                break;
            }
            case R.id.ll_left_title:
                finish();
                break;
        }
    }

    /**
     * AbsoluteSizeSpan(36) sets 36 px on characters 0 and 1; the about_content string must be at
     * least two characters or setSpan throws. INCLUSIVE_EXCLUSIVE also enlarges text later
     * inserted at the start.
     */
    private void setAboutText() {
        String aboutContent = getResources().getString(R.string.about_content);
        SpannableString ss = new SpannableString(aboutContent);
        ss.setSpan(new AbsoluteSizeSpan(36), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        aboutText.setText(ss);
    }

}
