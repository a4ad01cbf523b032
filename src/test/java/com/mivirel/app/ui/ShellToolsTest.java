/*
 * Covers the app shell: the start and guide flow, leaving from the main screen, the stock tool
 * cards and their lists, the custom price filter, the More rows and the in-app web page with its
 * script bridge. Each test launches a screen, drives it by clicks or direct calls and checks the
 * next started intent or the visible text. Expected figures are read back from Market so that they
 * follow the market data. The leave test catches System.exit with a temporary SecurityManager and
 * puts the old one back in a finally block.
 */
package com.mivirel.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mivirel.app.AppContext;
import com.mivirel.app.AppTestBase;
import com.mivirel.app.R;
import com.mivirel.app.bean.StockToolListBean;
import com.mivirel.app.utils.DataFormatUtils;
import com.mivirel.stub.Market;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.time.Duration;
import java.time.LocalDate;

/** Jobs 1, 2, 10, 11, 35 and 36: start, leave, the stock tools, the custom filter, "More", the in-app browser. */
public class ShellToolsTest extends AppTestBase {

    private static String dialogText(int id) {
        // Reads a text view of the latest dialog only; an id missing from that dialog fails the
        // cast or the call.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsTheGuideOnceThenTheMainTabs() throws Exception {
        StartActivity start = launch(StartActivity.class);
        // Three seconds of looper time let the start screen's delay run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(start.isFinishing());
        GuideActivity guide = follow(start, GuideActivity.class);
        // Four indicator buttons; clicking the fourth pages the view pager to index 3, where the
        // enter button becomes visible.
        assertEquals(4, guide.indicatorGroup.getChildCount());
        guide.indicatorGroup.getChildAt(3).performClick();
        assertEquals(3, guide.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, guide.enterButton.getVisibility());
        click(guide, R.id.guide_activity_into);
        assertTrue(guide.isFinishing());
        MainActivity main = follow(guide, MainActivity.class);

        // A second start skips the guide and opens the main screen, so the guide's seen state
        // outlasts the first launch.
        StartActivity again = launch(StartActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        follow(again, MainActivity.class);

        // Logged out, tab 4 is visible and tab 3 is gone.
        assertEquals(View.VISIBLE, main.tabGroup.getChildAt(4).getVisibility());
        assertEquals(View.GONE, main.tabGroup.getChildAt(3).getVisibility());
        // Tab 1 needs a login, so tapping it opens phone verification and leaves both the current
        // tab and the checked button on 0.
        main.tabGroup.getChildAt(1).performClick();
        assertEquals(VerifyMoblieActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, main.getCurrentTab());
        assertEquals(main.tabGroup.getChildAt(0).getId(), main.tabGroup.getCheckedRadioButtonId());
    }

    @Test
    public void backOnTheMainScreenAsksThenLeaves() throws Exception {
        MainActivity main = launch(MainActivity.class);
        // The back key goes straight to onKeyDown, which shows the confirm dialog instead of
        // finishing.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定退出炒饭?", dialogText(R.id.tips_des));
        dialog.findViewById(R.id.dialog_logout_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A one-element array, so the anonymous manager can count exit calls.
        final int[] exits = {0};
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Doing nothing here lets every other permission check pass, so only exit is stopped.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Counting and then throwing keeps the JVM from actually exiting.
                exits[0]++;
                throw new SecurityException("exit");
            }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_logout_ok).performClick();
        } finally {
            // Restoring in finally puts the old manager back even if the click throws.
            System.setSecurityManager(old);
        }
        // One exit request together with the activity finishing shows that OK both finishes the
        // screen and asks to exit.
        assertEquals(1, exits[0]);
        assertTrue(main.isFinishing());
    }

    @Test
    public void toolCardsOpenTheirListAndAStock() throws Exception {
        MainActivity main = launch(MainActivity.class);
        View tools = main.findViewById(R.id.tool_list);
        // The tool cards load after launch; the reduction card is not in this first set and
        // appears only after the category switch below.
        until(() -> find(tools, "高送转") != null);
        assertNull(find(tools, "重要股东减持"));
        tap(find(tools, "高送转"));
        StockToolListActivity list = follow(main, StockToolListActivity.class);
        // Waits for four rows whose match is no longer -1, which the test takes as quotes having
        // been filled in.
        until(() -> list.stockList.size() == 4 && list.stockList.get(0).match != -1);
        for (StockToolListBean row : list.stockList) {
            // Every listed stock must have a bonusPlan fact in the market data, so the list keeps
            // to the tool's criterion.
            assertNotNull(Market.get().stock(row.stockCode).fact("bonusPlan"));
        }
        // The header text carries the row count, 4, and the tool's name.
        until(() -> find(list.listView, "共4只股票符合【高送转】条件") != null);
        StockToolListBean first = list.stockList.get(0);
        tap(find(list.listView, first.stockname));
        Intent quote = shadowOf(list).getNextStartedActivity();
        assertEquals(StockControlActivity.class.getName(), quote.getComponent().getClassName());
        assertEquals(first.stockCode, quote.getStringExtra("stockCode"));

        ((ListView) tools).setSelection(((ListView) tools).getCount() - 1);
        // Selecting the last row makes the tools list create the last card's views, so find can
        // reach it.
        until(() -> find(tools, "折价时分级B的机会") != null);
        tap(find(tools, "折价时分级B的机会"));
        StockToolListActivity funds = follow(main, StockToolListActivity.class);
        until(() -> !funds.stockList.isEmpty() && funds.stockList.get(0).match != -1);
        View fund = funds.adapter.getView(0, null, funds.listView);
        // This column must be a signed number with exactly two decimals.
        assertTrue(((TextView) fund.findViewById(R.id.xsz_allmoney)).getText().toString().matches("-?\\d+\\.\\d\\d"));
        // The other column is the discount-premium rate run through the app's money format, plus a
        // percent sign.
        assertEquals(DataFormatUtils.formatMoney(funds.stockList.get(0).discountPremiumRate) + "%", ((TextView) fund.findViewById(R.id.xsz_ltmoney)).getText().toString());

        ((ListView) tools).setSelection(0);
        // Switching category brings in the reduction card that was missing above.
        click(main, R.id.stock_dlz_ll);
        until(() -> find(tools, "重要股东减持") != null);
        // The card's root view is two parents above its title text.
        View card = (View) find(tools, "重要股东减持").getParent().getParent();
        String firstStock = ((TextView) card.findViewById(R.id.tool_one_name)).getText().toString();
        card.findViewById(R.id.tool_codeone_ll).performClick();
        quote = shadowOf(main).getNextStartedActivity();
        assertEquals(StockControlActivity.class.getName(), quote.getComponent().getClassName());
        // The opened stock has a negative transactQuantity, and its name matches the first name
        // shown on the card.
        assertTrue(Market.get().stock(quote.getStringExtra("stockCode")).num("transactQuantity") < 0);
        assertEquals(firstStock, Market.get().stock(quote.getStringExtra("stockCode")).name);
        tap(find(tools, "重要股东减持"));
        StockToolListActivity holders = follow(main, StockToolListActivity.class);
        LocalDate today = Market.get().today();
        // The holders list shows a 60-day range ending on the market's today, written as the two
        // dates joined.
        until(() -> find(holders.listView, today.minusDays(60) + " 到 " + today) != null);
    }

    @Test
    public void customPriceFilterListsTheStocksInRange() throws Exception {
        CustomStockActivity custom = launch(CustomStockActivity.class);
        click(custom, R.id.custome_gj);
        SelectPriceActivity price = follow(custom, SelectPriceActivity.class);
        type(price, R.id.price_min, "12");
        type(price, R.id.price_max, "5");
        click(price, R.id.price_btn);
        // A minimum of 12 above a maximum of 5 is refused with the range error before any screen
        // starts.
        assertEquals("输入区间错误", toast());
        assertNull(shadowOf(price).getNextStartedActivity());
        type(price, R.id.price_max, "99999999999");
        click(price, R.id.price_btn);
        // An eleven-digit maximum is refused with the format error instead.
        assertEquals("输入格式不正确", toast());
        assertNull(shadowOf(price).getNextStartedActivity());

        type(price, R.id.price_min, "5");
        type(price, R.id.price_max, "20");
        click(price, R.id.price_btn);
        StockToolListActivity list = follow(price, StockToolListActivity.class);
        until(() -> !list.stockList.isEmpty() && list.stockList.get(0).match != -1);
        // The expected count is recomputed from every type "1" stock whose match lies between 5
        // and 20 inclusive, so the list must hold exactly those.
        int inRange = 0;
        for (Market.Stock s : Market.get().ofType("1")) {
            double match = s.quote().match;
            if (match >= 5 && match <= 20) inRange++;
        }
        assertEquals(inRange, list.stockList.size());
        for (StockToolListBean row : list.stockList) {
            assertTrue(row.match >= 5 && row.match <= 20);
        }
    }

    @Test
    public void moreRowsCallShareAndRate() throws Exception {
        loggedIn("13900000035");
        server.state.user("13900000035").checkUser = false;
        MainActivity main = launch(MainActivity.class);
        // Tab 4 opens the More page; its log-out row is visible because a user is logged in.
        main.tabGroup.getChildAt(4).performClick();
        until(() -> main.findViewById(R.id.more_loginout_ll) != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.more_loginout_ll).getVisibility());

        click(main, R.id.about_call_ll);
        // The call row asks first; its OK starts an intent whose data is tel: plus the support
        // number from resources.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_kefu_ok).performClick();
        assertEquals("tel:" + main.getString(R.string.kefu_phone), shadowOf(main).getNextStartedActivity().getDataString());

        click(main, R.id.about_share_ll);
        Intent share = shadowOf(main).getNextStartedActivity();
        // Share wraps the send intent in a chooser, and the inner intent's text ends with the
        // site's address.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith("https://www.stockapp.example/"));
        click(main, R.id.about_star_ll);
        // The rate row opens the store details for the app's own package.
        assertEquals("market://details?id=com.mivirel.app", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void accountMoreScreenCallsServiceAndLogsOutToTheMoreTab() throws Exception {
        loggedIn("13900000037");
        // Built through a controller so the main screen can be paused and resumed around the More
        // screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Logged in, the tabs are the reverse of the logged-out case: tab 3 shows and tab 4 is
        // gone.
        until(() -> main.tabGroup.getChildAt(3).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.tabGroup.getChildAt(4).getVisibility());
        // The main screen is paused while More is on top, so the resume below is what shows it the
        // logged-out state.
        controller.pause();
        MoreActivity more = launch(MoreActivity.class);
        click(more, R.id.about_call_ll);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_kefu_ok).performClick();
        // The call OK on this screen starts a dial action.
        assertEquals(Intent.ACTION_DIAL, shadowOf(more).getNextStartedActivity().getAction());
        click(more, R.id.more_loginout);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_logout_ok).performClick();
        assertTrue(more.isFinishing());
        controller.resume();
        assertFalse(AppContext.getInstance().isLogin());
        assertEquals(View.VISIBLE, main.tabGroup.getChildAt(4).getVisibility());
        // After log-out and resume, tab 4 is back and tab 3 is gone again.
        assertEquals(View.GONE, main.tabGroup.getChildAt(3).getVisibility());
    }

    @Test
    public void webPageCarriesTheSessionAndItsBridgeWorks() throws Exception {
        loggedIn("13900000036");
        MoreActivity more = launch(MoreActivity.class);
        click(more, R.id.about_feedback_ll);
        WebActivity web = follow(more, WebActivity.class);
        WebView view = (WebView) web.findViewById(R.id.webview);
        // The page URL is the test server's base plus the feedback path.
        assertEquals(server.url() + "/mobile/feedback.html", shadowOf(view).getLastLoadedUrl());
        // The load carries the session token and the platform as extra HTTP headers.
        assertEquals(AppContext.getInstance().getToken(), shadowOf(view).getLastAdditionalHttpHeaders().get("api_token"));
        assertEquals("android", shadowOf(view).getLastAdditionalHttpHeaders().get("platform"));
        // A link to the site's own host is taken over and reloaded on the test server's base with
        // the same path.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://www.stockapp.example/mobile/super_partner.html"));
        assertEquals(server.url() + "/mobile/super_partner.html", shadowOf(view).getLastLoadedUrl());

        // The bridge is looked up under the name it is registered with on the WebView.
        WebActivity.JsInterface bridge = (WebActivity.JsInterface) shadowOf(view).getJavascriptInterface("huoqiu");
        bridge.show("你好");
        until(() -> "你好".equals(toast()));
        // Spaces around the text are trimmed before it reaches the clipboard.
        bridge.copy(" 100035 ");
        until(() -> "复制成功".equals(toast()));
        assertEquals("100035", ((ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        bridge.jump("东岳能源", "", "1");
        // With an empty code jump starts nothing; a wait that is true at once only gives queued
        // work a turn before the check.
        until(() -> true);
        assertNull(shadowOf(web).getNextStartedActivity());
        // With a code, the web screen finishes and opens the quote with that code and isFromWeb
        // set.
        bridge.jump("东岳能源", "601358", "1");
        until(web::isFinishing);
        Intent quote = shadowOf(web).getNextStartedActivity();
        assertEquals("601358", quote.getStringExtra("stockCode"));
        assertTrue(quote.getBooleanExtra("isFromWeb", false));
    }
}
