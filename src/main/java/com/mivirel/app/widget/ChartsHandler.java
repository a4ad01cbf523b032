/*
 * Handler that turns on the chart's crosshair when it receives message code 404 and ignores every
 * other message.
 */
package com.mivirel.app.widget;

import android.os.Handler;
import android.os.Message;

class ChartsHandler extends Handler {

    final KChartsView chartsView;

    ChartsHandler(KChartsView chartsView) {
        this.chartsView = chartsView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 404) {
            chartsView.showCrosshair = true;
        }
    }
}
