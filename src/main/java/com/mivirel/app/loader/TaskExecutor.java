/*
 * Runs each request's Callable as a ResultFuture on a fixed pool, coalescing requests by
 * HttpResponse2.getKey. The static pendingTasks map holds the futures per key, and its own lock
 * guards it. The first request for a key is submitted; a different request for the same key is
 * only added to the set. abort flags a request cancelled and drops its futures.
 */
package com.mivirel.app.loader;

import android.os.Handler;
import android.os.Looper;

import com.mivirel.app.http.HttpResponse2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs request Callables on a pool. Requests with the same key while one is in flight join its
 * pending set and get its response from ResultHandler on the main thread.
 */
public class TaskExecutor {

    static final Map<String, HashSet<TaskFuture>> pendingTasks = new HashMap<String, HashSet<TaskFuture>>();
    static Handler resultHandler = new ResultHandler(Looper.getMainLooper());
    private static TaskExecutor instance;

    final String name;
    private final ThreadPoolExecutor pool;

    private TaskExecutor(String name) {
        this.name = name;
        // Core and maximum size are both 4, so the pool never grows past four threads. Up to 64
        // more tasks wait in the queue; from the sixty-ninth concurrent task on,
        // RejectedTaskHandler decides.
        this.pool = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(64),
                new LoaderThreadFactory(this), new RejectedTaskHandler(this));
    }

    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor("Request");
        }
        return instance;
    }

    class TaskFuture extends FutureTask<Object> {
        HttpResponse2 request;

        TaskFuture(Callable call) {
            super(call);
        }
    }

    public void execute(HttpResponse2 request, Callable<?> call) {
        ResultFuture future = new ResultFuture(this, this, call);
        future.request = request;
        synchronized (pendingTasks) {
            HashSet<TaskFuture> set = pendingTasks.get(request.getKey());
            if (set == null) {
                set = new HashSet<TaskFuture>();
                pendingTasks.put(request.getKey(), set);
            } else if (!remove(set, request)) {
                // Another request for this key is in flight; its response is shared.
                set.add(future);
                return;
            }
            // A new key or a rerun of the same request is submitted, then recorded so that later
            // requests for the key can join it.
            pool.execute(future);
            set.add(future);
        }
    }

    void abort(HttpResponse2 request) {
        if (request == null) return;
        // The request is flagged first, so a poller's next run stops even when no future is found.
        request.cancel();
        synchronized (pendingTasks) {
            HashSet<TaskFuture> set = pendingTasks.get(request.getKey());
            if (set != null) remove(set, request);
        }
    }

    /** Cancels and removes the request's own futures; true when there were any. */
    private static boolean remove(HashSet<TaskFuture> set, HttpResponse2 request) {
        // Compares by identity, not equals. cancel(false) does not interrupt a call that is
        // already running, but its future then reports cancelled.
        boolean found = false;
        for (Iterator<TaskFuture> it = set.iterator(); it.hasNext(); ) {
            TaskFuture f = it.next();
            if (f.request == request) {
                f.cancel(false);
                it.remove();
                found = true;
            }
        }
        return found;
    }
}
