/*
 * Shows the failed-recharge screen. The OK button gets a RechargeFailClickListener, and closeFlow
 * finishes each listed payment, loan and recharge activity through ActivityStack, then this page
 * with a slide-out animation.
 */
package com.mivirel.app.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.mivirel.app.ActivityStack;
import com.mivirel.app.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 充值失败页面
 */

public class RechargeFailActivity extends BaseActivity {

    @ViewInject(R.id.recharge_fail_btn)
    TextView okButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_fail);
        ViewUtils.inject(this);
        okButton.setOnClickListener(new RechargeFailClickListener(this));
    }

    /**
     * The classes are finished one by one through the shared ActivityStack. This page finishes
     * last, so the exit animation passed to overridePendingTransition applies to its own close.
     */
    final void closeFlow() {
        ActivityStack.getInstance().finishActivityByClass(
                PayInterestActivity.class);
        ActivityStack
                .getInstance().finishActivityByClass(PayBenjinActivity.class);
        ActivityStack
                .getInstance().finishActivityByClass(QuickPeiziActivity.class);

        ActivityStack.getInstance().finishActivityByClass(
                SuperLeverActivity.class);
        ActivityStack.getInstance().finishActivityByClass(
                SelectTimeActivity.class);
        ActivityStack
                .getInstance().finishActivityByClass(RenewalActivity.class);
        ActivityStack
                .getInstance().finishActivityByClass(PayConfirmActivity.class);
        ActivityStack
                .getInstance().finishActivityByClass(RechargeActivity.class);
        finish();
        overridePendingTransition(R.anim.go_out_alpha, R.anim.go_out_y);
    }
}
