/*
 * Shows market figures for one stock code and picks between two layouts by the "type" extra: "2"
 * selects activity_jijin_more_detail and anything else activity_stock_more_detail. Each onResume
 * sends a market info request with the type, the code and a loading dialog;
 * StockMoreDetailCallback answers it and StockMoreDetailTypeToken drives the parsing. The title
 * row finishes the screen.
 */
package com.mivirel.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.utils.DialogUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class StockMoreDetailActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.ll_left_title) LinearLayout leftTitleLayout;

    /**
     * Injected by ViewUtils.inject in initViews after setContentView has chosen the layout, so the
     * lookups resolve against that layout.
     */
    @ViewInject(R.id.volume) TextView volumeText;

    @ViewInject(R.id.exchange) TextView exchangeText;

    @ViewInject(R.id.chg) TextView amplitudeText;

    @ViewInject(R.id.totShrToday) TextView totalShareText;

    @ViewInject(R.id.floatAShrToday) TextView floatShareText;

    @ViewInject(R.id.sValMv) TextView marketValueText;

    @ViewInject(R.id.sDqMv) TextView floatMarketValueText;

    @ViewInject(R.id.sValPe) TextView peText;

    @ViewInject(R.id.sValPeNew) TextView peNewText;

    private String stockCode;
    private String detailType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detailType = getIntent().getStringExtra("type");// 2=>jijin
        // Only the exact string "2" selects the alternative layout; a missing extra gives null and
        // the stock layout.
        if ("2".equals(detailType))
            setContentView(R.layout.activity_jijin_more_detail);
        else setContentView(R.layout.activity_stock_more_detail);
        stockCode = getIntent().getStringExtra("stockCode");
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadMarketInfo();
    }

    private void loadMarketInfo() {
        // detailType + "" turns a null type into the string "null" for the "type" param.
        new TypedRequest<>(this).setRequestType(259).setUrl("https://analyse.trading.example/analyse/market_info").setCallback(new StockMoreDetailCallback(this)).setParser(
                new JsonResponseParser(new StockMoreDetailTypeToken(this))).addParam("type", detailType + "").addParam("stockCode", stockCode).setDialog(DialogUtils.showLoadingDialog(this))
                .execute();
    }

    private void initViews() {
        ViewUtils.inject(this);
        leftTitleLayout.setOnClickListener(this);
        doNothing();
    }

    private void doNothing() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left_title:
                finish();
                break;
            default:
                break;
        }
    }

}
