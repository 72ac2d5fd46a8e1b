/*
 * Starts SIPService with the application context whenever any broadcast reaches this receiver,
 * whatever the intent's action or extras.
 */
package com.dalvorio.app.sipcore.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class RestartServiceReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("RestartServiceReceiver","RestartServiceReceiver receievd");
		context.startService(new Intent(context.getApplicationContext(), SIPService.class));
	}
}
