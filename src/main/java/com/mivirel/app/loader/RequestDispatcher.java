/*
 * Contract for queuing, dispatching and cancelling HttpResponse2 requests; RequestManager
 * implements it and leaves submit and setEnabled empty.
 */
package com.mivirel.app.loader;

import com.mivirel.app.http.HttpResponse2;

public interface RequestDispatcher {
    public <Result> void submit(HttpResponse2<Result> hr);

    public <Result> void cancel(HttpResponse2<Result> hr);

    public <Result> void dispatch(HttpResponse2<Result> hr);

    public void setEnabled(boolean b);

    public <Result> boolean isCancelled(HttpResponse2<Result> hd);

}
