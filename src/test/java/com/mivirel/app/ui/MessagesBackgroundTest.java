/*
 * Exercises the message screens, the partner page, connectivity changes, push handling, the update
 * check, the external callback screen and the declared receivers under Robolectric. Tests sign
 * users in with loggedIn() and shape server.state, adding messages, sessions and commissions,
 * before opening screens, then follow started activities and wait with until(). wifi() and push()
 * drive system-side events: one swaps the shadowed network and broadcasts the change, the other
 * feeds a message through the app's push service. notification() reads back what the push posted.
 * One test clears the static NetworkManager instance before and after its run, so network services
 * start on the current application.
 */
package com.mivirel.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.mivirel.app.AppContext;
import com.mivirel.app.AppInitializer;
import com.mivirel.app.AppTestBase;
import com.mivirel.app.R;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.fragment.PartnerFragment;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.network2.NetworkManager;
import com.mivirel.app.receiver.HeartBeatBroadCastReceiver;
import com.mivirel.app.receiver.ScreenOffReceiver;
import com.mivirel.app.service.MivirelPushIntentService;
import com.mivirel.app.stock.StockListLoader;
import com.mivirel.app.widget.AppTitle;
import com.mivirel.app.wxapi.WXEntryActivity;
import com.mivirel.stub.StubState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

/** Jobs 33, 34, 37, 38, 41, 42, 43: messages, the partner page, network changes, push, update check, WeChat entry, receivers. */
public class MessagesBackgroundTest extends AppTestBase {

    /** The Wi-Fi goes up or down, and the system says so. */
    private static void wifi(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadowed ConnectivityManager reports this Wi-Fi state to any later check; the
        // broadcast then tells the app's receivers, and idle() delivers it before returning.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        AppContext.getInstance().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Posts a push message as the push channel hands it to the app's push service. */
    private static void push(String json) {
        AppContext app = AppContext.getInstance();
        app.startService(new Intent(app, MivirelPushIntentService.class).putExtra(MivirelPushIntentService.EXTRA_BODY, json));
        // Under Robolectric startService only records the intent; the recorded one is handed to a
        // built IntentService whose handleIntent runs the handler on this thread.
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(MivirelPushIntentService.class, started).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Notification notification(int id) {
        AppContext app = AppContext.getInstance();
        // Looks a notification up by the package name as tag and the push's msg_id as id; null
        // when none was posted.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(app.getPackageName(), id);
    }

    @Test
    public void messagesShowUnreadRowsThenTheBadgeClears() throws Exception {
        loggedIn("13900001233");
        StubState.User user = server.state.user("13900001233");
        // The message carries a link to a page on the test server, opened later from its detail
        // screen.
        server.state.addMessage(user, "200", "新春活动", "充值送积分").url = server.url() + "/mobile/feedback.html";
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        AppTitle title = (AppTitle) main.findViewById(R.id.stocktool_title);
        // The title's left button is selected while the user has unread messages.
        until(() -> title.getLeftBtn().isSelected());
        title.findViewById(R.id.ll_left_title).performClick();
        MessageActivity messages = follow(main, MessageActivity.class);
        View pages = messages.findViewById(R.id.msg_viewpager);
        until(() -> find(pages, "欢迎注册") != null);
        View row = find(pages, "欢迎注册");
        assertTrue(row.getWidth() > 0);
        // The row's grandparent, its list item, is selected while the message is unread.
        assertTrue(((View) row.getParent().getParent()).isSelected());

        tap(row);
        MessageDetail detail = follow(messages, MessageDetail.class);
        // The top row is the user's first message, and its detail screen shows that message's
        // content.
        assertEquals(user.messages.get(0).content, text(detail, R.id.msg_detail_content));

        // The second tab lists the added message.
        click(messages, R.id.msg_active);
        until(() -> find(pages, "新春活动") != null);
        tap(find(pages, "新春活动"));
        detail = follow(messages, MessageDetail.class);
        tap(find(detail.findViewById(android.R.id.content), "查看详情"));
        WebActivity web = follow(detail, WebActivity.class);
        // The detail link opens the web screen on the message's URL.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/mobile/feedback.html"));
        click(detail, R.id.msg_detail_share);
        // Share finishes both the detail and the message list.
        assertTrue(detail.isFinishing() && messages.isFinishing());

        // Resuming the main screen checks the count again; with everything read the button is no
        // longer selected.
        controller.pause().resume();
        until(() -> !title.getLeftBtn().isSelected());
    }

    @Test
    public void messagesAskALoggedOutUserToSignIn() throws Exception {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.stocktool_title).findViewById(R.id.ll_left_title).performClick();
        follow(main, VerifyMoblieActivity.class);
    }

    /**
     * A tall screen, so the whole commission list lays out.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    public void partnerShowsCodeTotalsAndCommissionsByDay() throws Exception {
        loggedIn("13900001234");
        StubState.User partner = server.state.user("13900001234");
        AppContext.getInstance().putString("code", partner.code);
        // The friend's session is opened with the partner's code.
        server.state.openSession("13900001235", partner.code);
        StubState.User friend = server.state.user("13900001235");
        // old lies 40 days back, outside the current week and month.
        long now = System.currentTimeMillis(), old = now - 40L * 24 * 3600 * 1000;
        server.state.addCommission(friend, 1, 500, now);
        server.state.addCommission(friend, 2, 100, now);
        server.state.addCommission(friend, 2, 50, old);

        MainActivity main = launch(MainActivity.class);
        // Tab 3 is hidden until the account state allows it.
        until(() -> main.tabGroup.getChildAt(3).getVisibility() == View.VISIBLE);
        main.tabGroup.getChildAt(3).performClick();
        until(() -> main.findViewById(R.id.account_superperson_ll) != null);
        click(main, R.id.account_superperson_ll);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The click only records the intent, so the page is built from it.
        ActivityController<PartnerFragment> controller = Robolectric.buildActivity(PartnerFragment.class, intent).setup();
        PartnerFragment page = controller.get();
        // On first open the page starts the web screen with the partner introduction page.
        assertTrue(shadowOf(page).getNextStartedActivity().getStringExtra("url").endsWith("/mobile/super_partner.html"));

        // Pause and resume make the page fetch its code, totals and details again.
        controller.pause().resume();
        View list = page.findViewById(R.id.wrapper);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(now));
        until(() -> find(list, new SimpleDateFormat("yyyy-MM-dd").format(new Date(old))) != null);
        assertEquals(partner.code, text(page, R.id.code));
        // The old commission counts toward the all-time total only: 130.00 against 120.00 for the
        // month and week.
        assertEquals("130.00", text(page, R.id.money));
        assertEquals("120.00", text(page, R.id.month_totle_money));
        assertEquals("120.00", text(page, R.id.currweek_total_money));
        assertNotNull(find(list, today));
        assertNotNull(find(list, "配资"));
        assertNotNull(find(list, "100.00"));
        assertNotNull(find(list, "10.00"));

        click(page, R.id.code_copy_tv);
        assertEquals("复制成功", toast());
        assertEquals(partner.code, ((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        // Twelve commissions over two days fill no page: the date rows between them don't count.
        for (int i = 0; i < 9; i++) server.state.addCommission(friend, 2, 100, now);
        controller.pause().resume();
        // Nine more commissions on today's date; the reload ends with 16 entries in details and a
        // footer reporting everything loaded, so no further page is requested.
        until(() -> ReflectionHelpers.<List<?>>getField(page, "details").size() == 16);
        assertEquals("已全部加载", ReflectionHelpers.<TextView>getField(page, "footerText").getText().toString());
    }

    @Test
    public void networkBackReArmsPendingRequestsAndRefreshesTheTopPage() throws Exception {
        // The NetworkManager singleton outlives earlier tests' applications: start the services on this one.
        ReflectionHelpers.setStaticField(NetworkManager.class, "instance", null);
        try {
            AppInitializer.init(AppContext.getInstance());
            // Initialization reads the version code and builds the user agent.
            assertTrue(AppInitializer.versionCode > 0);
            assertNotNull(AppInitializer.userAgent);
            loggedIn("13900001237");
            // Marks the partner page as visited, so it opens without the introduction page seen in
            // the partner test.
            AppContext.getInstance().putBoolean("firstInPartner", false, "partner");
            PartnerFragment page = launch(PartnerFragment.class);
            View list = page.findViewById(R.id.wrapper);
            until(() -> find(list, "0.00") != null);

            HttpResponse2<Object> poll = new TypedRequest<Object>(page).setUrl("https://app.stockapp.example/msg/count_new")
                    .setCallback(new ErrorHandlingCallback<Object>());
            // The request goes in the page's pending list with flag 512.
            poll.setFlag(512);
            page.pendingRequests.add(poll);
            wifi(false);
            assertFalse(AppContext.getInstance().checkNetworkEnable());
            // Going offline leaves the flag untouched.
            assertEquals(512, poll.getFlag());
            server.state.openSession("13900001238", server.state.user("13900001237").code);
            // A commission added while offline, so the refresh after reconnecting has a new row to
            // show.
            server.state.addCommission(server.state.user("13900001238"), 1, 1000, System.currentTimeMillis());

            wifi(true);
            assertTrue(AppContext.getInstance().checkNetworkEnable());
            // Reconnecting sets the lowest bit (512 becomes 513), and the page refreshes to show
            // the new row.
            assertEquals(513, poll.getFlag());
            until(() -> find(list, "200.00") != null);
        } finally {
            // Cleared again, so later tests start with no instance bound to this application.
            ReflectionHelpers.setStaticField(NetworkManager.class, "instance", null);
        }
    }

    /** A stock page opens with the name and type the stock dictionary (loaded at start) holds for the pushed code. */
    @Test
    public void pushBecomesANotificationThatOpensItsPage() throws Exception {
        new StockListLoader(AppContext.getInstance()).loadStockList();
        answered();
        push("{\"msg_id\":38,\"title\":\"成交提醒\",\"content\":\"东岳能源 买入成交\",\"time\":1700000000000,"
                + "\"exts\":{\"pageId\":\"stock\",\"data\":\"601358\"}}");
        Notification n = notification(38);
        assertNotNull(n);
        assertEquals("成交提醒", n.extras.getString(Notification.EXTRA_TITLE));
        // Auto-cancel removes the notification once tapped.
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // The saved intent is the one the notification's PendingIntent will start.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(StockControlActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("601358", tap.getStringExtra("stockCode"));
        assertEquals("东岳能源", tap.getStringExtra("stockName"));
        assertEquals("1", tap.getStringExtra("type"));
        // This push asks for no light, sound or vibration, so no wake lock is taken.
        assertNull(ShadowPowerManager.getLatestWakeLock());
    }

    @Test
    public void pushWithoutContentOrForAnUnknownPageShowsNothing() throws Exception {
        // Empty content and an unknown page id are both dropped without a notification.
        push("{\"msg_id\":39,\"title\":\"成交提醒\",\"content\":\"\",\"exts\":{\"pageId\":\"stock\",\"data\":\"601358\"}}");
        push("{\"msg_id\":40,\"title\":\"新版本\",\"content\":\"请升级\",\"exts\":{\"pageId\":\"upgrade\"}}");
        assertNull(notification(39));
        assertNull(notification(40));
    }

    @Test
    public void checkVersionAsksTheUpdateService() throws Exception {
        MainActivity main = launch(MainActivity.class);
        // Tab 4 holds the version check.
        main.tabGroup.getChildAt(4).performClick();
        until(() -> main.findViewById(R.id.about_checkversion_ll) != null);
        click(main, R.id.about_checkversion_ll);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatCallbackScreenOpensAndCloses() throws Exception {
        // Addressed by explicit component name, as another app would send it; resolveActivity
        // proves the manifest declares the activity.
        Intent callback = new Intent().setComponent(new ComponentName("com.mivirel.app", "com.mivirel.app.wxapi.WXEntryActivity"));
        assertNotNull(AppContext.getInstance().getPackageManager().resolveActivity(callback, 0));
        // The screen finishes as soon as it is created.
        assertTrue(launch(WXEntryActivity.class, callback).isFinishing());
    }

    @Test
    public void loudPushWakesTheScreenForFiveSecondsAndTheIdleReceiversAreDeclared() throws Exception {
        push("{\"msg_id\":43,\"title\":\"预警\",\"content\":\"账户进入预警线\",\"light\":true,\"sound\":true,\"vibrate\":true,"
                + "\"exts\":{\"pageId\":\"message\"}}");
        assertNotNull(notification(43));
        // A push asking for light, sound and vibration holds a wake lock.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The lock is released after five seconds on the main looper's clock.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

        AppContext app = AppContext.getInstance();
        // Both receivers must be declared in the manifest.
        assertNotNull(app.getPackageManager().getReceiverInfo(new ComponentName(app, HeartBeatBroadCastReceiver.class), 0));
        assertNotNull(app.getPackageManager().getReceiverInfo(new ComponentName(app, ScreenOffReceiver.class), 0));
    }

    /** The message list fails to load once (no connection); tapping the error view loads it. */
    @Test
    public void messagesLoadOnRetryAfterAFailedLoad() throws Exception {
        loggedIn("13900001239");
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.stocktool_title).findViewById(R.id.ll_left_title).performClick();
        // offline() runs the opening and its first load with no connection, then returns the
        // opened screen.
        MessageActivity messages = offline(() -> {
            MessageActivity opened = follow(main, MessageActivity.class);
            answered();
            return opened;
        });
        View pages = messages.findViewById(R.id.msg_viewpager);
        View retry = find(pages, "加载失败，点击重试");
        assertTrue(retry.isShown());
        // Tapping the error view loads the list again, now online.
        retry.performClick();
        until(() -> find(pages, "欢迎注册") != null);
    }
}
