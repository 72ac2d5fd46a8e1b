package com.dalvorio.app.sipcore.engine;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dalvorio.app.calllog.utils.StoreCallLog;
import com.dalvorio.app.dialpad.CallActivity;
import com.dalvorio.app.main.requestHandler.ApiUtils;
import com.dalvorio.app.main.utils.ZemSettings;
import com.dalvorio.app.sipcore.service.SIPService;

import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.pjsip.pjsua2.Account;
import org.pjsip.pjsua2.Call;
import org.pjsip.pjsua2.CallOpParam;

/**
 * The app's one SIP call and the account it goes through. It starts outgoing calls, holds the
 * current call for CallActivity, times it once it is confirmed, and turns it into a call log row
 * when it ends.
 */
public class SipProfile {

    /**
     * Gets the time since the call was confirmed, once a second, as "mm:ss", off the UI thread.
     */
    public interface callDurationListener {
        void UpdateDuration(String time);
    }

    private static final Pattern SIP_USER = Pattern.compile("sips?:([^@;>]+)");
    private static SipProfile instance;

    private Account account;
    private Call call;
    private String callingNumber = "";
    private boolean inComingCall;
    private boolean callOngoing;
    private boolean userNotDisconnectedYet;
    private long startTime;
    private long confirmedTime;
    private Timer timer;
    private volatile callDurationListener durationListener;

    public static synchronized SipProfile getInstance() {
        if (instance == null) {
            instance = new SipProfile();
        }
        return instance;
    }

    /**
     * The registered account, or null while SIPService is not running.
     */
    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    /**
     * The other party of the current call: a SIP URI, possibly with a display name.
     */
    public String getCallingNumber() {
        return callingNumber;
    }

    public boolean isInComingCall() {
        return inComingCall;
    }

    /**
     * True for an outgoing call from its start and for an incoming one once answered.
     */
    public boolean isCallOngoing() {
        return callOngoing;
    }

    public void setCallOngoing(boolean callOngoing) {
        this.callOngoing = callOngoing;
    }

    public Call getCall() {
        return call;
    }

    public void setCall(Call call) {
        this.call = call;
    }

    /**
     * Cleared when the user hangs up, so the end of the call is not reported a second time.
     */
    public boolean isUserNotDisconnectedYet() {
        return userNotDisconnectedYet;
    }

    public void setUserNotDisconnectedYet(boolean userNotDisconnectedYet) {
        this.userNotDisconnectedYet = userNotDisconnectedYet;
    }

    /**
     * Calls a SIP URI, or a bare user or number at the SIP server ({@code 1234} becomes
     * {@code sip:1234@<get_SipIp()>}), and opens CallActivity. Without an account nothing happens.
     */
    public void makeCall(String number, Context context) {
        String uri = number.startsWith("sip:") ? number : "sip:" + number + "@" + new ZemSettings(context).get_SipIp();
        try {
            Call outgoing = new SIPService.AppCall(account);
            begin(outgoing, uri, false);
            callOngoing = true;
            outgoing.makeCall(uri, new CallOpParam());
            Intent intent = new Intent(context, CallActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the API server to wake the callee with a push ("push_call"), without waiting for its
     * answer, then makes the same call as makeCall.
     */
    public void makeCallWithPush(String number, Context context) {
        ZemSettings settings = new ZemSettings(context);
        JSONObject request = new JSONObject();
        try {
            request.put("OperationName", "push_call");
            JSONObject data = new JSONObject();
            data.put("caller", settings.getSipUser());
            data.put("callee", userOf(number));
            request.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        ApiUtils.operation(settings.get_api_ip(), request)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> Log.d("SipProfile", "push_call: " + response), Throwable::printStackTrace);
        makeCall(number, context);
    }

    /**
     * Makes an INVITE that has just arrived the current call.
     */
    public void setIncomingCall(Call incoming, String remoteUri) {
        begin(incoming, remoteUri, true);
    }

    private void begin(Call newCall, String number, boolean incoming) {
        stopTimer();
        call = newCall;
        callingNumber = number;
        inComingCall = incoming;
        callOngoing = false;
        userNotDisconnectedYet = true;
        startTime = System.currentTimeMillis();
        confirmedTime = 0;
    }

    /**
     * Puts the other party on hold (a re-INVITE offering sendonly).
     */
    public void holdCall() {
        try {
            call.setHold(new CallOpParam());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the other party off hold (a re-INVITE offering sendrecv).
     */
    public void unHoldCall() {
        try {
            call.reinvite(new CallOpParam());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDurationListener(callDurationListener listener) {
        durationListener = listener;
    }

    public void cancelListener() {
        durationListener = null;
    }

    /**
     * Marks the call confirmed now and ticks the duration listener every second from here.
     */
    public synchronized void startTimer() {
        stopTimer();
        confirmedTime = System.currentTimeMillis();
        final long since = confirmedTime;
        timer = new Timer("call-duration", true);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                long seconds = (System.currentTimeMillis() - since) / 1000;
                callDurationListener listener = durationListener;
                if (listener != null) {
                    listener.UpdateDuration(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
                }
            }
        }, 1000, 1000);
    }

    public synchronized void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Ends the bookkeeping of the call: returns its call log row (name still unset; null when no
     * call is pending) and resets the profile. An outgoing call is "Dialed call", an incoming one
     * "Incoming call" once confirmed and "Missed call" otherwise; the duration runs from
     * confirmation to now.
     */
    public synchronized StoreCallLog finishCall() {
        if (callingNumber.isEmpty()) {
            return null;
        }
        long seconds = confirmedTime > 0 ? (System.currentTimeMillis() - confirmedTime) / 1000 : 0;
        StoreCallLog row = new StoreCallLog();
        row.setNumber(userOf(callingNumber));
        row.setDatetime(new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US).format(new Date(startTime)));
        row.setCallType(!inComingCall ? "Dialed call" : confirmedTime > 0 ? "Incoming call" : "Missed call");
        row.setDuration(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        stopTimer();
        call = null;
        callingNumber = "";
        inComingCall = false;
        callOngoing = false;
        userNotDisconnectedYet = false;
        confirmedTime = 0;
        return row;
    }

    /**
     * The user part of a SIP URI ({@code "Bob" <sip:z1234@host>} gives {@code z1234}); anything
     * else is returned as it is.
     */
    private static String userOf(String uri) {
        Matcher matcher = SIP_USER.matcher(uri);
        return matcher.find() ? matcher.group(1) : uri;
    }
}
