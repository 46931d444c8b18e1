/*
 * Turns location-provider change broadcasts into an on or off state and posts an EventBus Message
 * only when that state changes.
 */
package com.norvefen.uhealth.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Message;

import org.greenrobot.eventbus.EventBus;

public class GPSReceiver extends BroadcastReceiver {

	public static final int GPS_OFF = 13; 
	public static final int GPS_ON = 14;
	
	private LocationManager mLocationManager;
	/**
	 * Starts off, so a first broadcast with no provider enabled posts nothing.
	 */
	private int mGPSstate = GPS_OFF;

	/**
	 * With this constructor mLocationManager stays null, and onReceive ignores every broadcast.
	 */
	public GPSReceiver() {
	}
	
	public GPSReceiver(Context context) {
		mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().matches(LocationManager.PROVIDERS_CHANGED_ACTION) && mLocationManager != null) {
			boolean isGPSProviderOk = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	        boolean isNetworkProviderOk = mLocationManager.isProviderEnabled( LocationManager.NETWORK_PROVIDER);
	        
			// Counts as on when either GPS or network location is enabled; for example, GPS off
			// and network on gives GPS_ON.
			int status = (isGPSProviderOk || isNetworkProviderOk) ? GPS_ON : GPS_OFF;
	        if (mGPSstate != status) {
	        	mGPSstate = status;
				Message msg = Message.obtain();
				if (status == GPS_ON) {
					mGPSstate = GPS_ON;
					msg.what = GPS_ON;
				} else {
					mGPSstate = GPS_OFF;
					msg.what = GPS_OFF;
				}
				EventBus.getDefault().post(msg);
	        }
		}
	}

}
