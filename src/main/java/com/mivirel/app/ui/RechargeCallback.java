/*
 * Handles a recharge reply for PayBenjinActivity and, when allowed, chains a second request. A
 * missing next step or "6" sends that request with lever, principal and month as headers, parsed
 * through QuickPeiziType and handled by QuickPeiziCallback, which gets this object to reach the
 * activity. Any other next step ends the flow.
 */
package com.mivirel.app.ui;

import android.app.Dialog;
import android.text.TextUtils;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.QuickPeiziBean;
import com.mivirel.app.bean.RechargeBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;

class RechargeCallback extends ErrorHandlingCallback<BaseBean<RechargeBean>>
{

    RechargeCallback(PayBenjinActivity paybenjinactivity, Dialog dialog1)
    {
        super();
        activity = paybenjinactivity;
        dialog = dialog1;
    }

    @Override
    public void onError(HttpResponse2<BaseBean<RechargeBean>> httpresponse2)
    {
        // The dialog is closed on error; on success it is closed only when the flow stops, and
        // otherwise it is handed to the next request.
        dialog.dismiss();
        super.onError(httpresponse2);
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<RechargeBean>> httpresponse2) {
        super.onSuccess(httpresponse2);
        // any next step other than "6" ends the flow here
        if(!TextUtils.isEmpty(httpresponse2.getBody().getNext_step()) && !"6".equals(httpresponse2.getBody().getNext_step())){
            // Example: next step "2" dismisses and returns, while null, empty or "6" continue.
            dialog.dismiss();
            return;
        }

        new TypedRequest<BaseBean<QuickPeiziBean>>(activity).setCacheKey("https://api.service.example/loans/recharge_loan")
        .setRequestMode(257)
        .setCallback(new QuickPeiziCallback(this))
        .addHeader("lever",String.valueOf(activity.lever))
        .addHeader("principal",String.valueOf(activity.principal))
        .addHeader("deadline",activity.month)
        .setParser(new JsonResponseParser(new QuickPeiziType(this)))
        .setDialog(dialog)
        .execute();
    }
    private final Dialog dialog;
    final PayBenjinActivity activity;
}
