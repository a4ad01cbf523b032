/*
 * Loads a paged arbitrage simulation history for one fund code into a pull-to-refresh list.
 * initViews reads name, code, type and currDisPreRate from the intent, builds the title and list
 * footer, and attaches the adapter and a MoniTaoliScrollListener. loadPage is the only place a
 * request is sent and is gated by the loading flag. It passes the page number to MoniHisCallback
 * and parses the reply with MoniHisType. Pull-to-refresh sets page back to 1 and reloads.
 */
package com.mivirel.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.adapter.MoniAdapter;
import com.mivirel.app.bean.MoniItemBean;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.utils.DialogUtils;
import com.mivirel.app.widget.AppTitle;
import com.mivirel.app.widget.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 套利模拟历史 详情页
 */
public class MoniTaoliActivity extends BaseActivity implements
        View.OnClickListener, PullToRefreshListView.OnRefreshListener {

    @ViewInject(R.id.moni_title)
    AppTitle titleBar;
    @ViewInject(R.id.ll_left_title)
    LinearLayout backLayout;
    @ViewInject(R.id.tips_one)
    TextView tipsOne;
    @ViewInject(R.id.tips_two)
    TextView tipsTwo;
    @ViewInject(R.id.tips_three)
    TextView tipsThree;
    @ViewInject(R.id.moni_list)
    PullToRefreshListView listView;
    private LinearLayout footerView;
    TextView footerMoreText;
    ProgressBar footerProgress;

    private String taoliName;
    private String taoliCode;
    private double currDisPreRate;
    /**
     * Current page number, starting at 1; onRefresh resets it to 1.
     */
    int page = 1;
    int pendingPage;
    /**
     * Set by loadPage and never cleared in this class; while it stays true, loadPage ignores every
     * call, refreshes included.
     */
    boolean loading;
    String taoliType;

    /**
     * Backing list shared with moniAdapter; items added here appear in the list after the adapter
     * is notified.
     */
    List<MoniItemBean> moniItems = new ArrayList<>();
    MoniAdapter moniAdapter;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_monitaoli);
        initViews();
        loadPage(1);
    }

    private void initViews() {
        ViewUtils.inject(this);


        taoliName = getIntent().getStringExtra("name");
        taoliCode = getIntent().getStringExtra("code");
        taoliType = getIntent().getStringExtra("type");
        // Defaults to 0 when absent, which is sent as the header string "0.0".
        currDisPreRate = getIntent().getDoubleExtra("currDisPreRate", 0);
        // String concatenation renders a missing name or type as "null" in the title.
        titleBar.titleView.setText(taoliName + taoliType + "套利历史模拟");
        backLayout.setOnClickListener(this);

        listView.setOnRefreshListener(this);

        // Inflated with a null parent and added as the list footer, so footerMoreText and
        // footerProgress can be updated while more pages load.
        footerView = (LinearLayout) getLayoutInflater().inflate(R.layout.listview_footer, null);
        footerMoreText = (TextView) footerView.findViewById(R.id.listview_foot_more);
        footerMoreText.setTextColor(getResources().getColor(R.color.dream_dark_fontcolor));
        footerProgress = (ProgressBar) footerView.findViewById(R.id.listview_foot_progress);
        footerView.setClickable(true);
        listView.addFooterView(footerView);
        moniAdapter = new MoniAdapter(this, moniItems, R.layout.item_moni);
        listView.setAdapter(moniAdapter);
        listView.setOnScrollListener(new MoniTaoliScrollListener(this));
    }

    /**
     * The loading check runs before the flag is set, so a second call during a request sends
     * nothing. The code is formatted into the URL path, and the page and rate go out as headers
     * with request type 259.
     */
    final void loadPage(int page) {
        if (!this.loading) {
            loading = true;
            new TypedRequest<>(this).setUrl(String.format("https://fund.stockapp.example/fund_chances/%s/simulation", taoliCode)).addHeader("page", page + "").addHeader("currDisPreRate", currDisPreRate + "").setRequestType(259).setDialog(DialogUtils.showLoadingDialog(this)).setCallback(new MoniHisCallback(this, page)).setParser(new JsonResponseParser(new MoniHisType(this))).send();
        }
    }

    @Override
    public void onRefresh() {
        // Resets page even when a load is running; in that case loadPage skips the request.
        page = 1;
        loadPage(1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left_title:
                finish();
                break;
        }
    }
}
