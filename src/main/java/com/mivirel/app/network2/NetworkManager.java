/*
 * Facade over connectivity. It builds a receiver for connectivity broadcasts, a state monitor
 * subscribed to that receiver, and a device-id provider, then exposes connection queries and
 * listener registration. getInstance returns one process-wide instance built on the application
 * context; newInstance builds an independent one on the context it is given. The monitor follows
 * changes only after registerReceivers; before that it reports the state read at construction. The
 * context is held weakly, so once it has been collected, register and unregister calls do nothing.
 */
package com.mivirel.app.network2;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.mivirel.app.network.NetworkStateListener;
import com.mivirel.app.receiver.BaseBroadcastReceiver;
import com.mivirel.app.receiver.NetworkReceiver;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class NetworkManager {

	private static NetworkManager instance;
	
	/**
	 * Receivers registered through this manager. The list keeps a receiver from being registered
	 * twice and ensures only receivers registered here are ever unregistered.
	 */
	private LinkedList<BaseBroadcastReceiver> receivers = new LinkedList<BaseBroadcastReceiver>();
	
	private WeakReference<Context> contextRef;
	
	private DeviceIdProvider deviceIdProvider;
	
	private NetworkReceiver networkReceiver;
	
	private NetworkStateMonitor networkState;

	private NetworkManager(Context context){
		this.contextRef = new WeakReference<Context>(context);
		this.deviceIdProvider = new DeviceIdProvider(context);
		this.networkReceiver = new NetworkReceiver();
		this.networkState = new NetworkStateMonitor(context);
		// Added before any listener passed to addNetworkListener, and NetworkReceiver notifies in
		// insertion order. The monitor is therefore already updated when those listeners call
		// isNetworkAvailable from their callbacks.
		this.networkReceiver.addListener(this.networkState);
		
	}
	
	public static synchronized NetworkManager getInstance(Context context) {
		if (instance == null) {
			// The application context lets the singleton outlive any activity that called it
			// without holding that activity.
			instance = new NetworkManager(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Uses the given context as is and shares nothing with the singleton; each call creates a new
	 * receiver and a new monitor.
	 */
	public static NetworkManager newInstance(Context context) {
		return new NetworkManager(context);
	}
	
	public void registerReceivers() {
		Context context = contextRef.get();
		if(context != null){
			registerReceiver(networkReceiver, context);
		}
	}
	
	private void registerReceiver(BaseBroadcastReceiver receiver, Context context){
		if(receiver != null && !receivers.contains(receiver)){
			receivers.add(receiver);
			context.registerReceiver(receiver, receiver.getIntentFilter());
		}
	}
	
	private void unregisterReceiver(BroadcastReceiver receiver, Context context){
		// A receiver that is not in the list is ignored, so calling unregisterReceivers twice does
		// not reach Context.unregisterReceiver a second time.
		int index = receivers.indexOf(receiver);
		if(index != -1){
			BaseBroadcastReceiver pb  = receivers.remove(index);
			context.unregisterReceiver(pb);
		}
	}

	/**
	 * equals, hashCode and toString only delegate to Object, so managers compare by identity.
	 */
	@Override
	public boolean equals(Object o) {
		return super.equals(o);
	}
	
	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public String toString() {
		return super.toString();
	}
	
	/**
	 * Answers come from the last connectivity broadcast seen, or from the snapshot taken at
	 * construction.
	 */
	public boolean isNetworkAvailable() {
		return networkState.isConnected();
	}
	
	public boolean isWifi(){
		return networkState.isWifi();
	}
	
	public boolean isMobile(){
		return networkState.isMobile();
	}
	
	public void addNetworkListener(NetworkStateListener listener){
		this.networkReceiver.addListener(listener);
	}
	
	public void removeNetworkListener(NetworkStateListener listener){
		this.networkReceiver.removeListener(listener);
	}
	
	public void unregisterReceivers() {
		Context context = contextRef.get();
		if(context != null){
			unregisterReceiver(networkReceiver, context);
		}
	}
	
	public String getDeviceId(){
		return deviceIdProvider.getDeviceId();
	}
	
	public boolean isFastNetwork(){
		return networkState.isFastNetwork();
	}
	
}
