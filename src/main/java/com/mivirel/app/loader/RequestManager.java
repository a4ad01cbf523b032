/*
 * Lazily created singleton that hands requests to a background RequestWorker through a shared
 * blocking queue. The constructor fetches the TaskExecutor, builds the ResponseCache in
 * AppInitializer.cacheDir and starts the worker, so getResponseCache returns null until
 * getInstance has run once. dispatch calls the callback's onStart on the caller's thread before
 * queuing, and cancel delegates to TaskExecutor.abort.
 */
package com.mivirel.app.loader;

import android.util.Log;

import com.mivirel.app.AppInitializer;
import com.mivirel.app.dispatch.RequestWorker;
import com.mivirel.app.dispatch.ResponseCache;
import com.mivirel.app.http.HttpResponse2;

import java.util.concurrent.LinkedBlockingQueue;

public class RequestManager implements RequestDispatcher {

    private static RequestManager instance;
    private static TaskExecutor executor = null;
    private static ResponseCache responseCache;

    private final LinkedBlockingQueue<HttpResponse2> queue = new LinkedBlockingQueue<HttpResponse2>();

    private RequestManager() {
        executor = TaskExecutor.getInstance();
        responseCache = new ResponseCache(AppInitializer.cacheDir);
        new RequestWorker(queue, executor, responseCache).start();
    }

    public static RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public static ResponseCache getResponseCache() {
        return responseCache;
    }

    @Override
    public <Result> void submit(HttpResponse2<Result> hr) {

    }

    @Override
    public void setEnabled(boolean b) {


    }

    @Override
    public <Result> void dispatch(HttpResponse2<Result> hr){
        if(hr.isCancelled() == true){
            return;
        }

        if (hr.getCallback() == null) {
            Log.d("HQdebug", "the taget is null and has no default");
        } else {
            try {
                hr.getCallback().onStart(hr);
            } catch (Exception e) {

                hr.setException(e);
                // A failing onStart is reported through onError, yet the request is still queued
                // below.
                hr.getCallback().onError(hr);
            }
        }


        // Requests without a callback are queued too; only cancelled ones are dropped.
        queue.add(hr);

    }

    @Override
    public <Result> void cancel(HttpResponse2<Result> hr) {
        executor.abort(hr);

    }

    @Override
    public <Result> boolean isCancelled(HttpResponse2<Result> hr) {
        return hr.isCancelled();
    }


}
