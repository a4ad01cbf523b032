/*
 * When run, starts a new thread for StockHistoryLoadTask and returns at once; the task gets this
 * object so it can reach the held MainActivity.
 */
package com.mivirel.app.ui;

class MainStartRunnable
    implements Runnable
{

    MainStartRunnable(MainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }

    @Override
    public void run()
    {
        Thread thread = new Thread(new StockHistoryLoadTask(this));
        thread.start();
    }

    final MainActivity activity;
}
