/*
 * Loads a list of warnings from the server and shows it in a pull-to-refresh list inside a
 * loadable wrapper. initViews must run before loadWarnings, since it builds the list, adapter and
 * wrapper that the request uses. Creation, pull-to-refresh and the wrapper's retry button all
 * rerun the same request. The wrapper acts as the request's state switcher, and the parsed reply
 * goes to WarningLoansCallback.
 */
package com.mivirel.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.adapter.LoansDetailAdapter;
import com.mivirel.app.bean.LoansDetailBean;
import com.mivirel.app.callback.RetryListener;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.utils.LoadableViewWrapper;
import com.mivirel.app.widget.ContentListViewAndEmpty;
import com.mivirel.app.widget.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 预警列表界面。
 * </p><br/>
 *
 * 类型：Activity。<br/>
 *
 */
public class WarningActivity extends BaseActivity implements RetryListener, PullToRefreshListView.OnRefreshListener {

    @ViewInject(R.id.wrapper)
    LoadableViewWrapper wrapper;

    @ViewInject(R.id.ll_left_title)
    LinearLayout backLayout;

    @ViewInject(R.id.warning)
    TextView warningText;

    @ViewInject(R.id.money)
    TextView moneyText;

    PullToRefreshListView listView;

    LoansDetailAdapter adapter;

    /**
     * Created empty and handed to the adapter during setup.
     */
    List<LoansDetailBean> warnings = new ArrayList<LoansDetailBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warning);

        initViews();
        loadWarnings();
    }

    private void initViews() {
        ViewUtils.inject(this);
        // The list view comes from this helper rather than from the layout, so it is cast to
        // PullToRefreshListView and the helper is placed in the wrapper.
        ContentListViewAndEmpty empty = new ContentListViewAndEmpty(this);
        listView = (PullToRefreshListView) empty.getListView();
        wrapper.setContent(empty);
        // The retry button on the wrapper calls back into onRetry.
        wrapper.setOnRetryListener(this);
        listView.setOnRefreshListener(this);

        backLayout.setOnClickListener(new WarningCloseListener(this));

        adapter = new LoansDetailAdapter(this, warnings, R.layout.item_warning);
        listView.setAdapter(adapter);
    }

    private void loadWarnings() {
        // The same request serves first load, refresh and retry; nothing here clears warnings
        // before it runs.
        new TypedRequest<>(this)
                .setRequestMode(259)
                .setUrl("https://app.trading-platform.example/warn")
                .setCallback(new WarningLoansCallback(this))
                .setParser(new JsonResponseParser(new WarningLoansType(this)))
                .setStateSwitcher(wrapper)
                .execute();
    }

    @Override
    public void onRefresh() {
        loadWarnings();
    }

    @Override
    public void onRetry(View retryButton) {
        loadWarnings();
    }
}
