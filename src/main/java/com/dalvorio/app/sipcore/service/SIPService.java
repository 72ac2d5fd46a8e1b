package com.dalvorio.app.sipcore.service;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.dalvorio.app.R;
import com.dalvorio.app.calllog.utils.StoreCallLog;
import com.dalvorio.app.contacts.utils.ContactUtils;
import com.dalvorio.app.db.DBHandlerCallLog;
import com.dalvorio.app.dialpad.CallActivity;
import com.dalvorio.app.main.utils.ZemSettings;
import com.dalvorio.app.sipcore.engine.SipProfile;

import org.pjsip.pjsua2.Account;
import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.AuthCredInfo;
import org.pjsip.pjsua2.Call;
import org.pjsip.pjsua2.CallInfo;
import org.pjsip.pjsua2.CallOpParam;
import org.pjsip.pjsua2.Endpoint;
import org.pjsip.pjsua2.EpConfig;
import org.pjsip.pjsua2.OnCallStateParam;
import org.pjsip.pjsua2.OnIncomingCallParam;
import org.pjsip.pjsua2.OnRegStateParam;
import org.pjsip.pjsua2.TransportConfig;
import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_status_code;
import org.pjsip.pjsua2.pjsip_transport_type_e;

/**
 * Runs the SIP library for the app. It registers the account from ZemSettings, opens CallActivity
 * for an incoming call, passes call states to the screen that listens and writes the call log row
 * when a call ends. AlarmReceiver re-registers on a schedule, and a destroy the user did not ask
 * for (getIsExited false) brings the service back through RestartServiceReceiver.
 */
public class SIPService extends Service {

    /**
     * Gets every state change of the current call, off the UI thread.
     */
    public interface CallListener {
        void notifyCallState(CallInfo callInfo);
    }

    /**
     * Message of handler: the current call ended.
     */
    public static final int CALL_ENDED = 6;
    /**
     * Registrations last twice the re-registration interval.
     */
    private static final long REREGISTER_INTERVAL = 5 * 60 * 1000;
    private static final String TAG = "SIPService";

    private static volatile CallListener callListener;
    private static Context appContext;
    private Endpoint endpoint;
    private final NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();

    /**
     * On CALL_ENDED it writes the call's log row and resets SipProfile; a second CALL_ENDED for
     * the same call finds nothing left to write.
     */
    public static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CALL_ENDED) {
                writeCallLog();
            }
        }
    };

    public static void setCallListener(CallListener listener) {
        callListener = listener;
    }

    public static void removeCallListener() {
        callListener = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        try {
            startSip();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AlarmManager alarms = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        PendingIntent reRegister = PendingIntent.getBroadcast(this, 0,
                new Intent(this, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        alarms.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + REREGISTER_INTERVAL, REREGISTER_INTERVAL, reRegister);
        // From Android 7 a connectivity change reaches only receivers registered at run time.
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Starts the endpoint on a free local port and registers the account: domain get_SipIp(),
     * through the outbound proxy get_SipProxy():get_sip_proxy_port() when one is set (else the
     * domain at 5060), over get_sip_transport() (tcp, else udp).
     */
    private void startSip() throws Exception {
        ZemSettings settings = new ZemSettings(this);
        boolean tcp = settings.get_sip_transport().equals("tcp");
        endpoint = new Endpoint();
        endpoint.libCreate();
        EpConfig epConfig = new EpConfig();
        epConfig.getUaConfig().setUserAgent(getString(R.string.app_name));
        endpoint.libInit(epConfig);
        TransportConfig transportConfig = new TransportConfig();
        // 0: any free port, so the app never fights another SIP program on this host for 5060
        transportConfig.setPort(0);
        endpoint.transportCreate(tcp ? pjsip_transport_type_e.PJSIP_TRANSPORT_TCP
                : pjsip_transport_type_e.PJSIP_TRANSPORT_UDP, transportConfig);
        endpoint.libStart();

        String domain = settings.get_SipIp();
        boolean proxySet = !settings.get_SipProxy().isEmpty();
        String proxyHost = proxySet ? settings.get_SipProxy() : domain;
        String proxyPort = proxySet && !settings.get_sip_proxy_port().isEmpty() ? settings.get_sip_proxy_port() : "5060";
        AccountConfig accountConfig = new AccountConfig();
        accountConfig.setIdUri("sip:" + settings.getSipUser() + "@" + domain);
        accountConfig.getRegConfig().setRegistrarUri("sip:" + domain);
        accountConfig.getRegConfig().setTimeoutSec(2 * REREGISTER_INTERVAL / 1000);
        accountConfig.getSipConfig().getAuthCreds().add(
                new AuthCredInfo("digest", "*", settings.getSipUser(), 0, settings.getSipPass()));
        accountConfig.getSipConfig().getProxies().add(
                "sip:" + proxyHost + ":" + proxyPort + ";lr" + (tcp ? ";transport=tcp" : ""));
        AppAccount account = new AppAccount(this);
        account.create(accountConfig);
        SipProfile.getInstance().setAccount(account);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkChangeReceiver);
        SipProfile.getInstance().setAccount(null);
        try {
            endpoint.libDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!new ZemSettings(this).getIsExited()) {
            Intent restart = new Intent("com.dalvorio.app.RESTART_SIP_SERVICE");
            restart.setClass(this, RestartServiceReceiver.class);
            sendBroadcast(restart);
        }
    }

    /**
     * Writes the ended call's row, named after the contact when contacts may be read.
     */
    private static void writeCallLog() {
        StoreCallLog row = SipProfile.getInstance().finishCall();
        if (row == null) {
            return;
        }
        String number = row.getNumber().startsWith("z") ? row.getNumber().substring(1) : row.getNumber();
        String name = null;
        if (CallActivity.hasPermissions(appContext, Manifest.permission.READ_CONTACTS)) {
            name = new ContactUtils(appContext).getName(number);
        }
        row.setName(name != null && !name.isEmpty() ? name : number);
        new DBHandlerCallLog(appContext).addData(row);
    }

    /**
     * The account: logs its registration and takes incoming calls, which ring (180) while
     * CallActivity shows them.
     */
    public static class AppAccount extends Account {
        private final Context context;

        AppAccount(Context context) {
            this.context = context;
        }

        @Override
        public void onRegState(OnRegStateParam prm) {
            Log.i(TAG, "registration " + prm.getCode() + " " + prm.getReason() + ", expires in " + prm.getExpiration());
        }

        @Override
        public void onIncomingCall(OnIncomingCallParam prm) {
            AppCall call = new AppCall(this, prm.getCallId());
            SipProfile.getInstance().setIncomingCall(call, call.getInfo().getRemoteUri());
            CallOpParam ringing = new CallOpParam();
            ringing.setStatusCode(pjsip_status_code.PJSIP_SC_RINGING);
            try {
                call.answer(ringing);
            } catch (Exception e) {
                e.printStackTrace();
            }
            handler.post(() -> {
                Intent intent = new Intent(context, CallActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            });
        }
    }

    /**
     * A call of the app. Its states go to the listener; the duration clock runs while the current
     * call is confirmed. When the current call ends with no screen listening and the user did not
     * hang up, the service itself is told that it ended.
     */
    public static class AppCall extends Call {

        public AppCall(Account account) {
            super(account);
        }

        AppCall(Account account, int callId) {
            super(account, callId);
        }

        @Override
        public void onCallState(OnCallStateParam prm) {
            CallInfo info = getInfo();
            SipProfile profile = SipProfile.getInstance();
            boolean current = profile.getCall() == this;
            if (current && info.getState() == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
                profile.startTimer();
            } else if (current && info.getState() == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
                profile.stopTimer();
            }
            CallListener listener = callListener;
            if (listener != null) {
                listener.notifyCallState(info);
            } else if (current && info.getState() == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED
                    && profile.isUserNotDisconnectedYet()) {
                handler.sendEmptyMessage(CALL_ENDED);
            }
        }
    }
}
