/*
 * Receiver whose onReceive ignores every broadcast and keeps no state.
 */
package com.mivirel.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HeartBeatBroadCastReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
