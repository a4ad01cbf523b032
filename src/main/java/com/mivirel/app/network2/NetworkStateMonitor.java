/*
 * Holds the latest NetworkInfo and answers connection-type queries from it. The info is seeded
 * from ConnectivityManager's active network at construction and replaced on every listener
 * callback. A null info, as when no network was active at startup, counts as disconnected, so
 * every query returns false.
 */
package com.mivirel.app.network2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.mivirel.app.network.NetworkStateListener;

public class NetworkStateMonitor implements NetworkStateListener {

	private NetworkInfo networkInfo;
	
	boolean connectedFlag;
	
	public boolean isConnected() {
        // Null means no active network, which reads as not connected.
        return networkInfo != null ? networkInfo.isConnected() : false;
    }
	
	public boolean isFastNetwork() {
	        // Wi-Fi always counts as fast. Mobile counts as fast only for the listed subtypes; for
	        // example, a connected mobile network reporting NETWORK_TYPE_EDGE returns false. Any
	        // other connection type, and any disconnected state, returns false.
	        boolean fast = false;
	        if (isConnected()) {
	            int type = networkInfo.getType();
	            int subType = networkInfo.getSubtype();
	            if(type == ConnectivityManager.TYPE_WIFI) {
	                fast = true;
	            } else if(type == ConnectivityManager.TYPE_MOBILE) {
	                // only these mobile subtypes count as fast
	                switch(subType) {
	                case TelephonyManager.NETWORK_TYPE_UMTS:
	                case TelephonyManager.NETWORK_TYPE_EVDO_0:
	                case TelephonyManager.NETWORK_TYPE_EVDO_A:
	                case TelephonyManager.NETWORK_TYPE_HSDPA:
	                case TelephonyManager.NETWORK_TYPE_HSUPA:
	                case TelephonyManager.NETWORK_TYPE_HSPA:
	                    fast = true;
	                    break;
	                default:
	                    fast = false;
	                    break;
	                }
	            }
	        }
	        return fast;
	    }
	public boolean isWifi(){
		// The isConnected check runs first, so networkInfo is never dereferenced when it is null.
		return isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
	}
	
	public boolean isMobile(){
		return isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
	}
	
	public NetworkStateMonitor(Context context){
		ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		networkInfo = connectivityManager.getActiveNetworkInfo();
	}
	
	/**
	 * Each callback stores the info it is given without checks. After onDisconnected, isConnected
	 * returns false through that info's own isConnected.
	 */
	@Override
	public void onWifiConnected(NetworkInfo networkInfo) {
		this.networkInfo = networkInfo;
	}

	@Override
	public void onMobileConnected(NetworkInfo networkInfo) {
		this.networkInfo = networkInfo;
	}

	@Override
	public void onDisconnected(NetworkInfo networkInfo) {
		this.networkInfo = networkInfo;
	}

}
