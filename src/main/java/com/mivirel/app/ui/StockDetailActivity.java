/*
 * Shows one holding, passed in the launching Intent as a serialized StockBean under "stockBean".
 * onCreate binds its fields to the injected text views. Every onResume and every pull-to-refresh
 * then sends a detail request for the stock's code and type with a loading dialog; a
 * StockDetailCallback answers it and a StockDetailTypeToken drives the parsing. The add and minus
 * rows open BuyInActivity with a type extra of 0 or 1, the title row finishes the screen, and back
 * navigation first starts MainActivity when ActivityStack holds none.
 */
package com.mivirel.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivirel.app.ActivityStack;
import com.mivirel.app.R;
import com.mivirel.app.bean.StockBean;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.utils.DataFormatUtils;
import com.mivirel.app.utils.DialogUtils;
import com.mivirel.app.widget.AppTitle;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class StockDetailActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ScrollView> {
    @ViewInject(R.id.stockdetail_title) AppTitle titleBar;
    @ViewInject(R.id.scroller) PullToRefreshScrollView scrollView;

    @ViewInject(R.id.ll_left_title) LinearLayout leftTitleLayout;
    @ViewInject(R.id.detail_add_ll) LinearLayout addLayout;
    @ViewInject(R.id.detail_minus_ll) LinearLayout minusLayout;

    /**
     * These seven views are looked up under the scroller, whose content layout is inflated in
     * initViews, so injection must come after that inflation.
     */
    @ViewInject(parentId = R.id.scroller, value = R.id.shares) TextView sharesView;
    @ViewInject(parentId = R.id.scroller, value = R.id.usenum) TextView usableSharesView;
    @ViewInject(parentId = R.id.scroller, value = R.id.current_price) TextView currentPriceView;
    @ViewInject(parentId = R.id.scroller, value = R.id.total_value) TextView totalValueView;
    @ViewInject(parentId = R.id.scroller, value = R.id.profit_cost_per_share) TextView profitCostPerShareView;
    @ViewInject(parentId = R.id.scroller, value = R.id.profit_cost_per_share_bl) TextView profitCostPerShareRatioView;
    @ViewInject(parentId = R.id.scroller, value = R.id.accumulated_profit_money) TextView accumulatedProfitView;

    /**
     * Holding shown here; it is set from the Intent in onCreate, and every method below
     * dereferences it, so the extra must be present.
     */
    StockBean stockBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stockdetail);
        // Must come before initViews, which reads the stock's name and code for the title and
        // binds every value.
        stockBean = (StockBean) getIntent().getSerializableExtra("stockBean");
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate fetches the detail again each time the screen
        // returns to the foreground, e.g. after coming back from BuyInActivity.
        loadDetailPage();
    }

    private void loadDetailPage() {
        // The stock code goes into the URL's query string while the stock type is sent as the
        // "type" param; the loading dialog is handed to the request before execute.
        new TypedRequest<>(this).setUrl(String.format("https://app.trading.example/stockDetailPage?stockCode=%s", stockBean.getStockCode())).setRequestType(257)
                .setDialog(DialogUtils.showLoadingDialog(this)).setCallback(new StockDetailCallback(this)).addParam("type", stockBean.getStockType()).setParser(
                new JsonResponseParser(new StockDetailTypeToken(this))).execute();
    }

    private void initViews() {
        // Looked up explicitly because the content layout has to be inflated into the scroller's
        // refreshable view before ViewUtils.inject can find the views inside it.
        scrollView = (PullToRefreshScrollView) findViewById(R.id.scroller);
        LayoutInflater.from(this).inflate(R.layout.activity_stockdetail_content, (ViewGroup) scrollView.getRefreshableView());
        ((ScrollView) scrollView.getRefreshableView()).setVerticalScrollBarEnabled(false);
        scrollView.setOnRefreshListener(this);
        // Runs after the inflation above so the parentId lookups under the scroller resolve.
        ViewUtils.inject(this);
        leftTitleLayout.setOnClickListener(this);
        addLayout.setOnClickListener(this);
        minusLayout.setOnClickListener(this);
        // Title is the name, a space, then the code, e.g. name Foo and code 600000 give "Foo
        // 600000"; String.valueOf turns a null name into "null".
        titleBar.setTitle(new StringBuilder(String.valueOf(stockBean.getStockName())).append(" ").append(stockBean.getStockCode()).toString());
        bindValues();
    }

    void bindValues() {
        sharesView.setText(new StringBuilder().append(stockBean.getShares()).toString());
        if (stockBean.getProfitMoney() > 0) {
        } else {
            if (stockBean.getProfitMoney() < 0) {
            }
        }
        // Sign is "+" for a positive accumulated profit, "-" for a negative one and empty for
        // zero; it prefixes both the accumulated profit and the ratio, whose magnitudes come from
        // Math.abs.
        String sign = "";
        if (stockBean.getAccumulatedProfitMoney() > 0) {
            sign = "+";
        } else {
            if (stockBean.getAccumulatedProfitMoney() < 0) {
                sign = "-";
            }
        }
        // Money values go through DataFormatUtils with the stock's fund flag, so funds and stocks
        // can be formatted differently.
        currentPriceView.setText(DataFormatUtils.formatMoneyByFlag(stockBean.getCurrentPrice(), stockBean.isfund()));
        totalValueView.setText(DataFormatUtils.formatMoneyByFlag(stockBean.getTotalValue(), stockBean.isfund()));
        profitCostPerShareView.setText(DataFormatUtils.formatMoneyByFlag(Math.abs(stockBean.getProfitCostPerShare()), stockBean.isfund()));
        accumulatedProfitView.setText(new StringBuilder(sign).append(DataFormatUtils.formatMoneyByFlag(Math.abs(stockBean.getAccumulatedProfitMoney()), stockBean.isfund())).toString());
        usableSharesView.setText(new StringBuilder().append(stockBean.getAvailableShares()).toString());
        // The ratio is held as a fraction and multiplied by 100 before formatting, e.g. 0.05 with
        // a positive accumulated profit becomes "+", the formatted 5.0, then "%".
        profitCostPerShareRatioView.setText(new StringBuilder(sign).append(DataFormatUtils.formatMoneyWide(Math.abs(stockBean.getProfitRatio() * 100))).append("%").toString());
        // Both coloured views follow the accumulated profit, so their colour matches the sign
        // prefix set above.
        setProfitColor(accumulatedProfitView, stockBean.getAccumulatedProfitMoney());
        setProfitColor(profitCostPerShareRatioView, stockBean.getAccumulatedProfitMoney());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail_add_ll:
                // Buy path: type 0 with name, code and fund flag; the minus branch uses type 1 and
                // also passes the available shares as "stockshares".
                Intent i1 = new Intent(StockDetailActivity.this, BuyInActivity.class).putExtra("type", 0);
                i1.putExtra("stockname", stockBean.getStockName()).putExtra("stockcode", stockBean.getStockCode()).putExtra("isFund", stockBean.isfund());
                startActivity(i1);
                break;
            case R.id.detail_minus_ll:
                Intent i2 = new Intent(StockDetailActivity.this, BuyInActivity.class).putExtra("type", 1);
                i2.putExtra("stockname", stockBean.getStockName()).putExtra("stockcode", stockBean.getStockCode()).putExtra("stockshares", stockBean.getAvailableShares()).putExtra("isFund",
                        stockBean.isfund());
                startActivity(i2);
                break;
            case R.id.ll_left_title:
                this.finish();
                break;
        }
    }

    /**
     * Positive values get the red resource, negative ones the green one, and exactly zero the gray
     * title colour.
     */
    private void setProfitColor(TextView textView, double d) {
        if (d > 0) {
            textView.setTextColor(getResources().getColor(R.color.mivirel_btn_red));
        } else if (d < 0) {
            textView.setTextColor(getResources().getColor(R.color.mivirel_layout_fond_green_color));
        } else {
            textView.setTextColor(getResources().getColor(R.color.title_gray_color));
        }
    }

    @Override
    public void onBackPressed() {
        // If MainActivity is not on the ActivityStack, e.g. when this screen was opened on its
        // own, it is started first so that back leaves the user inside the app.
        if (ActivityStack.getInstance().findActivity(MainActivity.class) == null) {
            startActivity(new Intent(this, MainActivity.class));
        }
        super.onBackPressed();
    }

    // Pull-to-refresh callback: reloads the detail page.
    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        loadDetailPage();
    }

}
