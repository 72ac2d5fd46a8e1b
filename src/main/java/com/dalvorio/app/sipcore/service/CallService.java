/*
 * Foreground service that keeps an ongoing-call notification showing during a call. onCreate reads
 * the calling number from the shared SipProfile singleton and strips a leading 'z'. It then
 * reduces a SIP URI to its user part through formatPhoneNumber and builds a notification that
 * opens CallActivity. From Android O it first registers a high-importance channel. onStartCommand
 * only returns START_STICKY, and onDestroy removes the notification.
 */
package com.dalvorio.app.sipcore.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.dalvorio.app.R;
import com.dalvorio.app.dialpad.CallActivity;
import com.dalvorio.app.sipcore.engine.SipProfile;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CallService extends Service {

	private String CHANNEL_ID = "CallService";

	public static Intent createIntent(Context context) {
		Intent i = new Intent(context, CallService.class);
		return i;
	}

	/**
	 * Returns the user part of a SIP or SIPS URI, or the quoted display name when the user part is
	 * empty. Input the pattern does not fully match comes back unchanged. Example: "Desk"
	 * <sip:1234@host> gives 1234.
	 */
	private String formatPhoneNumber(String number)
	{
		Pattern p = Pattern
				.compile("^(?:\")?([^<\"]*)(?:\")?[ ]*(?:<)?sip(?:s)?:([^@]*)@[^>]*(?:>)?");

		Matcher m = p.matcher(number);

		if(m.matches())
		{
			if(!TextUtils.isEmpty(m.group(2))) 
				number = m.group(2);
			else if(!TextUtils.isEmpty(m.group(1)))
				number = m.group(1);
		}

		return number;
	}

	@Override
	@Nullable
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		Log.e("CallService------", "Pending intent creating");
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				new Intent(this, CallActivity.class),
				PendingIntent.FLAG_UPDATE_CURRENT);
		Notification.Builder builder = new Notification.Builder(this);
		
		String callingNumber = SipProfile.getInstance().getCallingNumber();

		// An empty number makes charAt throw; the exception is caught and printed, and the number
		// stays unchanged.
		try {
			if(callingNumber.charAt(0) == 'z') {
				callingNumber = callingNumber.substring(1, callingNumber.length());
			}
		}catch (Exception e) {
			e.printStackTrace();
		}

		builder.setContentIntent(pendingIntent)
				.setSmallIcon(R.mipmap.ic_usr_call)
				.setTicker(getString(R.string.app_name))
				.setOngoing(true)
				.setContentTitle(formatPhoneNumber(callingNumber))
				.setContentText("OnGoing Call..");
		
		NotificationManager notificationManager = (NotificationManager)getSystemService(Service.NOTIFICATION_SERVICE);

		// Notification channels exist only from API 26. On those versions the channel must be
		// created and set on the builder, and the small icon and colour are overridden.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			CharSequence name = getString(R.string.app_name);
			int importance = NotificationManager.IMPORTANCE_HIGH;
			NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
			notificationManager.createNotificationChannel(mChannel);
			builder.setSmallIcon(R.mipmap.ic_launcher);
			builder.setColor(getResources().getColor(R.color.white));
			builder.setChannelId(CHANNEL_ID);
		}

		Notification notification = builder.build();
		startForeground(NOTIFY_ID, notification);
	}

	private static final int NOTIFY_ID = 1;
	
	@Override
	public void onDestroy() {
		super.onDestroy();
        stopForeground(true);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		Log.e("CallService------","onStartCommand");
		return START_STICKY;
	}
}
