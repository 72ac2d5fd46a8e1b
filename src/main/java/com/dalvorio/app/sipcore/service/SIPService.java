package com.dalvorio.app.sipcore.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import org.pjsip.pjsua2.CallInfo;

/* SKELETON: compile-only placeholder, replaced by its owner */
public class SIPService extends Service {
    public interface CallListener { void notifyCallState(CallInfo callInfo); }
    public static Handler handler;
    public static void setCallListener(CallListener listener) { }
    public static void removeCallListener() { }
    @Override public IBinder onBind(Intent intent) { return null; }
}
