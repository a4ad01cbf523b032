package com.mivirel.app.loader;

import android.util.Log;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * if the ThreadPool is full and no thread remains idle, the ThreadPool reject
 * new task, the RejectedTaskHandler would pull out one task and add the new one
 * to task queue.
 */
class RejectedTaskHandler implements RejectedExecutionHandler {
    final TaskExecutor executor;

    RejectedTaskHandler(final TaskExecutor exe) {
        this.executor = exe;
    }

    @Override
    public void rejectedExecution(final Runnable runnable,
                                  final ThreadPoolExecutor pool) {
        Log.e("Sdebug", "rejectedExecution called");
        // After shutdown the rejected task is dropped.
        if (pool.isShutdown()) {

        } else {
            try {
                // poll() takes the queue head; on an empty queue it returns null and the catch
                // drops the new task.
                TaskExecutor.TaskFuture future = (TaskExecutor.TaskFuture) pool.getQueue().poll();
                this.executor.abort(future.request);
            } catch (Exception e) {
                Log.w("HQdebug", e);
                return;
            }

            // May be rejected again, which re-enters this handler.
            pool.execute(runnable);
        }
    }

}
