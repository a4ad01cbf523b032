/*
 * Receives connectivity changes: Wi-Fi connected, mobile connected or disconnected, each with the
 * NetworkInfo.
 */
package com.mivirel.app.network;

import android.net.NetworkInfo;

public interface NetworkStateListener{
	public void onWifiConnected(NetworkInfo activeNetwork);
	
	public void onMobileConnected(NetworkInfo activeNetwork);
	
	public void onDisconnected(NetworkInfo networkInfo);
}
