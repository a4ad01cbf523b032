/*
 * Handles a successful lever request from PayInterestActivity. It closes any SuperLeverActivity,
 * opens StartFundraisingActivity with the new loan's id and the principal, and finishes the
 * current screen. A success without data, or any error, leaves the screen in place after the
 * shared handling.
 */
package com.mivirel.app.ui;

import android.content.Intent;

import com.mivirel.app.R;
import com.mivirel.app.ActivityStack;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.QuickPeiziBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

/**
 * 超级杠杆
 */
class PayInterestCallback2 extends ErrorHandlingCallback<BaseBean<QuickPeiziBean>> {
    final PayInterestActivity activity;

    PayInterestCallback2(PayInterestActivity payInterestActivity) {
        this.activity = payInterestActivity;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<QuickPeiziBean>> httpResponse2) {
        super.onSuccess(httpResponse2);
        QuickPeiziBean quickPeiziBean = httpResponse2.getBody().getData();
        if (quickPeiziBean != null) {
            // The earlier SuperLeverActivity is finished by class first; only then is
            // StartFundraisingActivity opened and this activity finished.
            ActivityStack.getInstance().finishActivityByClass(SuperLeverActivity.class);
            // principal is parsed as an int; a value such as "1000.5" throws
            // NumberFormatException.
            this.activity.startActivity(new Intent(this.activity, StartFundraisingActivity.class).putExtra("id", quickPeiziBean.getLoan().getId()).putExtra("pzmoney", Integer.parseInt(this.activity.principal)));
            this.activity.overridePendingTransition(R.anim.go_in_y, R.anim.go_out_alpha);
            this.activity.finish();
        }
    }

    @Override
    public void onError(HttpResponse2<BaseBean<QuickPeiziBean>> httpResponse2) {
        super.onError(httpResponse2);
    }
}
