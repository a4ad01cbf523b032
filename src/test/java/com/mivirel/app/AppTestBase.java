package com.mivirel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivirel.app.loader.TaskExecutor;
import com.mivirel.stub.Market;
import com.mivirel.stub.StubServer;
import com.mivirel.stub.StubState;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Clock;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Jobs run as the app joins them: screens under Robolectric, requests to the stub server on
 * loopback (the app finds it through the mivirel.server setting).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer().start(0);
        System.setProperty("mivirel.server", server.url());
    }

    /**
     * Robolectric empties the main looper between tests, so answers still on their way are lost:
     * their keys would stay in flight for good (and hold back every later request with the same
     * key), and the screens of earlier tests would stay in ActivityStack. Loading spinners turn
     * for ever, so frames are paused: they come only as the looper's clock moves (until).
     */
    @Before
    public void forgetEarlierTests() {
        ShadowChoreographer.setPaused(true);
        pending().clear();
        ActivityStack.getInstance().pushActivity(null);
        ActivityStack.getInstance().finishAllActivities();
    }

    /** For a test that reads quotes: the stub market's prices stand still. */
    protected static void holdMarket() {
        Market.get().clock = Clock.fixed(Clock.systemUTC().instant(), Clock.systemUTC().getZone());
    }

    /**
     * Lets the answers still on their way land within this test (5 s at most): one landing in the
     * next test would clear that test's own request of the same key.
     */
    @After
    public void letAnswersLand() throws Exception {
        Market.get().clock = Clock.systemUTC();
        for (int i = 0; i < 200 && !pending().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("mivirel.server");
    }

    /** Signs the phone in on the server and stores its session as the app does after a login. */
    protected static void loggedIn(String cell) {
        AppContext.getInstance().putString("api_token", server.state.openSession(cell, null));
        AppContext.getInstance().putString("cell", cell);
    }

    /** Signs the phone in as a user the money gate lets through: real name, a bound card, trade password 123456. */
    protected static StubState.User readyUser(String cell) {
        loggedIn(cell);
        StubState.User user = server.state.user(cell);
        user.name = "张三";
        user.idCard = "11010519491231002X";
        user.card = new StubState.Card("card" + cell, "招商银行", "CMB", "6225880000001234", cell, "广东", "深圳");
        user.tradePassword = "123456";
        return user;
    }

    /** Lets the main looper and the request threads work until the condition holds (30 s at most). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(25);
        }
        throw new AssertionError("timed out waiting");
    }

    /**
     * waitFor with the clock moving, for screens whose loading spinner would spin for ever: with
     * ShadowChoreographer paused, frames (and what waits behind them) come only as the clock moves.
     */
    protected static void until(Callable<Boolean> condition) throws Exception {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.call();
        });
    }

    /** The requests on their way, by key, until their answers reach the main looper. */
    private static Map<?, ?> pending() {
        return ReflectionHelpers.getStaticField(TaskExecutor.class, "pendingTasks");
    }

    /** Runs the step with the app pointed at a port where nothing listens, so its requests fail. */
    protected static <T> T offline(Callable<T> step) throws Exception {
        System.setProperty("mivirel.server", "http://127.0.0.1:1");
        try {
            return step.call();
        } finally {
            System.setProperty("mivirel.server", server.url());
        }
    }

    /** Waits until every request on its way has been answered on the main looper. */
    protected static void answered() throws Exception {
        settle();
        until(() -> pending().isEmpty());
    }

    /** Lets the pending requests finish. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(AppContext.getInstance(), screen));
    }

    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen the app started from this one, launched as Android would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return launch(screen, intent);
    }

    protected static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The text of the last toast the app showed (its toasts carry their own view), or null. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** The first view under root showing this text, or null. */
    protected static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Whether the view, once its screen is laid out, shows whole and with a height within its window (no parent cuts it off). */
    protected static boolean shown(View v) throws Exception {
        until(() -> !v.getRootView().isLayoutRequested());
        Rect seen = new Rect();
        return v.isShown() && v.getHeight() > 0 && v.getGlobalVisibleRect(seen) && seen.height() == v.getHeight();
    }

    /** Clicks the nearest view from v up that takes clicks. */
    protected static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** Scrolls a list to the row and lets the scroll end, as a user's fling does: its scroll listener may then load a page. */
    protected static void scrollTo(AbsListView list, int position) {
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
