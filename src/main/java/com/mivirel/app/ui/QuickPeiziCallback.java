/*
 * Handles the loan reply chained from RechargeCallback. With non-null data it opens
 * RechargeActivity with the loan id, source 1, two amounts and isPeizi true, then closes
 * QuickPeiziActivity and PayBenjinActivity. It reads interest, principal and lever from the
 * activity held by its parent.
 */
package com.mivirel.app.ui;

import android.content.Intent;

import com.mivirel.app.ActivityStack;
import com.mivirel.app.R;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.QuickPeiziBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

class QuickPeiziCallback extends ErrorHandlingCallback<BaseBean<QuickPeiziBean>>
{

    QuickPeiziCallback(RechargeCallback rechargecallback)
    {
        super();
        parent = rechargecallback;
    }

    @Override
    public void onError(HttpResponse2<BaseBean<QuickPeiziBean>> httpresponse2)
    {
        super.onError(httpresponse2);
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<QuickPeiziBean>> httpresponse2)
    {
        super.onSuccess(httpresponse2);
        QuickPeiziBean quickpeizibean = httpresponse2.getBody().getData();

        if(quickpeizibean!=null){
        // money is margin plus interest cut to int: 1500.0 + 12.8 = 1512.8 becomes 1512.
        double ttt=quickpeizibean.getLoan().getMargin()+parent.activity.interest;
        int tt=(int)ttt;
        Intent intent = new Intent(parent.activity,RechargeActivity.class);
        intent.putExtra("id",quickpeizibean.getLoan().getId());
        intent.putExtra("source",1);
        intent.putExtra("money",tt);
        // principal is text parsed as a whole number; "2000" with lever 5 gives 10000, and
        // non-numeric text throws NumberFormatException.
        intent.putExtra("pzmoney",Integer.parseInt(parent.activity.principal)*parent.activity.lever);
        intent.putExtra("isPeizi",true);
        parent.activity.startActivity(intent);
        ActivityStack.getInstance().finishActivityByClass(QuickPeiziActivity.class);
        parent.activity.finish();
        parent.activity.overridePendingTransition(R.anim.go_in_y, R.anim.go_out_alpha);
        }
    }

    final RechargeCallback parent;
}
