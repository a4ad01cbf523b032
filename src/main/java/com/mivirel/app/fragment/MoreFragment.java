/*
 * Builds the about screen: the layout is inflated, its rows are bound by annotation injection, the
 * installed version name fills two labels, and every tap goes through one click handler to helpers
 * for version check, rating, sharing, feedback, a service dialog and a logout dialog. On each
 * resume the logout row is shown or hidden from the current login state.
 */
package com.mivirel.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.AppContext;
import com.mivirel.app.R;
import com.mivirel.app.utils.AboutUtils;
import com.mivirel.app.utils.DialogUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class MoreFragment extends Fragment implements View.OnClickListener{
	
	/**
	 * All of these fields are filled by ViewUtils.inject in initViews and stay null until
	 * onCreateView has run.
	 */
	@ViewInject(R.id.about_checkversion_ll) LinearLayout checkVersionLayout;
	@ViewInject(R.id.about_star_ll) LinearLayout starLayout;
	@ViewInject(R.id.about_share_ll) LinearLayout shareLayout;
	@ViewInject(R.id.about_feedback_ll) LinearLayout feedbackLayout;
	@ViewInject(R.id.about_call_ll) LinearLayout callLayout;
	@ViewInject(R.id.about_tv) TextView aboutText;
	@ViewInject(R.id.about_version_code) TextView versionText;
	@ViewInject(R.id.more_version) TextView versionLabel;
	@ViewInject(R.id.more_loginout) TextView logoutText;
	@ViewInject(R.id.more_loginout_ll) LinearLayout logoutLayout;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View main = inflater.inflate(R.layout.fragment_more, null);
		this.initViews(main);
		return main;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// This is checked on every resume rather than once at creation, so a login or logout made
		// on another screen shows here on return.
		if (AppContext.getInstance().isLogin()) {
			logoutLayout.setVisibility(View.VISIBLE);
		} else {
			logoutLayout.setVisibility(View.GONE);
		}
	}
	
	private void initViews(View v){
		// Injection has to come before any use of the annotated fields below, or they are still
		// null.
		ViewUtils.inject(this, v);
		// One versionName feeds both labels, e.g. "1.2.0" appears in both texts.
		String versionCode = AppContext.getInstance().getPackageInfo().versionName;
		versionText.setText("当前版本 "+versionCode);
		versionLabel.setText("炒饭 v"+versionCode+" 牛股都到碗里来");

		checkVersionLayout.setOnClickListener(this);
		starLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		callLayout.setOnClickListener(this);
		// The listener goes on logoutText, not on logoutLayout, so only the text inside the row
		// responds; onClick matches it by R.id.more_loginout.
		logoutText.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Each case matches a view registered in initViews; any other id falls to default and does
		// nothing.
		switch (v.getId()) {
		case R.id.about_checkversion_ll:
			AboutUtils.checkVersion(getActivity());
			break;
		case R.id.about_star_ll:
			AboutUtils.rateApp(getActivity());
			break;
		case R.id.about_share_ll:
			String title = getResources().getString(R.string.share_title);
			String content = getResources().getString(R.string.share_content);
			String url = "https://www.stockapp.example/";
			// Arguments go in the order activity, content, url, title, icon; title and content
			// come from string resources.
			AboutUtils.share(getActivity(), content, url, title, R.drawable.icon_logo);
			break;
		case R.id.about_feedback_ll:
			AboutUtils.feedback(getActivity());
			break;
		case R.id.about_call_ll:
			DialogUtils.showServiceDialog(getActivity());
			break;
		case R.id.more_loginout:
			DialogUtils.showAccountLogoutDialog(getActivity(), 0);
			break;
		default:
			break;
		}
	}
}
