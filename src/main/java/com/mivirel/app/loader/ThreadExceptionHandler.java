/*
 * When a loader thread dies from an uncaught throwable, logs only the thread name and asks the
 * owning TaskExecutor to abort the request of the task bound at creation.
 */
package com.mivirel.app.loader;

import android.util.Log;

class ThreadExceptionHandler implements Thread.UncaughtExceptionHandler {
    final LoaderThreadFactory factory;
    private final Runnable task;

    ThreadExceptionHandler(final LoaderThreadFactory factory, final Runnable r) {
        this.factory = factory;
        this.task = r;
    }

    @Override
    public void uncaughtException(final Thread thread, Throwable thrwbl) {
        Log.e("HQdebug", thread.getName() + " uncaughtException called!!!");

        this.factory.owner.abort(((TaskExecutor.TaskFuture) this.task).request);

    }
}
