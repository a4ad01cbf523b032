/*
 * Reads the telephony device id once, when constructed, and keeps it. getDeviceId then returns
 * that cached value without asking the system again.
 */
package com.mivirel.app.network2;

import android.content.Context;
import android.telephony.TelephonyManager;

 class DeviceIdProvider {

    private String deviceId;
    
    DeviceIdProvider(Context context){
    	TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
    	this.deviceId = tm.getDeviceId();
    }

    public  String getDeviceId() {
        return this.deviceId;
    }
}
