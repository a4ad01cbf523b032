/*
 * Delivers finished requests on the looper's thread. Each message removes the pending-task set
 * stored under the request's key; then 771 shows content and calls onSuccess, and 772 shows the
 * error state and calls onError. Every other request in that set with a callback gets the same
 * call, but with the finished request hd rather than its own, so duplicates share one answer.
 */
package com.mivirel.app.loader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mivirel.app.callback.ResultCallback;
import com.mivirel.app.http.HttpResponse2;

import java.util.HashSet;

class ResultHandler extends Handler {
    ResultHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {

        HttpResponse2 hd = (HttpResponse2) msg.obj;
        if (hd == null)
            return;

        final ResultCallback target = hd.getCallback();
        final String key = hd.getKey();
        final HashSet<TaskExecutor.TaskFuture> set;
        synchronized (TaskExecutor.pendingTasks) {
            // Removed under the map's lock and before the null-callback check, so the set is
            // cleared even when no callback runs.
            set = (HashSet<TaskExecutor.TaskFuture>) TaskExecutor.pendingTasks.remove(key);
        }

        if (target == null)
            return;

        switch (msg.what) {
            case 771: { // loaded
                if (hd.getStateSwitcher() != null) hd.getStateSwitcher().showContent();
                target.onSuccess(hd);
                if (set != null) {
                    for (TaskExecutor.TaskFuture f : set) {
                        if (f.request != hd
                                && f.request.getCallback() != null)
                            f.request.getCallback()
                                    .onSuccess(hd);
                    }
                }
                break;
            }
            case 772: { // failed
                if (hd.getStateSwitcher() != null) hd.getStateSwitcher().showError();
                target.onError(hd);
                if (set != null) {
                    for (TaskExecutor.TaskFuture f : set) {
                        if (f.request != hd
                                && f.request.getCallback() != null)
                            f.request.getCallback().onError(hd);
                    }
                }
                break;
            }
        }

    }
}
