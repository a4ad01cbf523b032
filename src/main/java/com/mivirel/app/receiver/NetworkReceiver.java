/*
 * Receives connectivity-change broadcasts, reads the currently active network from
 * ConnectivityManager, and passes the result to registered listeners in insertion order. Which
 * callback runs depends on whether that network is connected and on its type.
 */
package com.mivirel.app.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mivirel.app.network.NetworkStateListener;

import java.util.Iterator;
import java.util.LinkedList;

public class NetworkReceiver extends BaseBroadcastReceiver {

	/**
	 * Each listener appears at most once: addListener skips one that is already present, and
	 * removing an absent listener does nothing.
	 */
	private LinkedList<NetworkStateListener> listeners = new LinkedList<NetworkStateListener>();
	
	@Override
	public IntentFilter getIntentFilter() {
		// A new filter holding only CONNECTIVITY_ACTION is built on each call.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		return intentFilter;
	}
	
	public void addListener(NetworkStateListener networkStateListener){
		if(!listeners.contains(networkStateListener)){
			listeners.add(networkStateListener);
		}
	}
	
	public void removeListener(NetworkStateListener networkStateListener){
		listeners.remove(networkStateListener);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// The active network is queried instead of the intent extras, so listeners always hear
			// about whichever network is active now.
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();

			// With no active network, no callback runs at all, and listeners keep their previous
			// state.
			if (networkInfo != null) {

				// Disconnected goes to onDisconnected. Connected Wi-Fi goes to onWifiConnected,
				// connected mobile to onMobileConnected, and any other connected type to nobody.
				if (networkInfo.isConnected() ? false : true) {// 没网
					// A listener must not add or remove listeners from inside a callback. Changing
					// the LinkedList during this iteration makes the iterator throw
					// ConcurrentModificationException.
					Iterator<NetworkStateListener> it = listeners.iterator();
					while(it.hasNext()){
						it.next().onDisconnected(networkInfo);
					}
				} else {//有网
					if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {//wifi网络
						Iterator<NetworkStateListener> it = listeners.iterator();
						while(it.hasNext()){
							it.next().onWifiConnected(networkInfo);
						}
					} else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
						Iterator<NetworkStateListener> it = listeners.iterator();
						while(it.hasNext()){
							it.next().onMobileConnected(networkInfo);
						}
					}

				}
			}
	}

}
