/*
 * Creates loader threads named from the owning TaskExecutor's name and a counter starting at 1,
 * such as "<name> LoaderExecutor #1". Each thread gets a ThreadExceptionHandler bound to the
 * runnable it was created for.
 */
package com.mivirel.app.loader;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class LoaderThreadFactory implements ThreadFactory {
    final TaskExecutor owner;
    private final AtomicInteger threadCount;

    LoaderThreadFactory(final TaskExecutor outer) {
        this.owner = outer;
        this.threadCount = new AtomicInteger(1);
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r, this.owner.name + " LoaderExecutor #"
                + this.threadCount.getAndIncrement());

        t.setUncaughtExceptionHandler(new ThreadExceptionHandler(this, r));

        return t;
    }
}
