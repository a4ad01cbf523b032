/*
 * Drives the market screens under Robolectric and checks the text they render against the quotes,
 * bars, stocks and funds that Market.get() holds. Most tests open an activity with a quote intent
 * or the main tabs and advance the main looper's clock with poll() so the app's quote pollers
 * fire. They then wait with until() for views to fill before asserting. The clock is held before
 * each test so a quote does not move between the app's fetch and the test's read; one test pins
 * market.clock to a trading time instead. rows() and tapRow() let list checks ignore header and
 * footer views.
 */
package com.mivirel.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.AppContext;
import com.mivirel.app.AppTestBase;
import com.mivirel.app.R;
import com.mivirel.app.bean.OHLCEntity;
import com.mivirel.app.bean.StockHistoryBean;
import com.mivirel.app.stock.StockDao;
import com.mivirel.app.utils.DataFormatUtils;
import com.mivirel.app.widget.KChartsView;
import com.mivirel.stub.Market;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.util.List;

/** Jobs 12-16 and 40: stock list and search, a quote, news, the watch list, graded-fund arbitrage. */
public class MarketTest extends AppTestBase {

    /**
     * Source of every expected price, bar, stock and fund the assertions compare against.
     */
    private final Market market = Market.get();

    /** Quotes stand still while a test reads them; frames (spinners animate for ever) come only as the clock moves. */
    @Before
    public void holdClock() {
        holdMarket();
    }

    /** Lets the pollers' delay (3 s, 6 s) pass on the main looper's clock. */
    private static void poll(int seconds) {
        // idleFor moves the main looper's clock forward and runs the tasks that fall due in that
        // span, so a poller posted with a 3 s delay has fired once poll(3) returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Every test here passes type "1"; the code and name go to the quote screen as extras.
     */
    private static Intent quote(String code, String name, String type) {
        return new Intent(AppContext.getInstance(), StockControlActivity.class)
                .putExtra("stockCode", code).putExtra("stockName", name).putExtra("type", type);
    }

    @Test
    public void quoteWithChartsOrderBookAndMetrics() throws Exception {
        Market.Stock s = market.stock("600712");
        Market.Quote q = s.quote();
        StockControlActivity screen = launch(StockControlActivity.class, quote(s.code, s.name, "1"));
        // The expected price is formatted with the same helper the screen uses, so the check
        // compares exact strings rather than numbers.
        String price = DataFormatUtils.formatMoneyWide(q.match);
        // One 3 s poller period, so the first quote request has run before the wait starts.
        poll(3);
        until(() -> price.equals(text(screen, R.id.current_price)));
        assertEquals(DataFormatUtils.formatMoneyWide(q.preClose), text(screen, R.id.preclose));

        click(screen, R.id.kchat_bt);
        KChartsView kline = (KChartsView) screen.findViewById(R.id.my_charts_view);
        // The daily chart is checked only once it holds at least 60 entries.
        until(() -> kline.getOHLCData() != null && kline.getOHLCData().size() >= 60);
        List<Market.Bar> bars = s.bars();
        double five = 0;
        // Five-day average for the newest history bar: the last five closes summed and divided by
        // 5, e.g. closes 10, 11, 12, 13 and 14 give 12.
        for (int i = 1; i <= 5; i++) five += bars.get(bars.size() - i).close;
        for (OHLCEntity e : kline.getOHLCData()) {
            // Only the chart entry whose date equals that bar's date is checked, within 0.001.
            if (e.getTradeDt().equals(bars.get(bars.size() - 1).date)) assertEquals(five / 5, e.getAvgFive(), 0.001);
        }

        click(screen, R.id.pankou_bt);
        poll(3);
        LinearLayout sellOne = (LinearLayout) screen.findViewById(R.id.sellout_one_ll);
        // Each side of the order book shows five levels, one child view per level.
        until(() -> sellOne.getChildCount() == 5);
        TextView ask1 = (TextView) sellOne.getChildAt(4).findViewById(R.id.buy_in_out_view_money);
        // Child 4 of the first sell block must read one tick (0.01) above the match price, e.g. a
        // match of 12.34 gives 12.35.
        assertEquals(DataFormatUtils.formatMoneyWide(q.match + 0.01), ask1.getText().toString());
        View book = screen.findViewById(R.id.pankou_content);
        // Heights and window positions are only final once the last block has filled and no layout
        // is pending.
        until(() -> ((LinearLayout) screen.findViewById(R.id.buyin_two_ll)).getChildCount() == 5 && !book.isLayoutRequested());
        for (int id : new int[] {R.id.sellout_one_ll, R.id.sellout_two_ll, R.id.buyin_one_ll, R.id.buyin_two_ll}) {
            for (int i = 0; i < 5; i++) {
                TextView level = (TextView) ((LinearLayout) screen.findViewById(id)).getChildAt(i).findViewById(R.id.buy_in_out_view_type);
                int[] at = new int[2], area = new int[2];
                level.getLocationInWindow(at);
                book.getLocationInWindow(area);
                // A level passes when its inner height, its height minus top and bottom padding,
                // fits at least one line of text, and its bottom edge lies inside the order book
                // area.
                assertTrue(level.getText() + " cut off", level.getHeight() - level.getTotalPaddingTop() - level.getTotalPaddingBottom() >= level.getTextSize()
                        && at[1] + level.getHeight() <= area[1] + book.getHeight());
            }
        }

        click(screen, R.id.stock_top_content);
        StockMoreDetailActivity more = follow(screen, StockMoreDetailActivity.class);
        until(() -> !text(more, R.id.sValMv).isEmpty());
        // Market value as the detail screen shows it: match times total shares, rounded, then in
        // units of ten thousand; e.g. 10.00 × 2,000,000 shares gives 2000 before formatMoney.
        assertEquals(DataFormatUtils.formatMoney(Math.round(q.match * s.totalShares) / 1e4), text(more, R.id.sValMv));

        // Back on the intraday tab, a tap on the chart opens the wide chart, which must start on
        // the given state label and show the quote's trading day in ISO form.
        click(screen, R.id.fenshi_bt);
        click(screen, R.id.stock_content);
        StockKTimeDetailActivity wide = follow(screen, StockKTimeDetailActivity.class);
        assertEquals("日K线", text(wide, R.id.state_text));
        until(() -> text(wide, R.id.times_year).startsWith(LocalDate.parse(q.day, Market.DAY).toString()));
    }

    /** The rows of a list, without its header and footer views. */
    private static ListAdapter rows(ListView list) {
        ListAdapter a = list.getAdapter();
        // ListView wraps its adapter in a HeaderViewListAdapter once headers or footers exist;
        // unwrapping makes getCount() count data rows only and getView() index them from 0.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    private static void tapRow(ListView list, int row) {
        // The click position counts header views while getView takes the data row index, so the
        // header count is added only to the position; idle() then runs what the click posted.
        list.performItemClick(rows(list).getView(row, null, list), row + list.getHeaderViewsCount(), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void stockListDownloadHistorySyncAndSearch() throws Exception {
        // stockHistory is static and outlives earlier tests, so it is cleared before the saved
        // entry is expected at index 0.
        MainActivity.stockHistory.clear();
        StockDao dao = new StockDao(AppContext.getInstance());
        StockHistoryBean seen = new StockHistoryBean();
        seen.setCode("002815");
        seen.setName("金穗食品");
        // Saved before the main screen opens, so its start-up load picks the entry up.
        dao.saveStockHistory(seen);
        MainActivity main = launch(MainActivity.class);
        // Start-up copies the whole stock dictionary into the local database; this waits until it
        // holds as many rows as the market lists.
        until(() -> dao.getAllStockSearchBeans().size() == market.stocks.size());
        until(() -> !MainActivity.stockHistory.isEmpty());
        assertEquals("002815", MainActivity.stockHistory.get(0).getCode());

        StockListActivity search = launch(StockListActivity.class, new Intent(main, StockListActivity.class).putExtra("type", 1));
        // poll(1) after opening and again after typing lets the screen's delayed work run before
        // the list is read.
        poll(1);
        type(search, R.id.stock_list_serch_et, "hckj");
        poll(1);
        ListView list = (ListView) search.findViewById(R.id.stock_list_lv);
        // The query must match exactly one stock.
        assertEquals(1, rows(list).getCount());
        tapRow(list, 0);
        StockControlActivity quote = follow(search, StockControlActivity.class);
        assertEquals("600712", quote.stockCode);
        // Opening the stock puts it in the static history after the saved entry and stores it, so
        // the database holds two history rows.
        assertEquals("600712", MainActivity.stockHistory.get(1).getCode());
        assertEquals(2, dao.getAllStockHistoryBeans().size());
    }

    @Test
    public void searchWithoutMatchShowsNoData() throws Exception {
        launch(MainActivity.class);
        StockListActivity search = launch(StockListActivity.class, new Intent(AppContext.getInstance(), StockListActivity.class).putExtra("type", 1));
        // Waits for the dictionary, so an empty result comes from the query and not from a list
        // still loading.
        until(() -> new StockDao(search).getAllStockSearchBeans().size() > 0);
        poll(1);
        type(search, R.id.stock_list_serch_et, "zzzz");
        poll(1);
        assertEquals(View.VISIBLE, search.findViewById(R.id.stock_list_nodata).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.stock_list_lv).getVisibility());
    }

    @Test
    public void newsAndNotices() throws Exception {
        StockControlActivity screen = launch(StockControlActivity.class, quote("600712", "华辰科技", "1"));
        until(() -> screen.newsList.size() == 5);
        // The news list container's second child is its footer, shown once five news items have
        // loaded.
        View footer = screen.listContent.getChildAt(1);
        assertEquals(View.VISIBLE, footer.findViewById(R.id.listview_foot_more).getVisibility());
        click(screen, R.id.notice_bt);
        until(() -> !screen.noticeList.isEmpty());
        // Back on the news tab, so the footer click opens the full news list, which must then hold
        // more than five items.
        click(screen, R.id.news_bt);
        footer.performClick();
        NewsListActivity news = follow(screen, NewsListActivity.class);
        until(() -> news.messages.size() > 5);
        View row = news.adapter.getView(0, null, news.listView);
        row.performClick();
        // A row click opens the web screen with an address built from the message id and type=1.
        Intent web = shadowOf(news).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://analyse.example/analyse/news/" + news.messages.get(0).getId() + "?type=1", web.getStringExtra("url"));
    }

    @Test
    public void watchListAddViewAndSwipeRemove() throws Exception {
        loggedIn("13800000015");
        // The server's own favorites list for this user, so adds and removals by the app show up
        // in it directly.
        List<String> favorites = server.state.user("13800000015").favorites;
        Market.Stock s = market.stock("601358");
        StockControlActivity screen = launch(StockControlActivity.class, quote(s.code, s.name, "1"));
        settle();
        click(screen, R.id.ib_right);
        // The button label changes once the server has accepted the add.
        until(() -> "- 自选".equals(text(screen, R.id.ib_right)));
        assertEquals(s.code, favorites.get(0));

        MainActivity main = launch(MainActivity.class);
        main.tabGroup.getChildAt(1).performClick();
        // Tab 1 is the watch list; the wait covers both its view being inflated and the single
        // favorite arriving.
        until(() -> main.findViewById(R.id.xListView) != null && rows((ListView) main.findViewById(R.id.xListView)).getCount() == 1);
        ListView list = (ListView) main.findViewById(R.id.xListView);
        // Six seconds covers the watch list's quote poller.
        poll(6);
        View row = rows(list).getView(0, null, list);
        // The row built once is passed back as convertView, so the adapter refills that same view
        // and the next assertion reads what the wait saw; the dash text is shown until a quote
        // arrives.
        until(() -> !"——".equals(((TextView) rows(list).getView(0, row, list).findViewById(R.id.zixuan_price)).getText().toString()));
        assertEquals(DataFormatUtils.formatMoneyWide(s.quote().match), ((TextView) row.findViewById(R.id.zixuan_price)).getText().toString());
        until(() -> "上证指数".equals(text(main, R.id.first_name)));
        assertEquals(DataFormatUtils.formatMoneyWide(market.stock("000001").quote().match), text(main, R.id.first_price));

        // The row's menu removes the stock: the server list empties and the empty-state view
        // appears.
        row.findViewById(R.id.ll_menu).performClick();
        until(favorites::isEmpty);
        until(() -> main.findViewById(R.id.zx_nodata_ll).getVisibility() == View.VISIBLE);
    }

    @Test
    public void watchListNeedsLogin() throws Exception {
        StockControlActivity screen = launch(StockControlActivity.class, quote("601358", "东岳能源", "1"));
        click(screen, R.id.ib_right);
        // Without a session the button opens phone verification and its label keeps the add text.
        follow(screen, VerifyMoblieActivity.class);
        assertEquals("+ 自选", text(screen, R.id.ib_right));
    }

    @Test
    public void gradedFundArbitrage() throws Exception {
        loggedIn("13800000016");
        MainActivity main = launch(MainActivity.class);
        // Tab 2 lists the graded funds.
        main.tabGroup.getChildAt(2).performClick();
        until(() -> main.findViewById(R.id.fund_list) != null && rows((ListView) main.findViewById(R.id.fund_list)).getCount() > 0);
        ListView list = (ListView) main.findViewById(R.id.fund_list);
        View row = rows(list).getView(0, null, list);
        // Rate and code are read off the first row, and the fund is looked up by that code, so the
        // detail screen is checked against whatever fund sorts first.
        String rate = ((TextView) row.findViewById(R.id.fund_lv)).getText().toString();
        Market.Fund fund = market.fund(((TextView) row.findViewById(R.id.fund_code)).getText().toString());
        tapRow(list, 0);
        TaoliInforActivity info = follow(main, TaoliInforActivity.class);
        until(() -> rate.equals(text(info, R.id.tl_disPreRate)));
        // The detail screen shows the fund's A code in brackets.
        assertEquals("(" + fund.aCode + ")", info.fundACodeText.getText().toString());

        click(info, R.id.tl_mntl_btn);
        MoniTaoliActivity moni = follow(info, MoniTaoliActivity.class);
        until(() -> !moni.moniItems.isEmpty());
        // The simulation screen's tip must contain the given phrase once its items load.
        assertTrue(text(moni, R.id.tips_two).contains("之间机会"));
    }

    @Test
    public void indexesShowAtTheOpenWithNoChange() throws Exception {
        // 09:30 in Beijing on a Wednesday: nothing traded yet, every index stands at its last close.
        market.clock = Clock.fixed(Instant.parse("2026-12-16T01:30:00Z"), Clock.systemUTC().getZone());
        loggedIn("13800000017");
        // A favorite added on the server before launch, so the watch tab has a row to poll for.
        server.state.user("13800000017").favorites.add("601358");
        MainActivity main = launch(MainActivity.class);
        main.tabGroup.getChildAt(1).performClick();
        poll(6);
        until(() -> "创业板指".equals(text(main, R.id.third_name)));
        // At the open no trade has happened, so the index price must equal the quote's match as
        // the market gives it at that clock time.
        assertEquals(DataFormatUtils.formatMoneyWide(market.stock("000001").quote().match), text(main, R.id.first_price));
    }

    /** Today's bar, which the live quote adds to the daily chart, closes at the current price and averages the last five closes. */
    @Test
    public void kLineTodayBarAveragesTheLastFiveCloses() throws Exception {
        Market.Stock s = market.stock("600712");
        Market.Quote q = s.quote();
        StockControlActivity screen = launch(StockControlActivity.class, quote(s.code, s.name, "1"));
        poll(3);
        until(() -> DataFormatUtils.formatMoneyWide(q.match).equals(text(screen, R.id.current_price)));
        click(screen, R.id.kchat_bt);
        KChartsView kline = (KChartsView) screen.findViewById(R.id.my_charts_view);
        // The chart list runs newest first; entry 0 is today's bar once its date equals the
        // quote's day.
        until(() -> kline.getOHLCData() != null && !kline.getOHLCData().isEmpty() && q.day.equals(kline.getOHLCData().get(0).getTradeDt()));
        OHLCEntity today = kline.getOHLCData().get(0);
        assertEquals(q.match, today.getClose(), 0.001);
        List<Market.Bar> bars = s.bars();
        double five = today.getClose();
        // Today's close plus the four newest history closes, e.g. a match of 15 with closes 11,
        // 12, 13 and 14 gives 65 / 5 = 13.
        for (int i = 1; i <= 4; i++) five += bars.get(bars.size() - i).close;
        assertEquals(five / 5, today.getAvgFive(), 0.001);
    }

    @Test
    public void adjustedTabTappedBeforeTheKLineArrives() throws Exception {
        Market.Stock s = market.stock("600712");
        // Built by hand with showType 1 and no poll before the tap, so the adjusted tab is tapped
        // while the K-line request is still pending; the chart must still fill to 60 entries.
        StockKTimeDetailActivity wide = Robolectric.buildActivity(StockKTimeDetailActivity.class, quote(s.code, s.name, "1")
                .setClass(AppContext.getInstance(), StockKTimeDetailActivity.class).putExtra("showType", 1)).create().start().resume().get();
        KChartsView kline = (KChartsView) wide.findViewById(R.id.my_charts_view);
        click(wide, R.id.fuquan_bottom);
        until(() -> kline.getOHLCData().size() >= 60);
    }
}
