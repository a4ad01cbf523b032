/*
 * Broadcast receiver that supplies its own IntentFilter, so callers can register it without
 * knowing its actions.
 */
package com.mivirel.app.receiver;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

public abstract class BaseBroadcastReceiver extends BroadcastReceiver {

	public abstract IntentFilter getIntentFilter();
}
