/*
 * Shows a one-button result screen and holds finishFlow, which closes a fixed set of flow
 * activities. The button's listener is built with this activity. finishFlow finishes each listed
 * class through the shared ActivityStack, then finishes this activity with a custom exit
 * animation.
 */
package com.mivirel.app.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.mivirel.app.ActivityStack;
import com.mivirel.app.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 配资失败
 */
public class PeiziFailActivity extends BaseActivity{

	@ViewInject(R.id.peizi_fail_btn)
	TextView failButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_peizi_fail);
		ViewUtils.inject(this);
		failButton.setOnClickListener(new PeiziFailClickListener(this));
		
	}
	
	/**
	 * This activity finishes last, after the listed classes, and overridePendingTransition follows
	 * finish so the exit animation applies to it.
	 */
	final void finishFlow(){
		ActivityStack.getInstance().finishActivityByClass(
				PayInterestActivity.class);
		ActivityStack.getInstance().finishActivityByClass(PayBenjinActivity.class);
		ActivityStack.getInstance().finishActivityByClass(
				QuickPeiziActivity.class);
		ActivityStack.getInstance().finishActivityByClass(
				SuperLeverActivity.class);
		ActivityStack.getInstance().finishActivityByClass(
				SelectTimeActivity.class);
		ActivityStack.getInstance().finishActivityByClass(
				RenewalActivity.class);
		ActivityStack.getInstance().finishActivityByClass(PayConfirmActivity.class);
		ActivityStack.getInstance().finishActivityByClass(RechargeActivity.class);
		finish();
		overridePendingTransition(R.anim.go_out_alpha, R.anim.go_out_y);
	}

}
