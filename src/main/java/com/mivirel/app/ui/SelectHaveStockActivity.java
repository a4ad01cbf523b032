/*
 * Lists the user's holdings in a pull-to-refresh list wrapped by a LoadableViewWrapper, which also
 * takes the retry listener. loadHoldings sends the current page number and hands the parsed reply
 * to SelectStockCallback. The adapter reads the stocks list itself, so whatever entries are placed
 * in that list are what the screen shows. Resume, pull-to-refresh and retry all lead to
 * loadHoldings, and the loading flag keeps a second request from starting while one is marked in
 * progress. Scrolling and item taps go to separate listener classes that receive this activity.
 */
package com.mivirel.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.adapter.HaveStockAdapter;
import com.mivirel.app.bean.StockBean;
import com.mivirel.app.callback.RetryListener;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.utils.DialogUtils;
import com.mivirel.app.utils.LoadableViewWrapper;
import com.mivirel.app.widget.AppTitle;
import com.mivirel.app.widget.ContentListViewAndEmpty;
import com.mivirel.app.widget.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class SelectHaveStockActivity extends BaseActivity implements
        View.OnClickListener, RetryListener,
        PullToRefreshListView.OnRefreshListener {

    @ViewInject(R.id.title)
    AppTitle title;
    @ViewInject(R.id.ll_left_title)
    LinearLayout back;

    @ViewInject(R.id.wrapper)
    LoadableViewWrapper wrapper;

    PullToRefreshListView listView;
    private LinearLayout footer;
    TextView footerMoreText;
    ProgressBar footerProgress;

    HaveStockAdapter adapter;

    /**
     * Page number starting at 1, sent with each request; resume and refresh set it back to 1.
     */
    int page = 1;
    int total;
    List<StockBean> stocks = new ArrayList<StockBean>();

    /**
     * loadHoldings sets this to true; nothing in this class sets it back to false.
     */
    boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selecthavestock);

        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Holdings are requested again from page 1 each time the screen resumes, unless a load is
        // still marked in progress.
        page = 1;
        loadHoldings();
    }

    private void initViews() {
        ViewUtils.inject(this);

        ContentListViewAndEmpty container;
        container = new ContentListViewAndEmpty(this, true);
        listView = (PullToRefreshListView) container.getListView();
        listView.setOnRefreshListener(this);

        wrapper.setContent(container);
        wrapper.setOnRetryListener(this);

        back.setOnClickListener(this);

        // The footer is inflated with no parent and added before setAdapter, which older Android
        // versions require for footer views.
        footer = (LinearLayout) this.getLayoutInflater().inflate(
            R.layout.listview_footer,
            null);
        footerMoreText = (TextView) footer.findViewById(R.id.listview_foot_more);
        footerMoreText.setTextColor(getResources().getColor(
            R.color.dream_dark_fontcolor));
        footerProgress = (ProgressBar) footer.findViewById(R.id.listview_foot_progress);

        footer.setClickable(true);
        listView.addFooterView(footer);
        // The adapter gets the stocks list itself, so entries placed in that list appear once the
        // adapter is notified.
        adapter = new HaveStockAdapter(this, stocks, R.layout.item_havestock);
        listView.setAdapter(adapter);

        listView.setOnScrollListener(new SelectStockScrollListener(this));
        listView.setOnItemClickListener(new SelectStockItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ll_left_title:
            finish();
            break;
        }
    }

    final void loadHoldings() {
        // A call made while loading is true returns without a request, so resume, refresh and
        // retry cannot overlap.
        if (loading)
            return;

        loading = true;

        // The title view and the wrapper are handed to the request, along with the page as a
        // string header.
        new TypedRequest<>(this)
            .setRequestMode(259)
            .setUrl("https://app.stockapp.example/holding")
            .setCallback(new SelectStockCallback(this))
            .addHeader("page", page + "")
            .setDialog(DialogUtils.showLoadingDialog(this))
            .setTitle(title)
            .setStateSwitcher(wrapper)
            .setParser(new JsonResponseParser(new SelectStockTypeToken(this)))
            .send();
    }

    @Override
    public void onRetry(View v) {
        // Retry reloads the current page without resetting it.
        loadHoldings();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadHoldings();
    }
}
