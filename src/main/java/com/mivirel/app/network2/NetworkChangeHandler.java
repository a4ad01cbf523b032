/*
 * Lazily created singleton listener that reacts when Wi-Fi or mobile connectivity comes up. The
 * top activity is taken from ActivityStack; if it is a BaseActivity, each of its pending requests
 * that has a callback gets flag 513 and an onStatusChanged call. The same activity then refreshes
 * itself if it also implements the pull-to-refresh listener. Disconnects are ignored.
 */
package com.mivirel.app.network2;

import android.app.Activity;
import android.net.NetworkInfo;

import com.mivirel.app.ActivityStack;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.network.NetworkStateListener;
import com.mivirel.app.ui.BaseActivity;
import com.mivirel.app.widget.PullToRefreshListView;

import java.util.Iterator;

public class NetworkChangeHandler implements NetworkStateListener {

	static NetworkChangeHandler instance;
	
	private NetworkChangeHandler(){}
	
	public static NetworkChangeHandler getInstance(){
		if(instance == null){
			instance = new NetworkChangeHandler();
		}
		return instance;
	}
	
	@Override
	public void onWifiConnected(NetworkInfo networkInfo) {
		refreshPages();
	}
	
	

	@Override
	public void onMobileConnected(NetworkInfo networkInfo) {
		refreshPages();
	}


	@Override
	public void onDisconnected(NetworkInfo networkInfo) {
		
	}
	
	private void refreshPages(){
		try {
			
			Activity top = ActivityStack.getInstance().currentActivity();
			// instanceof is false for null, so having no current activity skips both steps instead
			// of failing.
			if(top instanceof BaseActivity && !((BaseActivity)top).pendingRequests.isEmpty()){
				Iterator<HttpResponse2> it = ((BaseActivity)top).pendingRequests.iterator();
				while(it.hasNext()){
					HttpResponse2 request = it.next();
					// Requests without a callback are left with their flag unchanged.
					if(request.getCallback() != null){
						request.setFlag(513);
						request.getCallback().onStatusChanged();
					}
				}
			}

			// Runs independently of the first block, so an activity with no pending requests is
			// still refreshed.
			if(top instanceof BaseActivity && top instanceof PullToRefreshListView.OnRefreshListener){
				((PullToRefreshListView.OnRefreshListener) top).onRefresh();
			}
		} catch (Exception e) {
			// refreshing is best effort
		}
	
	}
}
