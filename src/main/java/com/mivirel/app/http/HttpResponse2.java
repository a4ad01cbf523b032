/*
 * Holds one request's settings and, once it has loaded, its outcome. Callers chain the setters,
 * then call execute or send. These start the title's progress bar and the state switcher's loading
 * view, then hand the object itself to RequestManager.dispatch. With a positive delay, execute
 * instead starts a RequestTask on the main looper that dispatches the same object again and again.
 * Result, exception, flag and cancelled are volatile so that a write on one thread is seen on
 * another. cancel only raises the flag, while stop also removes the task's posts and asks
 * RequestManager to cancel.
 */
package com.mivirel.app.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mivirel.app.R;
import com.mivirel.app.callback.ResultCallback;
import com.mivirel.app.loader.RequestManager;
import com.mivirel.app.parser.ResponseParser;
import com.mivirel.app.utils.StateSwitcher;
import com.mivirel.app.widget.AppTitle;
import com.mivirel.app.widget.LoadingProgressBar;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * A request and, once loaded, its response. Mode (requestMode) 259 reads and may fall back to the cache,
 * 257 writes; flag 513 loads from the network, 512 from the response cache. A delay makes the
 * request poll every delay ms on its task.
 */
public abstract class HttpResponse2<Result> {

    public enum HttpMethod { HTTP_METHOD_GET, HTTP_METHOD_POST }

    public interface RefreshView {
        void onRefreshComplete();

        void onRefreshError();
    }

    public Context context;
    public boolean refreshOnError;
    protected int requestMode;
    protected ResponseParser<Result> parser;
    protected Activity activity;
    protected StateSwitcher stateSwitcher;
    protected HttpMethod method;
    protected String url;
    protected ResultCallback<Result> callback;

    private String cacheKey;
    private String fallbackUrl;
    /**
     * Insertion-ordered maps keep headers and cookies in the order they were set; setting a key
     * again replaces its value but keeps its first position.
     */
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private final Map<String, String> cookies = new LinkedHashMap<String, String>();
    private Dialog dialog;
    private long delay;
    private AppTitle title;
    private RefreshView refreshView;
    private volatile Result result;
    private volatile Exception exception;
    /**
     * A new request starts with the network flag until setFlag changes it.
     */
    private volatile int flag = 513;
    private volatile boolean cancelled;
    private boolean showLoading = true;
    /**
     * Created only by execute when a delay is set, then reused by each later execute.
     */
    private RequestTask task;

    public HttpResponse2<Result> setUrl(String url) {
        this.url = url;
        return this;
    }

    public HttpResponse2<Result> setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    public HttpResponse2<Result> setFallbackUrl(String url) {
        this.fallbackUrl = url;
        return this;
    }

    public HttpResponse2<Result> setCookie(String key, String value) {
        cookies.put(key, value);
        return this;
    }

    public HttpResponse2<Result> setHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    /** Sets the request mode: 257 (POST) or 259 (GET, with the cache fallback). */
    public HttpResponse2<Result> setRequestMode(int requestMode) {
        this.requestMode = requestMode;
        return this;
    }

    public HttpResponse2<Result> setCallback(ResultCallback callback) {
        this.callback = callback;
        return this;
    }

    public HttpResponse2<Result> setDialog(Dialog dialog) {
        this.dialog = dialog;
        return this;
    }

    public HttpResponse2<Result> setParser(ResponseParser<Result> parser) {
        this.parser = parser;
        return this;
    }

    public HttpResponse2<Result> setDelay(long delay) {
        this.delay = delay;
        return this;
    }

    public HttpResponse2<Result> setTitle(AppTitle title) {
        this.title = title;
        return this;
    }

    /** Whether the state switcher shows its loading state when this request starts. */
    public HttpResponse2<Result> setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        return this;
    }

    public StateSwitcher getStateSwitcher() {
        return stateSwitcher;
    }

    /** The URL as given: setUrl, else the cache key, else the fallback URL. */
    public String getUrl() {
        // Example: with only setCacheKey("k") called this returns "k"; with both a URL and a cache
        // key set, the URL wins.
        return url != null ? url : cacheKey != null ? cacheKey : fallbackUrl;
    }

    /** Only a fallback URL given: the write (cancel, repay) on a path that setUrl reads. */
    public boolean isFallback() {
        return url == null && cacheKey == null && fallbackUrl != null;
    }

    public String getKey() {
        // Here the cache key wins over the URL, so two requests sharing a cache key get the same
        // key even with different URLs; TaskExecutor groups in-flight requests by this value.
        return cacheKey != null ? cacheKey : getUrl();
    }

    public Map<String, String> headers() {
        return headers;
    }

    public Map<String, String> cookies() {
        return cookies;
    }

    public ResponseParser<Result> getParser() {
        return parser;
    }

    public ResultCallback<Result> getCallback() {
        return callback;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public LoadingProgressBar getProgressView() {
        // Null when no title was set; the view found under progress_bar must be a
        // LoadingProgressBar or the cast throws.
        return title == null ? null : (LoadingProgressBar) title.findViewById(R.id.progress_bar);
    }

    public LoadingProgressBar getLoadingView() {
        return getProgressView();
    }

    public RefreshView getRefreshView() {
        return refreshView;
    }

    public int getRequestMode() {
        return requestMode;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public Result getResult() {
        return result;
    }

    public Result getBody() {
        return result;
    }

    public Result body() {
        return result;
    }

    public void setResult(Result r) {
        this.result = r;
    }

    /** An executor's ExecutionException is stored as its cause, so callbacks see the I/O error. */
    public void setException(Exception e) {
        // Example: an ExecutionException wrapping an IOException stores the IOException, which
        // RequestCallback.onError tests for; one whose cause is null or an Error is stored as it
        // is.
        this.exception = e instanceof ExecutionException && e.getCause() instanceof Exception
                ? (Exception) e.getCause() : e;
    }

    public Exception getException() {
        return exception;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        // Only sets the flag; RequestTask.run checks it before each dispatch, and nothing here
        // stops a call already dispatched.
        cancelled = true;
    }

    public RequestTask getTask() {
        return task;
    }

    public RequestTask getRequestTask() {
        return task;
    }

    public RequestTask getCall() {
        return task;
    }

    public HttpResponse2<Result> stop() {
        // Without a task (no delay was set) there is nothing to stop here, and the request object
        // is returned unchanged.
        if (task != null) task.cancel();
        return this;
    }

    public void send() {
        execute();
    }

    public void execute() {
        // Cleared first so that a request cancelled earlier can run again; otherwise the poller's
        // run would return at once.
        cancelled = false;
        if (getProgressView() != null) getProgressView().start();
        if (stateSwitcher != null && showLoading) stateSwitcher.showLoading();
        // A zero or negative delay means one immediate dispatch and no task.
        if (delay <= 0) {
            RequestManager.getInstance().dispatch(this);
            return;
        }
        // A poller is restarted on its one task, never doubled.
        if (task == null) task = new RequestTask();
        // The first poll comes only after delay ms, not at once.
        task.start();
    }

    /** Dispatches the request every delay ms on the main thread, from delay ms after execute. */
    public class RequestTask implements Runnable {
        /**
         * Bound to the main looper, so run executes on the UI thread whichever thread called
         * execute.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean paused;

        void start() {
            paused = false;
            // Removing pending posts first keeps a single chain of posts alive even when start is
            // called twice.
            handler.removeCallbacks(this);
            handler.postDelayed(this, delay);
        }

        @Override
        public void run() {
            if (cancelled) return;
            RequestManager.getInstance().dispatch(HttpResponse2.this);
            // Reposts itself after each dispatch, so with a delay of 5000 dispatches come about 5
            // s, 10 s and 15 s after execute, whether or not the previous response has arrived.
            handler.postDelayed(this, delay);
        }

        public void pause() {
            paused = true;
            handler.removeCallbacks(this);
        }

        public void resume() {
            // Restarts only after pause and while the request is not flagged cancelled; the first
            // post again waits the full delay.
            if (paused && !cancelled) start();
        }

        public void cancel() {
            handler.removeCallbacks(this);
            RequestManager.getInstance().cancel(HttpResponse2.this);
        }
    }
}
