/*
 * Shows a recharge-in-progress screen with an animated status image and asks the server for the
 * order's status. queryStatus sends the orderId as a header after a five-second delay and keeps
 * the request in pendingRequests, so removeTask can cancel and drop it later. The other launch
 * extras are kept in fields for use after onCreate.
 */
package com.mivirel.app.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.bean.RechargeBean;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.http.TypedRequest;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 充值处理中页面
 */

public class RechargeStatusActivity extends BaseActivity {

    @ViewInject(R.id.recharge_status_ok)
    TextView okButton;

    @ViewInject(R.id.status_top)
    ImageView statusTop;

    String loanId;
    String money;
    private String orderId;
    int pzMoney;
    int source = 0;

    RechargeBean bean;

    private AnimationDrawable loadingAnim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_status);
        ViewUtils.inject(this);

        source = getIntent().getIntExtra("source", 0);
        money = getIntent().getStringExtra("money");
        orderId = getIntent().getStringExtra("orderId");
        pzMoney = getIntent().getIntExtra("pzmoney", 0);
        loanId = getIntent().getStringExtra("id");
        bean = (RechargeBean) getIntent().getSerializableExtra("rechargebean");

        okButton.setOnClickListener(new RechargeStatusClickListener(this));
        // The status image's background must be an AnimationDrawable in the layout, or this cast
        // fails.
        loadingAnim = (AnimationDrawable) statusTop.getBackground();
        loadingAnim.start();
        queryStatus();
    }

    /**
     * Each call builds and runs a new delayed request, so calling it again adds one more entry to
     * pendingRequests.
     */
    public void queryStatus() {
        HttpResponse2 request = new TypedRequest<>(this)
                .setUrl("https://app.stocktrade.example/trade/query_order_status").setRequestMode(257)
                .setRequestMode(257)
                .addHeader("orderId", orderId)
                .setCallback(new RechargeStatusCallback(this))
                .setParser(new JsonResponseParser(new RechargeStatusTypeToken(this)))
                .setDelay(5000L);
        request.execute();
        // Tracked after execute so removeTask can find it.
        pendingRequests.add(request);
    }

    /**
     * Cancels and removes the request only when it has a task; otherwise it stays in
     * pendingRequests.
     */
    final void removeTask(HttpResponse2 request) {
        if (request.getTask() != null) {
            request.getTask().cancel();
            pendingRequests.remove(request);
        }
    }

}
