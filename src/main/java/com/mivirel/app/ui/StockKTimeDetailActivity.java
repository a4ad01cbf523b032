/*
 * Hosts two chart fragments for one stock: a TimesFragment at index 0 and a KChartsFragment at
 * index 1. Both are built from one argument bundle of code, name, type and canTouch taken from the
 * Intent. The "showType" extra picks the fragment added first and sets currentTab. The change
 * button then toggles tabs: it adds the target on first use, pauses and resumes by hand, and shows
 * one fragment while hiding the other. Each onResume starts a delayed price request unless one is
 * already first in pendingRequests, and onEomLoaded turns a loaded EomBean into a single
 * OHLCEntity for the K-chart fragment.
 */
package com.mivirel.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.bean.EomBean;
import com.mivirel.app.bean.OHLCEntity;
import com.mivirel.app.bean.TimesEntity;
import com.mivirel.app.fragment.KChartsFragment;
import com.mivirel.app.fragment.TimesFragment;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class StockKTimeDetailActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.stock_content) LinearLayout contentLayout;
    @ViewInject(R.id.change_ktime) View changeButton;
    @ViewInject(R.id.state_text) TextView stateText;
    @ViewInject(R.id.state_icon) ImageView stateIcon;
    @ViewInject(R.id.close) View closeButton;
    private String stockCode;
    private int showType;
    private String stockName;
    private String stockType;
    private KChartsFragment kChartsFragment;

    /**
     * Index into fragments of the visible chart; switchTab keeps it equal to the last index it was
     * given.
     */
    public int currentTab = 0;

    /**
     * Index 0 is the TimesFragment and index 1 the KChartsFragment; showType, currentTab and
     * switchTab all index this list, so the order matters.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ktime_detail);
        stockCode = getIntent().getStringExtra("stockCode");
        stockName = getIntent().getStringExtra("stockName");
        stockType = getIntent().getStringExtra("type");
        // Must be 0 or 1 because it indexes the two-entry fragments list; an absent extra means 0.
        showType = getIntent().getIntExtra("showType", 0);
        initFragments();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadEomPrices();
    }

    private void initFragments() {
        // Injection comes first because the click listeners and the header update below use the
        // injected views.
        ViewUtils.inject(this);
        Bundle arguments = new Bundle();
        arguments.putString("stockCode", stockCode);
        arguments.putString("stockName", stockName);
        arguments.putString("type", stockType);
        arguments.putBoolean("canTouch", true);

        // Both fragments receive the same arguments bundle built above.
        TimesFragment timesFragment = (TimesFragment) Fragment.instantiate(this, TimesFragment.class.getName(), arguments);
        fragments.add(timesFragment);
        kChartsFragment = (KChartsFragment) Fragment.instantiate(this, KChartsFragment.class.getName(), arguments);
        fragments.add(kChartsFragment);
        changeButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        currentTab = showType;

        // Only the initial fragment is added here; the other is added the first time switchTab
        // selects it.
        showInitialFragment();
        updateTabHeader(showType);
    }

    private void showInitialFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.stock_content, fragments.get(showType));
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.change_ktime:
                // Toggle: from 0 go to 1, and from any other value go to 0.
                if (currentTab == 0)
                    switchTab(1);
                else switchTab(0);
                break;
        }
    }

    private void switchTab(int index) {
        updateTabHeader(index);
        Fragment targetFragment = fragments.get(index);
        FragmentTransaction transaction = beginFragmentTransaction(index);
        // The outgoing fragment's onPause is called directly because hiding a fragment does not
        // drive its lifecycle; an already-added target gets onResume the same way.
        currentFragment().onPause();
        currentTab = index;

        if (targetFragment.isAdded()) {
            targetFragment.onResume();
        } else {
            transaction.add(R.id.stock_content, targetFragment);
        }

        // Visibility is set in separate transactions, one per fragment: the entry at index is
        // shown and every other entry hidden.
        updateFragmentVisibility(index);
        transaction.commit();
    }

    /**
     * Sets the label and icon for index 0 or 1; any other index leaves the header unchanged.
     */
    private void updateTabHeader(int index) {
        switch (index) {
            case 0:
                stateText.setText("日K线");
                stateIcon.setImageResource(R.drawable.kchart_icon);
                break;
            case 1:
                stateText.setText("分时线");
                stateIcon.setImageResource(R.drawable.times_icon);
                break;
        }
    }

    private void updateFragmentVisibility(int index) {
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            FragmentTransaction transaction = beginFragmentTransaction(index);
            if (index == i) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
            transaction.commit();
        }
    }

    private FragmentTransaction beginFragmentTransaction(int index) {
        return getSupportFragmentManager().beginTransaction();
    }

    private Fragment currentFragment() {
        return fragments.get(currentTab);
    }

    // Instance state is not saved.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Does nothing unless market data is present and status is 0. Example: match 0 with a last
     * intraday point of match 12.3 and trade volume 4550 gives close 12.3 and volume 45, since the
     * integer division by 100 drops the remainder.
     */
    public void onEomLoaded(EomBean eomBean) {
        if (eomBean.getStockMarket() != null && eomBean.getStatus() == 0) {
            double close;
            long volume = 0;
            // When the market match is 0 and there are intraday points, close and volume come from
            // the last point. Otherwise close is the match (preClose while that is 0) and volume stays 0.
            if ((eomBean.getStockMarket().getMatch() == 0) && eomBean.getTimelyList() != null && !eomBean.getTimelyList().isEmpty()) {
                close = ((TimesEntity) eomBean.getTimelyList().get(eomBean.getTimelyList().size() - 1)).getMatch();
                volume = ((TimesEntity) eomBean.getTimelyList().get(eomBean.getTimelyList().size() - 1)).getTradeVolume() / 100;
            } else {
                close = eomBean.getStockMarket().getMatch() != 0 ? eomBean.getStockMarket().getMatch() : eomBean.getStockMarket().getPreClose();
            }
            // Constructor arguments here are in the order high, open, low, close, preClose,
            // volume.
            OHLCEntity entity = new OHLCEntity(eomBean.getStockMarket().getHigh(), eomBean.getStockMarket().getOpen(), eomBean.getStockMarket().getLow(), close, eomBean.getStockMarket().getPreClose(), volume);
            entity.setTradeDt(eomBean.getTradingDay());
            kChartsFragment.showEntity(entity);
        }
    }

    private void loadEomPrices() {
        // Returns early while the first pending request is already this price request, so repeated
        // onResume calls don't stack requests; otherwise pending requests are cleared before a new
        // one is made.
        if (!pendingRequests.isEmpty() && pendingRequests.get(0).getUrl().contains("https://analyse.trading.example/analyse/eom_prices")) {
            return;
        }
        pendingRequests.clear();
        // setDelay(3000L) gives the request a 3000 ms delay; the request is recorded in
        // pendingRequests after execute, which is what the check above relies on.
        HttpResponse2 request = new TypedRequest<>(this).setRequestType(257).setUrl("https://analyse.trading.example/analyse/eom_prices").setCallback(new StockKTimeDetailCallback(this)).setParser(
                new JsonResponseParser(new StockKTimeDetailTypeToken(this))).setDelay(3000L).addParam("stockCode", stockCode).addParam("type", stockType);
        request.execute();
        pendingRequests.add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing after super.onDestroy drops this list's references to both fragments.
        fragments.clear();
    }
}
