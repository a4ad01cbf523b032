/*
 * A single daemon thread loops forever on the queue and only dispatches; loading runs on the
 * executor's threads. In load, parsing comes before caching and the callback comes last, so a body
 * that fails to parse is neither cached nor reported to onParsed. A cache miss or HTTP failure
 * leaves load as an exception for the executor to handle.
 */
package com.mivirel.app.dispatch;

import com.mivirel.app.AppContext;
import com.mivirel.app.AppInitializer;
import com.mivirel.app.cache.DiskCache;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.http2.ProxySettings;
import com.mivirel.app.loader.TaskExecutor;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;

/**
 * Takes requests off the queue and hands each to the executor with the Callable that loads it:
 * from the cache on flag 512, else over HTTP (DELETE for a request with only a fallback URL, POST
 * for mode 257, GET otherwise) with the request's headers sent URL-encoded as UTF-8. The body is parsed, stored as the result and, from the
 * network, cached under the request key.
 */
public class RequestWorker extends Thread {

    private final BlockingQueue<HttpResponse2> queue;
    private final TaskExecutor executor;
    private final ResponseCache cache;

    public RequestWorker(BlockingQueue<HttpResponse2> queue, TaskExecutor executor, ResponseCache cache) {
        super("RequestWorker");
        // Daemon, so this endless loop never keeps the process alive by itself.
        setDaemon(true);
        this.queue = queue;
        this.executor = executor;
        this.cache = cache;
    }

    @Override
    public void run() {
        while (true) {
            final HttpResponse2 request;
            try {
                request = queue.take();
            } catch (InterruptedException e) {
                // Interruption is the only way the loop ends.
                return;
            }
            // Cancellation is checked only here, before dispatch; load itself does not check it
            // again.
            if (request.isCancelled()) continue;
            executor.execute(request, new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    return load(request);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private Object load(HttpResponse2 request) throws Exception {
        byte[] body;
        if (request.getFlag() == 512) {
            DiskCache.CacheHead head = cache.getRecord(request.getKey());
            // A miss throws instead of yielding an empty body, so the caller sees a failure.
            if (head == null) throw new FileNotFoundException("not cached: " + request.getKey());
            body = head.data;
        } else {
            body = fetch(request);
        }
        // Without a parser the result is null, but the body is still cached and the callback still
        // runs.
        request.setResult(request.getParser() == null ? null : request.getParser().parse(body));
        // The raw bytes are cached, not the parsed result, and never for a body that was just read
        // from the cache.
        if (request.getFlag() != 512) cache.put(request.getKey(), body);
        // Runs on the executor's thread, after the result is set.
        if (request.getCallback() != null) request.getCallback().onParsed(request);
        return request.getResult();
    }

    private byte[] fetch(HttpResponse2 request) throws IOException {
        ProxySettings settings = ProxySettings.getInstance(null);
        HttpURLConnection conn = (HttpURLConnection) settings.target(request.getUrl())
                .openConnection(settings.getProxy());
        // 15 s to connect and 30 s to read before an exception.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        // The fallback check comes first, so it wins over mode 257.
        conn.setRequestMethod(request.isFallback() ? "DELETE" : request.getRequestMode() == 257 ? "POST" : "GET");
        if (AppInitializer.userAgent != null) conn.setRequestProperty("User-Agent", AppInitializer.userAgent);
        AppContext app = AppContext.getInstance();
        // Sent as an empty header when the Application instance does not exist yet.
        conn.setRequestProperty("api_token", app == null ? "" : app.getToken());
        conn.setRequestProperty("version", String.valueOf(AppInitializer.versionCode));
        conn.setRequestProperty("platform", "android");
        Map<String, String> headers = request.headers();
        // Set after the fixed headers, so a request header with the same name replaces them.
        for (Map.Entry<String, String> e : headers.entrySet()) {
            // Values are URL-encoded: "a b" is sent as "a+b", and a null value becomes "null".
            conn.setRequestProperty(e.getKey(), URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
        }
        Map<String, String> cookies = request.cookies();
        if (!cookies.isEmpty()) {
            StringBuilder cookie = new StringBuilder();
            for (Map.Entry<String, String> e : cookies.entrySet()) {
                // Example: a=1 and b=2 join as "a=1; b=2"; cookie values are not encoded.
                cookie.append(cookie.length() == 0 ? "" : "; ").append(e.getKey()).append('=').append(e.getValue());
            }
            conn.setRequestProperty("Cookie", cookie.toString());
        }
        try {
            // Example: 404 / 100 = 4, so it throws "HTTP 404"; 200 and 204 both pass.
            if (conn.getResponseCode() / 100 != 2) throw new IOException("HTTP " + conn.getResponseCode());
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Copies in 8 KB chunks until read reports no more bytes.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            in.close();
            return out.toByteArray();
        } finally {
            // Runs even when the status check throws, so the connection is always released.
            conn.disconnect();
        }
    }
}
