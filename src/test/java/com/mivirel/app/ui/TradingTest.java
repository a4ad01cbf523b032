/*
 * Drives the account tab, the trading screen and its buy, sell, cancel, query and risk screens
 * against server state that the tests seed directly. Helpers fund users through paid recharge
 * orders, place orders with TradeApi and add loans, and each test then opens a screen and checks
 * its figures against the same server objects or Market quotes. holdMarket runs before every test,
 * and many checks compare sums worked out from price() at seeding time with what the screens show
 * later. Buy and sell both go through BuyInActivity: order waits for the quote and quota, takes
 * the current price and submits, and confirm enters the trade password and follows on to the
 * result screen.
 */
package com.mivirel.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.mivirel.app.AppContext;
import com.mivirel.app.AppTestBase;
import com.mivirel.app.R;
import com.mivirel.app.adapter.DealAdapter;
import com.mivirel.app.adapter.EntrustAdapter2;
import com.mivirel.app.utils.DataFormatUtils;
import com.mivirel.stub.Market;
import com.mivirel.stub.StubState;
import com.mivirel.stub.TradeApi;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/** Jobs 17-23: the account overview, the trading screen, buy, sell, cancel, today's orders and fills, the risk status. */
public class TradingTest extends AppTestBase {

    /**
     * The one stock most tests trade; price() reads its current match.
     */
    private static final String STOCK = "600712";
    private final Market market = Market.get();

    @Before
    public void hold() {
        // Called before every test, since the checks below compare figures taken from price() at
        // different moments.
        holdMarket();
    }

    /** A ready user whose account holds the money of a recharge the bank paid. */
    private static StubState.User funded(String cell, double amount) {
        StubState.User user = readyUser(cell);
        recharge(user, amount, null);
        return user;
    }

    /** A recharge (for a loan, or none) that the bank paid. */
    private static void recharge(StubState.User user, double amount, String loanId) {
        // The order goes straight into the server's order map and is marked paid, so the balance
        // is credited without passing through any screen.
        StubState.Order order = new StubState.Order(user, amount, loanId);
        server.state.orders.put(order.id, order);
        server.state.markPaid(order.id);
    }

    private double price() {
        return market.stock(STOCK).quote().match;
    }

    /** A funded user who bought 500 shares at the current price. */
    private StubState.User holder(String cell) {
        // 100000 is funded first, so the 500-share buy at the current price can be paid for.
        StubState.User user = funded(cell, 100000);
        TradeApi.place(user, STOCK, 1, price(), 500);
        return user;
    }

    /** The trading screen, once its account and positions have come. */
    private static TradeActivity trade() throws Exception {
        TradeActivity trade = launch(TradeActivity.class);
        // availableBalance above zero is the sign that the account has loaded, so this helper is
        // for funded users only.
        until(() -> trade.availableBalance > 0);
        return trade;
    }

    /** Waits for the quote and the quota, takes the current price, enters the count and taps the order button. */
    private static void order(BuyInActivity screen, String count) throws Exception {
        // Five rows in the second book, with a count in the fifth, show the depth has fully
        // loaded; latestPrice and maxShares must be set before the price and count are entered.
        until(() -> screen.latestPrice > 0 && screen.maxShares > 0 && screen.buyInTwo.getChildCount() == 5);
        assertFalse("买10 blank", ((TextView) screen.buyInTwo.getChildAt(4).findViewById(R.id.buy_in_out_view_count)).getText().toString().isEmpty());
        screen.countEdit.requestFocus();
        // With focus in the count field, both the field and the buy button must still pass shown.
        assertTrue("form cut off", shown(screen.countEdit) && shown(screen.buyBtn));
        // Tapping current price fills in the quote's price, so a fill lands at price().
        click(screen, R.id.current_price);
        type(screen, R.id.buyin_count, count);
        click(screen, R.id.buyin_buybtn);
    }

    /** Confirms the order with the trade password and follows it to the result screen. */
    private static BuyInSuccessActivity confirm(BuyInActivity screen) throws Exception {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.regist_tread_password_et)).setText("123456");
        // A six-digit password submits by itself; the screen finishing marks the order as
        // accepted.
        until(screen::isFinishing);
        return follow(screen, BuyInSuccessActivity.class);
    }

    @Test
    public void accountTabShowsTheMoneyAndOpensTrading() throws Exception {
        StubState.User user = funded("13900000017", 100000);
        // 1000 shares at the current price; the next order, at 90% of it floored to the cent, sits
        // below the market and stays open, freezing its money.
        TradeApi.place(user, STOCK, 1, price(), 1000);
        TradeApi.place(user, STOCK, 1, Math.floor(price() * 90) / 100, 100);
        double value = TradeApi.stockValue(user);
        MainActivity main = launch(MainActivity.class);
        main.tabGroup.getChildAt(3).performClick();
        // The stock value, shown to three decimals, is the sign the tab has loaded.
        until(() -> DataFormatUtils.formatMoneyThreeDecimals(value).equals(text(main, R.id.account_stock)));
        // The available money uses the floor format, the frozen money three decimals.
        assertEquals(DataFormatUtils.formatMoneyFloor(user.balance), text(main, R.id.account_available));
        assertEquals(DataFormatUtils.formatMoneyThreeDecimals(user.frozen), text(main, R.id.account_frozen));
        assertTrue(user.frozen > 0);

        click(main, R.id.account_trade);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TradeActivity.class.getName(), intent.getComponent().getClassName());
        // The total asset passed on must come back to the funded 100000, within a cent.
        assertEquals(100000, intent.getDoubleExtra("totalAsset", 0), 0.01);
    }

    /** Left for the query screen and back before the first answer comes, the screen still loads. */
    @Test
    public void tradingScreenShowsThePositionsAndOneInDetail() throws Exception {
        StubState.User user = holder("13900000018");
        ActivityController<TradeActivity> screen = Robolectric.buildActivity(TradeActivity.class).setup();
        TradeActivity trade = screen.get();
        // The query entry is tapped and the screen taken through a full stop and restart before
        // its first answer comes; the wait below shows the load still completes.
        trade.lookLayout.performClick();
        screen.pause().stop().restart().start().resume();
        until(() -> trade.availableBalance > 0);
        // One position is counted, from the 500-share buy.
        assertEquals("当前持仓(1)", trade.countText.getText().toString());
        assertEquals(DataFormatUtils.formatMoneyWide(user.balance), trade.availableMoneyText.getText().toString());
        assertEquals(DataFormatUtils.formatMoneyWide(price() * 500), trade.stockAllMoneyText.getText().toString());

        // Clicking the row at index 1 opens the detail, where 500 shares are both held and usable.
        trade.tradeAdapter.getView(1, null, trade.listView).performClick();
        StockDetailActivity detail = follow(trade, StockDetailActivity.class);
        until(() -> detail.currentPriceView.getText().length() > 0);
        assertEquals("500", detail.sharesView.getText().toString());
        assertEquals("500", detail.usableSharesView.getText().toString());
        click(detail, R.id.detail_minus_ll);
        Intent sell = shadowOf(detail).getNextStartedActivity();
        // The sell intent carries type 1 and the 500 usable shares.
        assertEquals(1, sell.getIntExtra("type", 0));
        assertEquals(500, sell.getIntExtra("stockshares", 0));
    }

    /** The trading screen's buy entry, with the stock picked from the search list. */
    private static BuyInActivity buyScreen() throws Exception {
        TradeActivity trade = trade();
        trade.buyInLayout.performClick();
        BuyInActivity buy = follow(trade, BuyInActivity.class);
        click(buy, R.id.buyin_search_name);
        // The search opens for a result; sending back RESULT_OK with name, code and type acts as
        // picking the stock from the list.
        Intent request = shadowOf(buy).getNextStartedActivityForResult().intent;
        shadowOf(buy).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("stockname", "华辰科技").putExtra("stockcode", STOCK).putExtra("type", "1"));
        return buy;
    }

    @Test
    public void buyAtTheCurrentPriceFillsAndShowsTheResult() throws Exception {
        StubState.User user = funded("13900000019", 100000);
        BuyInActivity buy = buyScreen();
        order(buy, "200");
        BuyInSuccessActivity done = confirm(buy);
        assertEquals("华辰科技", text(done, R.id.buyin_success_name));
        assertEquals("买入", text(done, R.id.buyin_success_type));
        // The amount shows as "200.0", the text of a double.
        assertEquals("200.0", text(done, R.id.buyin_success_amount));
        assertEquals(String.format("现价(%.2f)", price()), text(done, R.id.buyin_success_price));
        assertEquals(200, user.holdings.get(STOCK).shares);
        // The balance drops by exactly price × 200 (within 0.001), so the fill takes no fee.
        assertEquals(100000 - price() * 200, user.balance, 0.001);
        assertEquals(8, user.entrusts.get(0).status);
    }

    @Test
    public void buyMoreThanTheMoneyPaysForIsRefused() throws Exception {
        StubState.User user = funded("13900000119", 1000);
        BuyInActivity buy = buyScreen();
        // One lot of 100 above the most the money buys: at a price of 12.30, 1000 / 12.30 = 81.3,
        // cast to 81, / 100 gives 0 lots, × 100 is 0, + 100 asks for 100 shares that cost 1230.
        order(buy, String.valueOf((int) (1000 / price()) / 100 * 100 + 100));
        assertEquals("超过交易数量上限", toast());
        // No entrust reaches the server, so the refusal happens on the screen.
        assertTrue(user.entrusts.isEmpty());
    }

    @Test
    public void buyWithoutMoneyPointsToLoansAndRecharge() throws Exception {
        readyUser("13900000219");
        TradeActivity trade = launch(TradeActivity.class);
        // Zero positions on the screen shows the account has loaded for this unfunded user.
        until(() -> "当前持仓(0)".equals(trade.countText.getText().toString()));
        trade.buyInLayout.performClick();
        // With no money, the buy entry shows the repay dialog's message and opens no screen.
        assertEquals("您账户中可用资金不足，先去配资或者充值再来炒股吧。", ((TextView) trade.repayDialog.findViewById(R.id.repay_title)).getText().toString());
        assertNull(shadowOf(trade).getNextStartedActivity());
    }

    /** The trading screen's sell entry, on the one position held. */
    private static BuyInActivity sellScreen() throws Exception {
        TradeActivity trade = trade();
        // The sell entry must pass shown before it is tapped.
        assertTrue("entries cut off", shown(trade.sellOutLayout));
        trade.sellOutLayout.performClick();
        SelectHaveStockActivity pick = follow(trade, SelectHaveStockActivity.class);
        until(() -> pick.stocks.size() == 1);
        // Positions in the list include header views, so the header count is the first data row.
        pick.listView.performItemClick(null, pick.listView.getHeaderViewsCount(), 0);
        return follow(pick, BuyInActivity.class);
    }

    @Test
    public void sellPartOfAPositionAtTheCurrentPrice() throws Exception {
        StubState.User user = holder("13900000020");
        BuyInActivity sell = sellScreen();
        // The sell form starts with all 500 held shares.
        assertEquals("500", sell.buyCount.getText().toString());
        order(sell, "300");
        BuyInSuccessActivity done = confirm(sell);
        assertEquals("卖出", text(done, R.id.buyin_success_type));
        assertEquals(200, user.holdings.get(STOCK).shares);
        // 100000 - 500 × price + 300 × price = 100000 - 200 × price.
        assertEquals(100000 - price() * 200, user.balance, 0.001);
    }

    @Test
    public void holdingsPastOnePageAddTheNextPageAtTheEnd() throws Exception {
        StubState.User user = funded("13900000320", 1000000);
        for (Market.Stock s : market.stocks.values()) {
            // Buys 100 shares of each stock not of type "0" and not suspended, stopping once
            // eleven are held.
            if (!"0".equals(s.type) && !s.suspended && user.holdings.size() < 11) TradeApi.place(user, s.code, 1, s.quote().match, 100);
        }
        TradeActivity trade = trade();
        trade.sellOutLayout.performClick();
        SelectHaveStockActivity pick = follow(trade, SelectHaveStockActivity.class);
        // The first page holds ten positions; scrolling to its end brings in the eleventh.
        until(() -> pick.stocks.size() == 10);
        scrollTo(pick.listView, pick.stocks.size());
        until(() -> pick.stocks.size() == 11);
    }

    @Test
    public void sellMoreThanHeldIsRefused() throws Exception {
        StubState.User user = holder("13900000120");
        BuyInActivity sell = sellScreen();
        // 600 against 500 held is refused; the only entrust is still the first buy and the holding
        // stays at 500.
        order(sell, "600");
        assertEquals("超过交易数量上限", toast());
        assertEquals(1, user.entrusts.size());
        assertEquals(500, user.holdings.get(STOCK).shares);
    }

    @Test
    public void sellFromAQuoteWithNothingHeldIsRefused() throws Exception {
        funded("13900000220", 1000);
        // The quote screen is launched directly with the code, name and type extras.
        StockControlActivity quote = launch(StockControlActivity.class, new Intent(AppContext.getInstance(), StockControlActivity.class)
                .putExtra("stockCode", STOCK).putExtra("stockName", "华辰科技").putExtra("type", "1"));
        click(quote, R.id.trade_sell);
        // With nothing held, sell from the quote is refused with a toast and starts no screen.
        until(() -> "持仓数量为0，无法卖出".equals(toast()));
        assertNull(shadowOf(quote).getNextStartedActivity());
    }

    @Test
    public void cancelAnOpenOrderGivesItsMoneyBack() throws Exception {
        StubState.User user = funded("13900000021", 100000);
        // Priced at 90% of the market, the order stays open and its money stays frozen.
        StubState.Entrust open = TradeApi.place(user, STOCK, 1, Math.floor(price() * 90) / 100, 100);
        TradeActivity trade = trade();
        trade.cancelOrderLayout.performClick();
        CancellationActivity cancel = follow(trade, CancellationActivity.class);
        until(() -> cancel.entrusts.size() == 1 && cancel.listView.findViewById(R.id.cancel_handle) != null);
        cancel.listView.findViewById(R.id.cancel_handle).performClick();
        // The wait ends on the status the server gives the entry after the cancel tap; then
        // nothing is frozen and the full 100000 is back.
        until(() -> open.status == 6);
        assertEquals(0, user.frozen, 0);
        assertEquals(100000, user.balance, 0);
        // Three seconds of looper time let the list reload, after which the cancelled order has
        // left it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        until(cancel.entrusts::isEmpty);
    }

    @Test
    public void todaysOrdersAndFillsWithTheirDetails() throws Exception {
        StubState.User user = funded("13900000022", 100000);
        TradeApi.place(user, STOCK, 1, price(), 300);
        // A 300-share fill and an open 100-share order give two orders and one deal.
        TradeApi.place(user, STOCK, 1, Math.floor(price() * 90) / 100, 100);
        TradeActivity trade = trade();
        trade.lookLayout.performClick();
        QueryActivity query = follow(trade, QueryActivity.class);
        QueryActivity.PagerAdapter pages = (QueryActivity.PagerAdapter) query.viewPager.getAdapter();
        // The fragment lists are read once by reflection; the wait polls these same objects, so it
        // relies on the fragments filling them in place.
        List<?> orders = ReflectionHelpers.getField(pages.getItem(0), "entrustList");
        List<?> deals = ReflectionHelpers.getField(pages.getItem(1), "dealList");
        until(() -> orders.size() == 2 && deals.size() == 1);
        EntrustAdapter2 rows = ReflectionHelpers.getField(pages.getItem(0), "adapter");
        // The first row is the open order; the second, clicked next, is the 300-share fill.
        assertEquals("委托中", ((TextView) rows.getView(0, null, null).findViewById(R.id.entrust_status)).getText().toString());
        rows.getView(1, null, null).performClick();
        EntrustDetailActivity order = follow(query, EntrustDetailActivity.class);
        assertEquals("已成交", text(order, R.id.entrust_detail_status));
        assertEquals("300", text(order, R.id.entrust_detail_count));

        ReflectionHelpers.<DealAdapter>getField(pages.getItem(1), "adapter").getView(0, null, null).performClick();
        DealDetailActivity deal = follow(query, DealDetailActivity.class);
        assertEquals("300", text(deal, R.id.deal_detail_count));
        // The deal shows the fill price and price × 300 in the wide money format.
        assertEquals(DataFormatUtils.formatMoneyWide(price()), text(deal, R.id.deal_detail_dealprice));
        assertEquals(DataFormatUtils.formatMoneyWide(price() * 300), text(deal, R.id.deal_detail_allmoney));
        // Tapping the title's deals tab moves the pager to page 1.
        tap(find(query.titleLayout, "成交"));
        assertEquals(1, query.viewPager.getCurrentItem());
    }

    /** A margin loan of 40000 on 10000, recharged and raised; the given days pass until it falls due. */
    private static StubState.User borrower(String cell, int days) {
        StubState.User user = readyUser(cell);
        // The loan is added on the server, and the recharge pays 10000 plus the loan's totalFee
        // against it before raised is called.
        StubState.Loan loan = server.state.addLoan(user, 1, 4, 10000, 40000, 1, 0.02, null);
        recharge(user, 10000 + loan.totalFee, loan.id);
        server.state.raised(loan);
        // Due now plus the given days less a minute: 2 gives a loan with two days left, and 0
        // makes it a minute overdue.
        loan.plannedRepaymentAt = System.currentTimeMillis() + days * 86400000L - 60000;
        return user;
    }

    /** From the account tab to the trading screen's risk popup (warning line 44000), whose status row opens the next screen. */
    private static <T extends Activity> T riskStatus(Class<T> next) throws Exception {
        MainActivity main = launch(MainActivity.class);
        main.tabGroup.getChildAt(3).performClick();
        // A total of 40000 on the tab shows the loan's money has arrived.
        until(() -> DataFormatUtils.formatMoney(40000).equals(text(main, R.id.account_all)));
        click(main, R.id.account_trade);
        TradeActivity trade = follow(main, TradeActivity.class);
        // The wait holds the risk popup back until warnLine is set.
        until(() -> trade.warnLine > 0);
        trade.rightTitleLayout.performClick();
        trade.tradePopup.getContentView().findViewById(R.id.trade_pop_fengkong).performClick();
        assertEquals(DataFormatUtils.formatMoneyWide(44000) + " 元", ((TextView) trade.warnPopup.getContentView().findViewById(R.id.warn_line)).getText().toString());
        // The status row opens the next screen, which differs with the state of the loan: the
        // warning screen when it falls due, the add-money screen when it is overdue.
        trade.warnPopup.getContentView().findViewById(R.id.warn_line_status_ll).performClick();
        return follow(trade, next);
    }

    @Test
    public void aLoanFallingDueIsWarnedOf() throws Exception {
        borrower("13900000023", 2);
        WarningActivity warning = riskStatus(WarningActivity.class);
        until(() -> warning.warnings.size() == 1);
        assertEquals(DataFormatUtils.formatMoneyWide(44000), text(warning, R.id.warning));
        // Due in two days less a minute, the one warning counts 2 days left.
        assertEquals(2, warning.warnings.get(0).getLeftRepaymentDays());
    }

    @Test
    public void anOverdueLoanAsksForMarginAndOpensTheRecharge() throws Exception {
        StubState.User user = borrower("13900000123", 0);
        AddMoneyActivity add = riskStatus(AddMoneyActivity.class);
        until(() -> add.yqText.getText().length() > 0);
        assertEquals(DataFormatUtils.formatMoneyWide(44000), text(add, R.id.addmoney_pcx));
        // The account figure is the server-side balance in the wide format.
        assertEquals(DataFormatUtils.formatMoneyWide(user.balance), text(add, R.id.addmoney_account));
        click(add, R.id.addmoney_btn);
        // The add-money button goes on to the recharge screen.
        follow(add, RechargeActivity.class);
    }

    /** The buy entry opens without a stock: the buy page's stock comes with its price. */
    @Test
    public void buyWithoutAPickedStockShowsThePriceOfTheBuyPagesStock() throws Exception {
        funded("13900000319", 100000);
        TradeActivity trade = trade();
        trade.buyInLayout.performClick();
        BuyInActivity buy = follow(trade, BuyInActivity.class);
        until(() -> buy.latestPrice > 0 && buy.maxShares > 0);
        // Opened with no stock, the screen picks its own stockCode, and its latest price equals
        // that stock's market match.
        assertEquals(market.stock(buy.stockCode).quote().match, buy.latestPrice, 0.001);
    }

    /** Pulled down after every open order has come, the list reloads and shows each order once. */
    @Test
    public void refreshingTheOpenOrdersShowsEachOnce() throws Exception {
        StubState.User user = funded("13900000321", 100000);
        TradeApi.place(user, STOCK, 1, Math.floor(price() * 90) / 100, 100);
        CancellationActivity cancel = launch(CancellationActivity.class);
        // Waits for the one entry and for loading to end, so the refresh starts only after the
        // first load is over.
        until(() -> cancel.entrusts.size() == 1 && !cancel.loading);
        // The refresh runs by a direct call; one entry afterwards shows the list was replaced, not
        // added to.
        cancel.onRefresh();
        until(() -> !cancel.loading);
        assertEquals(1, cancel.entrusts.size());
    }
}
