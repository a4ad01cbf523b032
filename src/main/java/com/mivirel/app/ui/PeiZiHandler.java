/*
 * Handler for PeiZiActivity that acts only on message code 0, passing spscView, znzpView and the
 * activity to DialogUtils.showMyPeiziPopup. Any other message code is ignored.
 */
package com.mivirel.app.ui;

import android.os.Handler;
import android.os.Message;

import com.mivirel.app.utils.DialogUtils;

class PeiZiHandler extends Handler {
    final PeiZiActivity activity;

    PeiZiHandler(PeiZiActivity peiZiActivity) {
        this.activity = peiZiActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                DialogUtils.showMyPeiziPopup(this.activity.spscView, this.activity.znzpView, this.activity, 0);
                break;
        }
    }
}
