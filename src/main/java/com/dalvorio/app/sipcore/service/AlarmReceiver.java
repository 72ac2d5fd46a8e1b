/*
 * Re-enables SIP registration on the profile's account when a broadcast arrives, but only if the
 * device reports connectivity and an account exists. The registration call is posted two seconds
 * later to the receiving thread's looper.
 */
package com.dalvorio.app.sipcore.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.dalvorio.app.main.utils.Connectivity;
import com.dalvorio.app.sipcore.engine.SipProfile;

public class AlarmReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        if(!Connectivity.isConnected(context))
            return;

        try {
            // With no account there is nothing to register, so nothing is scheduled.
            if(SipProfile.getInstance().getAccount()==null)
                return;
            // give the network a moment before re-registering, without holding up the main thread
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        SipProfile.getInstance().getAccount().setRegistration(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 2000);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
