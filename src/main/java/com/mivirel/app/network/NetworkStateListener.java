package com.mivirel.app.network;

import android.net.NetworkInfo;

/**
 * Callbacks for connectivity changes; each receives the NetworkInfo the notifier passes.
 */
public interface NetworkStateListener{
	public void onConnected(NetworkInfo activeNetwork);
	
	public void onDisconnected(NetworkInfo activeNetwork);
	
	public void onConnectivityChanged(NetworkInfo networkInfo);
}
