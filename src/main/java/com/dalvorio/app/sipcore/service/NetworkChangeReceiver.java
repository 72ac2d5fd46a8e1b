/*
 * Handles a broadcast that carries extras, unless the stored settings mark the app as exited. If
 * SIPService is among the running services, it re-enables registration on the profile's account;
 * otherwise it starts SIPService.
 */
package com.dalvorio.app.sipcore.service;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dalvorio.app.main.utils.ZemSettings;
import com.dalvorio.app.sipcore.engine.SipProfile;

public class NetworkChangeReceiver extends BroadcastReceiver {

	/**
	 * Scans up to Integer.MAX_VALUE running services and matches them by fully qualified class
	 * name.
	 */
	private boolean isMyServiceRunning(Class<?> serviceClass,Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		ZemSettings settings = new ZemSettings(context);
		if(settings.getIsExited())
			return;

		Log.e("NetworkChangeReceiver","--fired--");
		if(intent==null)
			return;

		if(intent.getExtras()==null)
			return;

		if(isMyServiceRunning(SIPService.class,context)){
			try {
				// Failures here, such as a missing account, are caught and printed.
				SipProfile.getInstance().getAccount().setRegistration(true);
			}catch (Exception e){
				e.printStackTrace();
			}
		}else {
			context.startService(new Intent(context.getApplicationContext(), SIPService.class));
		}
	}
}
