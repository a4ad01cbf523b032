/*
 * Sets the chart's crosshair flag and requests a redraw through postInvalidate, which can be
 * called from any thread.
 */
package com.mivirel.app.widget;

/**
 * K线光标状态刷新任务
 */
class InvalidateRunnable implements Runnable {
	final KChartsView chartsView;

	InvalidateRunnable(KChartsView chartsView) {
		this.chartsView = chartsView;
	}

	@Override
	public void run() {
		chartsView.showCrosshair = true;
		chartsView.postInvalidate();//在非ui线程中刷新UI
	}
}
