package com.dalvorio.app.sipcore.engine;

import android.content.Context;

import org.pjsip.pjsua2.Account;
import org.pjsip.pjsua2.Call;

/* SKELETON: compile-only placeholder, replaced by its owner */
public class SipProfile {
    public interface callDurationListener { void UpdateDuration(String time); }
    private static final SipProfile instance = new SipProfile();
    public static SipProfile getInstance() { return instance; }
    public Account getAccount() { return null; }
    public String getCallingNumber() { return ""; }
    public void makeCall(String number, Context context) { }
    public void makeCallWithPush(String number, Context context) { }
    public boolean isInComingCall() { return false; }
    public boolean isCallOngoing() { return false; }
    public void setCallOngoing(boolean ongoing) { }
    public Call getCall() { return null; }
    public void setCall(Call call) { }
    public void setUserNotDisconnectedYet(boolean value) { }
    public void stopTimer() { }
    public void holdCall() { }
    public void unHoldCall() { }
    public void setDurationListener(callDurationListener listener) { }
    public void cancelListener() { }
}
