/*
 * Drives a typed request from the app through to the stub server and checks which callback fires,
 * on which thread and with what reply. Recorder collects each callback's name and thread.
 * canUpdatePassword only starts a request, so a test must call await before it reads the events.
 * One test reads once online and again with the network failing, and expects success both times.
 * The other drops the server session and checks that replies with code 10001 log the user out and
 * open the login screen once.
 */
package com.mivirel.app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mivirel.app.AppContext;
import com.mivirel.app.AppTestBase;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.ui.VerifyMoblieActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

/** A request as the screens build it, through RequestManager to the stub server and back. */
public class RequestPathTest extends AppTestBase {
    private static final String CAN_UPDATE = "https://app.trading-platform.example/user/can_update_password";

    /** Records each callback with the thread it ran on. */
    static class Recorder extends ErrorHandlingCallback<Object> {
        final List<String> events = new ArrayList<String>();
        HttpResponse2<Object> response;

        @Override
        public void onSuccess(HttpResponse2<Object> hd) {
            super.onSuccess(hd);
            record("success", hd);
        }

        @Override
        public void onError(HttpResponse2<Object> hd) {
            super.onError(hd);
            record("error", hd);
        }

        private void record(String event, HttpResponse2<Object> hd) {
            // Tags each event with its thread, so "[success@main]" shows the reply was delivered
            // back on the main looper rather than on a worker thread.
            events.add(event + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : "@other"));
            // Keeps only the latest reply, which tests read after await.
            response = hd;
        }

        Recorder await() throws InterruptedException {
            // Polls at most 200 times at 25 ms, about five seconds, and stops as soon as any event
            // is recorded. If none arrives it returns anyway, and the caller's assertion on events
            // then fails.
            for (int i = 0; i < 200 && events.isEmpty(); i++) {
                Thread.sleep(25);
                // Runs the main looper's queued tasks, which is where Robolectric delivers
                // callbacks posted from another thread; without it await would never see them.
                shadowOf(Looper.getMainLooper()).idle();
            }
            return this;
        }
    }

    private static Recorder canUpdatePassword() {
        Recorder recorder = new Recorder();
        // Execution is asynchronous: the recorder is returned before any reply, so callers must
        // await it.
        new TypedRequest<>(AppContext.getInstance()).setUrl(CAN_UPDATE).setCallback(recorder)
                .setResultClass(BaseBean.class).execute();
        return recorder;
    }

    @Test
    public void readFallsBackToCacheWhenNetworkFails() throws Exception {
        // Registers the token on the server and stores the same token in the app, so the first
        // read succeeds online.
        server.state.sessions.put("token-2", "13800000002");
        AppContext.getInstance().putString("api_token", "token-2");
        assertEquals("[success@main]", canUpdatePassword().await().events.toString());
        // offline runs the same request with the network failing; the reply must still arrive as a
        // success on the main thread.
        Recorder offline = offline(() -> canUpdatePassword().await());
        assertEquals("[success@main]", offline.events.toString());
        assertEquals(512, offline.response.getFlag());
        assertTrue(((BaseBean) offline.response.getBody()).isSuccess());
    }

    /**
     * A session the server dropped: two requests answered 10001 at once log out and open one login
     * box; once it is closed, the next 10001 opens it again.
     */
    @Test
    public void notLoggedInOpensLoginBox() throws Exception {
        loggedIn("13800000003");
        // Removing the session makes the server answer the token the app still holds with code
        // 10001.
        server.state.sessions.remove(AppContext.getInstance().getToken());
        // This request is left in flight while the second starts, so both 10001 replies come back
        // together.
        Recorder other = canUpdatePassword();
        Recorder recorder = canUpdatePassword().await();
        assertEquals("[error@main]", recorder.events.toString());
        assertEquals("[error@main]", other.await().events.toString());
        assertEquals(10001, ((BaseBean) recorder.response.getBody()).getCode());
        assertFalse(AppContext.getInstance().isLogin());
        ShadowApplication app = shadowOf(AppContext.getInstance());
        Intent box = app.getNextStartedActivity();
        assertEquals(VerifyMoblieActivity.class.getName(), box.getComponent().getClassName());
        // No second login screen: two 10001 replies arriving together open it only once.
        assertNull(app.getNextStartedActivity());
        // Runs the login screen through its whole lifecycle to close it; after that, the next
        // 10001 must open it again.
        Robolectric.buildActivity(VerifyMoblieActivity.class, box).setup().pause().stop().destroy();
        canUpdatePassword().await();
        assertEquals(box.getComponent(), app.getNextStartedActivity().getComponent());
    }
}
