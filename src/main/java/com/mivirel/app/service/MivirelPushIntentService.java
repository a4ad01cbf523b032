package com.mivirel.app.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivirel.app.bean.AlarmBean;
import com.mivirel.app.receiver.PushReceiver;

/**
 * Receives push messages from the push channel and hands them to PushReceiver, which posts the
 * notification. The message arrives as the JSON of an AlarmBean in the extra "body".
 */
public class MivirelPushIntentService extends IntentService {

    public static final String EXTRA_BODY = "body";

    public MivirelPushIntentService() {
        super("MivirelPushIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String body = intent == null ? null : intent.getStringExtra(EXTRA_BODY);
        if (TextUtils.isEmpty(body)) {
            return;
        }
        AlarmBean alarmBean = new Gson().fromJson(body, AlarmBean.class);
        Intent push = new Intent(PushReceiver.ACTION_PUSH_ACTIVE);
        push.setPackage(getPackageName());
        push.putExtra("alarmBean", alarmBean);
        push.putExtra("isPush", true);
        sendBroadcast(push);
    }
}
