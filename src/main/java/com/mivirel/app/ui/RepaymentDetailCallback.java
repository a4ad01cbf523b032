/*
 * Handles the repayment request from RepaymentDetailActivity. Success runs the base handling and
 * closes the screen with its exit animation. On error, a body that has data, code 30009 and a
 * non-empty tip opens the activity's recharge dialog with the needed recharge money and the tip
 * split into parts.
 */
package com.mivirel.app.ui;

import android.text.TextUtils;

import com.mivirel.app.R;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.RepaymentBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

class RepaymentDetailCallback extends ErrorHandlingCallback<BaseBean<RepaymentBean>>
{
    final RepaymentDetailActivity activity;

    RepaymentDetailCallback(RepaymentDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<RepaymentBean>> response)
    {
        super.onSuccess(response);
        activity.finish();
        activity.overridePendingTransition(R.anim.go_in_y, R.anim.go_out_alpha);
    }

    @Override
    public void onError(HttpResponse2<BaseBean<RepaymentBean>> response)
    {
        super.onError(response);
        if (response.getBody() != null && response.getBody().getData() != null)
        {
            if (response.getBody().getCode() == 30009)
            {
                if (!TextUtils.isEmpty(response.getBody().getData().getTip()))
                {
                    // Splits on '~', so a tip "a~b" yields two strings and a tip without '~'
                    // yields a one-element array.
                    String[] strings = response.getBody().getData().getTip().split("~");
                    activity.showRechargeDialog(response.getBody().getData().getNeedRechargeMoney(), strings);
                }
            }
        }
    }
}
