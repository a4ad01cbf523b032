/*
 * Drives PushReceiver's wake lock through two messages. Message 1 acquires it and schedules
 * message 2 five seconds later, first dropping any release already pending. Message 2 releases the
 * lock the receiver holds at that moment.
 */
package com.mivirel.app.receiver;

import android.os.Handler;
import android.os.Message;

class WakeLockHandler extends Handler {
    final PushReceiver pushReceiver;

    WakeLockHandler(PushReceiver receiver) {
        pushReceiver = receiver;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1:
            // hold the wake lock for five seconds
            pushReceiver.wakeLock.acquire();
            removeMessages(2);
            // The delay is 5000 ms; obtainMessage sets what to 2 and both arguments to zero.
            sendMessageDelayed(obtainMessage(2, 0, 0), 5000);
            break;
        case 2:
            pushReceiver.wakeLock.release();
            break;
        }
    }
}
