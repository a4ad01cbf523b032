/*
 * Shows a candlestick chart for the stock named in the fragment arguments, with a price summary
 * and a detail panel around it. onResume requests end-of-day prices only when the host activity's
 * currentTab is 1, and the chart's onTradeDateChanged requests more with a trade date as the end
 * date; the loading and loaded flags keep these requests from overlapping. Touch selection on the
 * chart calls onEntitySelected to swap the summary row for the detail panel. showEntity lets
 * callers push a live bar into entities, which computes its moving averages from the bars already
 * held. The fuquan tabs switch the chart between plain and adjusted prices through setAdj.
 */
package com.mivirel.app.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.EodBean;
import com.mivirel.app.bean.OHLCEntity;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.ui.StockControlActivity;
import com.mivirel.app.ui.StockKTimeDetailActivity;
import com.mivirel.app.utils.DataFormatUtils;
import com.mivirel.app.widget.KChartsView;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class KChartsFragment extends Fragment implements View.OnClickListener, KChartsView.OnDrawKChartListener {

    @ViewInject(R.id.my_charts_view)
    KChartsView chartView;

    @ViewInject(R.id.kchart_top_content)
    View topContent;

    @ViewInject(R.id.kchart_top_content_detail)
    View topDetail;

    @ViewInject(R.id.kchart_detail_date)
    TextView detailDate;

    @ViewInject(R.id.kchart_high)
    TextView detailHigh;

    @ViewInject(R.id.kchart_open)
    TextView detailOpen;

    @ViewInject(R.id.kchart_low)
    TextView detailLow;

    @ViewInject(R.id.kchart_close)
    TextView detailClose;

    @ViewInject(R.id.kchart_name)
    TextView stockName;

    @ViewInject(R.id.kchart_price_rate)
    TextView priceRate;

    @ViewInject(R.id.kchart_trade)
    TextView tradeVolume;

    @ViewInject(R.id.kchart_date)
    TextView detailTradeDate;

    @ViewInject(R.id.kchart_rate)
    TextView detailRate;

    @ViewInject(R.id.fuquan_content)
    View fuquanContent;

    @ViewInject(R.id.fuquan_top)
    View fuquanTop;

    @ViewInject(R.id.fuquan_top_icon)
    ImageView fuquanTopIcon;

    @ViewInject(R.id.fuquan_top_text)
    TextView fuquanTopText;

    @ViewInject(R.id.fuquan_bottom)
    View fuquanBottom;

    @ViewInject(R.id.fuquan_bottom_icon)
    ImageView fuquanBottomIcon;

    @ViewInject(R.id.fuquan_bottom_text)
    TextView fuquanBottomText;

    /**
     * Read from the "canTouch" argument, which defaults to false. It turns on full-screen chart
     * mode, shows the fuquan tabs and the top row, and is the only case in which a selection
     * updates the views.
     */
    private boolean canTouch;

    /**
     * Both flags gate loadData. onResume clears loaded, and within this class only loadData sets
     * loading.
     */
    boolean loading;
    /**
     * Passed to formatMoneyByFlag for the four prices in the detail panel; the rate is always
     * formatted with false.
     */
    boolean withDecimals;

    private String stockCode;
    private String chartType;
    /**
     * Bars are held newest first: index 0 is the latest trade date, and pushEntity relies on this
     * when it reads older closes by position.
     */
    List<OHLCEntity> entities = new ArrayList<OHLCEntity>();

    /**
     * Indexed by setChangeColor: 0 for a fall, 1 for a rise, 2 for no change.
     */
    private int[] colorIds = new int[]{R.color.cf_title_fond_green_color, R.color.cf_font_red_color,
            R.color.mivirel_color_font_gray};

    /**
     * 0 when the top tab is selected and 1 for the bottom tab. initView sets it to 0 without
     * calling updateFuquanTab, so the first tab look comes from the layout.
     */
    private int fuquanIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_kcharts, null);
        // The arguments must be set before the view is created. canTouch is read before initView
        // because initView uses it.
        canTouch = getArguments().getBoolean("canTouch", false);
        initView(mainView);
        return mainView;
    }

    private void initView(View mainView) {
        ViewUtils.inject(this, mainView);
        // Full-screen mode follows canTouch, so a chart shown without touch is drawn in the
        // non-full-screen mode.
        chartView.setFullScreen(canTouch);
        chartView.setOnClickListener(this);
        chartView.setShowLongitudes(false);
        chartView.setOnDrawKChartListener(this);
        // The stock code, name and chart type come from the arguments; the code and type are later
        // sent as request headers.
        stockCode = getArguments().getString("stockCode");
        String stockNameCn = getArguments().getString("stockName");
        chartType = getArguments().getString("type");
        fuquanTop.setOnClickListener(this);
        fuquanBottom.setOnClickListener(this);
        if (canTouch) {
            fuquanContent.setVisibility(View.VISIBLE);
            topContent.setVisibility(View.VISIBLE);
        } else {
            fuquanContent.setVisibility(View.GONE);
            topContent.setVisibility(View.GONE);
        }
        fuquanIndex = 0;
        stockName.setText(stockNameCn);
    }

    boolean loaded;

    @Override
    public void onResume() {
        super.onResume();
        loaded = false;
        // Clearing loaded first lets each resume fetch again. The fetch happens only when the host
        // is one of the two chart activities and it shows tab 1, and it sends an empty end date.
        if (getActivity() instanceof StockControlActivity && ((StockControlActivity) getActivity()).currentTab == 1) {
            loadData("");
        } else if (getActivity() instanceof StockKTimeDetailActivity
                && ((StockKTimeDetailActivity) getActivity()).currentTab == 1) {
            loadData("");
        }
    }

    private void loadData(final String endDate) {
        // The call is skipped when a request is pending or the data is marked loaded. A trade-date
        // request that arrives in either state is dropped, not queued.
        if (!loaded && !loading) {
            loading = true;
            // Every query value is sent as a header (stockCode, endDate and type), and the
            // callback also receives endDate and this fragment.
            new TypedRequest<OHLCEntity>(getActivity())
                    .setRequestMode(259)
                    .setUrl("https://analyse.stockapp.example/analyse/eod_prices")
                    .setCallback(new KChartsLoadCallback(this, endDate))
                    .setParser(new JsonResponseParser<BaseBean<EodBean>>(new KChartsTypeToken(this)))
                    .addHeader("stockCode", stockCode).addHeader("endDate", endDate)
                    .addHeader("type", chartType)
                    .execute();
        }
    }

    /**
     * Routes the chart's draw events to the given listener. chartView is injected in onCreateView,
     * so this works only after the view exists.
     */
    public void setDrawKChartListener(KChartsView.OnDrawKChartListener kChartsListener) {
        this.chartView.setOnDrawKChartListener(kChartsListener);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("Sdebug", "onConfigurationChanged" + newConfig.orientation);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_charts_view:
                // Opens the detail activity with the same arguments plus showType 1.
                getActivity()
                        .startActivity(
                                new Intent(getActivity(), StockKTimeDetailActivity.class).putExtras(getArguments()).putExtra("showType", 1));
                break;

            case R.id.fuquan_top:
                // A tap on the tab that is already selected does nothing. Otherwise the tab look
                // and the chart's adjusted mode switch together, and fuquanIndex follows.
                if (fuquanIndex == 1) {
                    updateFuquanTab(0);
                    fuquanIndex = 0;
                }
                break;
            case R.id.fuquan_bottom:
                if (fuquanIndex == 0) {
                    updateFuquanTab(1);
                    fuquanIndex = 1;
                }
                break;
        }
    }

    /**
     * Index 0 highlights the top tab and turns adjusted prices off, and 1 highlights the bottom
     * tab and turns them on. Any other index changes nothing.
     */
    private void updateFuquanTab(int index) {
        switch (index) {
            case 0:
                fuquanTopIcon.setVisibility(View.VISIBLE);
                fuquanTopText.setTextColor(getResources().getColor(R.color.cf_kchart_fond_gold));
                fuquanBottomIcon.setVisibility(View.INVISIBLE);
                fuquanBottomText.setTextColor(getResources().getColor(R.color.huoqiuFontGrayColor));
                chartView.setAdj(false);
                break;
            case 1:
                fuquanBottomIcon.setVisibility(View.VISIBLE);
                fuquanBottomText.setTextColor(getResources().getColor(R.color.cf_kchart_fond_gold));
                fuquanTopIcon.setVisibility(View.INVISIBLE);
                fuquanTopText.setTextColor(getResources().getColor(R.color.huoqiuFontGrayColor));
                chartView.setAdj(true);
                break;
        }
    }

    @Override
    public void onEntitySelected(OHLCEntity ohlcEntity, boolean isPressed) {
        // Ignored unless canTouch. While pressed, the detail panel shows the selected bar with
        // each price colored by its difference from preClose; for example, a high of 10.5 with
        // preClose 10 gives 0.5, shown in the rise color. The rate is colored by close minus
        // preClose, not by its own sign.
        if (canTouch) {
            if (isPressed) {
                topContent.setVisibility(View.INVISIBLE);
                topDetail.setVisibility(View.VISIBLE);
                detailDate.setText(ohlcEntity.getTradeDt());
                detailHigh.setText(DataFormatUtils.formatMoneyByFlag(ohlcEntity.getHigh(), withDecimals));
                setChangeColor(detailHigh, ohlcEntity.getHigh() - ohlcEntity.getPreClose());
                detailOpen.setText(DataFormatUtils.formatMoneyByFlag(ohlcEntity.getOpen(), withDecimals));
                setChangeColor(detailOpen, ohlcEntity.getOpen() - ohlcEntity.getPreClose());
                detailLow.setText(DataFormatUtils.formatMoneyByFlag(ohlcEntity.getLow(), withDecimals));
                setChangeColor(detailLow, ohlcEntity.getLow() - ohlcEntity.getPreClose());
                detailClose.setText(DataFormatUtils.formatMoneyByFlag(ohlcEntity.getClose(), withDecimals));
                setChangeColor(detailClose, ohlcEntity.getClose() - ohlcEntity.getPreClose());
                detailRate.setText(DataFormatUtils.formatMoneyByFlag(ohlcEntity.getRate(), false) + "%");
                setChangeColor(detailRate, ohlcEntity.getClose() - ohlcEntity.getPreClose());
            } else {
                // On release the summary row comes back with the close, the date and the volume
                // times 100 cast to long; for example, 1234.5 becomes 123450 before formatYiWan.
                topDetail.setVisibility(View.INVISIBLE);
                topContent.setVisibility(View.VISIBLE);
                priceRate.setText(DataFormatUtils.formatMoneyWide(ohlcEntity.getClose()));
                tradeVolume.setText(DataFormatUtils.formatYiWan((long) (ohlcEntity.getVolume() * 100)));
                detailTradeDate.setText(ohlcEntity.getDate());
            }
        }
    }

    /**
     * A null entity is ignored; any other goes through pushEntity.
     */
    public void showEntity(OHLCEntity entity) {
        if (entity != null) {
            pushEntity(entity);
        }
    }

    private void setChangeColor(TextView tv, double price) {
        // For example, 0.3 picks colorIds[1], -0.3 picks colorIds[0], and exactly 0 picks
        // colorIds[2].
        tv.setTextColor(getResources().getColor(price > 0 ? colorIds[1] : (price < 0 ? colorIds[0] : colorIds[2])));
    }

    OHLCEntity lastEntity;

    private void pushEntity(OHLCEntity entity) {
        // lastEntity is set even when the bar is then neither stored nor drawn.
        lastEntity = entity;

        // With no bars loaded yet, the pushed bar is neither stored nor drawn.
        if (!entities.isEmpty()) {
            // Each average is built from the head's average and the close stored N-1 places
            // back. For example, with N = 5, head avgFive 10, entities[4] close 9 and new close 11:
            // (10*5 - 9 + 11)/5 = 10.4. An average is set only once at least N bars exist;
            // otherwise the entity keeps its own value.
            if (!entities.get(0).getTradeDt().equals(entity.getTradeDt())) {
                if (entities.size() >= 5) {
                    entity.setAvgFive((entities.get(0).getAvgFive() * 5 - entities.get(4).getClose() + entity
                            .getClose()) / 5);
                    entity.setAdjAvgFive((entities.get(0).getAdjAvgFive() * 5 - entities.get(4).getAdjClose() + entity
                            .getClose()) / 5);
                }
                if (entities.size() >= 10) {
                    entity.setAvgTen((entities.get(0).getAvgTen() * 10 - entities.get(9).getClose() + entity
                            .getClose()) / 10);
                    entity.setAdjAvgTen((entities.get(0).getAdjAvgTen() * 10 - entities.get(9).getAdjClose() + entity
                            .getClose()) / 10);

                }
                if (entities.size() >= 20) {
                    entity.setAvgTwenty((entities.get(0).getAvgTwenty() * 20 - entities.get(19).getClose() + entity
                            .getClose()) / 20);
                    entity.setAdjAvgTwenty((entities.get(0).getAdjAvgTwenty() * 20 - entities.get(19).getAdjClose() + entity
                            .getClose()) / 20);
                }
                if (entities.size() >= 30) {
                    entity.setAvgThirty((entities.get(0).getAvgThirty() * 30 - entities.get(29).getClose() + entity
                            .getClose()) / 30);
                    entity.setAdjAvgThirty((entities.get(0).getAdjAvgThirty() * 30 - entities.get(29).getAdjClose() + entity
                            .getClose()) / 30);
                }

                // A bar with a new date becomes the newest bar and shifts the rest back one place;
                // the list is not trimmed.
                entities.add(0, entity);
            } else if (entities.get(0).isCanChange()) {
                // Same trade date: the head is replaced only if it is marked changeable. The
                // averages then start from entities[1], the bar before the one being replaced, and
                // drop the close N places further back, so N+1 bars are needed. With N = 5,
                // entities[1] avgFive 20, entities[5] close 18 and a new close of 23, the result
                // is (20*5 - 18 + 23)/5 = 21.
                if (entities.size() >= 6) {
                    entity.setAvgFive((entities.get(1).getAvgFive() * 5 - entities.get(5).getClose() + entity
                            .getClose()) / 5);
                    entity.setAdjAvgFive((entities.get(1).getAdjAvgFive() * 5 - entities.get(5).getAdjClose() + entity
                            .getClose()) / 5);
                }
                if (entities.size() >= 11) {
                    entity.setAvgTen((entities.get(1).getAvgTen() * 10 - entities.get(10).getClose() + entity
                            .getClose()) / 10);
                    entity.setAdjAvgTen((entities.get(1).getAdjAvgTen() * 10 - entities.get(10).getAdjClose() + entity
                            .getClose()) / 10);
                }
                if (entities.size() >= 21) {
                    entity.setAvgTwenty((entities.get(1).getAvgTwenty() * 20 - entities.get(20).getClose() + entity
                            .getClose()) / 20);
                    entity.setAdjAvgTwenty((entities.get(1).getAdjAvgTwenty() * 20 - entities.get(20).getAdjClose() + entity
                            .getClose()) / 20);
                }
                if (entities.size() >= 31) {
                    entity.setAvgThirty((entities.get(1).getAvgThirty() * 30 - entities.get(30).getClose() + entity
                            .getClose()) / 30);
                    entity.setAdjAvgThirty((entities.get(1).getAdjAvgThirty() * 30 - entities.get(30).getAdjClose() + entity
                            .getClose()) / 30);
                }
                // Removing before adding keeps the list size unchanged.
                entities.remove(0);
                entities.add(0, entity);
            }
            // The chart is redrawn in both branches, and also when the head has the same date but
            // is not changeable.
            chartView.invalidate();
        }
    }

    @Override
    public void onTradeDateChanged(String tradeDate) {
        Log.d("sDebug", "" + System.currentTimeMillis());
        // Requests bars ending at the given trade date, under the same loading and loaded gate as
        // onResume.
        loadData(tradeDate);
    }

}
