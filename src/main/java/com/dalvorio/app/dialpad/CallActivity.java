/*
 * Runs the in-call screen for the single call held by the SipProfile singleton. onCreate binds
 * views, wires the buttons, shows the caller, and chooses between the drag-to-answer panel and the
 * call controls. Call-state callbacks from SIPService go through notifyCallState to
 * updateCallState on the UI thread. That method maps pjsua2 states to status text, and on
 * disconnect it restores audio, notifies SIPService, stops CallService and finishes. onResume
 * registers the duration listener, the call listener and the proximity sensor, and onPause removes
 * them again. lastCallInfo, the wake lock and the sensor objects are static, so they outlive any
 * one instance.
 */
package com.dalvorio.app.dialpad;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvorio.app.R;
import com.dalvorio.app.contacts.utils.ContactUtils;
import com.dalvorio.app.main.utils.PermissionVars;
import com.dalvorio.app.sipcore.engine.SipProfile;
import com.dalvorio.app.sipcore.service.CallService;
import com.dalvorio.app.sipcore.service.SIPService;
import com.skyfishjy.library.RippleBackground;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.pjsip.pjsua2.CallInfo;
import org.pjsip.pjsua2.CallOpParam;
import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_status_code;

/**
 * Each interface serves one path: the proximity sensor, the button clicks, the call timer from
 * SipProfile and call-state updates from SIPService.
 */
public class CallActivity extends AppCompatActivity implements SensorEventListener, View.OnClickListener, SipProfile.callDurationListener, SIPService.CallListener {


    @Bind(R.id.callview_callerName)
    TextView callerNameView;
    @Bind(R.id.callview_callDuration)
    TextView callStatusView;
    @Bind(R.id.icon)
    CircleImageView callerPhotoView;
    /**
     * Created only for incoming calls in startRingtone. answerCall stops it, and onDestroy stops
     * and releases it.
     */
    MediaPlayer ringtonePlayer;
    @Bind(R.id.callview_hangup_button)
    ImageButton hangupButton;
    @Bind(R.id.call_loudSpeaker_button)
    Button loudspeakerButton;
    @Bind(R.id.call_mute_button)
    Button muteButton;
    @Bind(R.id.call_dtmf_button)
    Button dtmfButton;
    @Bind(R.id.container_accept)
    ConstrainedDragAndDropView containerAccept;
    @Bind(R.id.image_accept)
    View imageAccept;
    @Bind(R.id.content)
    RippleBackground rippleBackground;
    @Bind(R.id.container_call_control)
    LinearLayout containerCallControl;
    @Bind(R.id.call_hold_button)
    Button callHoldButton;
    /**
     * Replaced by a new lock on every initSensors call, which runs on each onResume.
     */
    private static PowerManager.WakeLock wakeLock;
    private static PowerManager powerManager;
    /**
     * These three toggle flags mirror the button icons. They start false on each new instance and
     * are never read back from the audio system.
     */
    boolean speakerOn = false;
    boolean muted = false;
    boolean onHold = false;
    /**
     * Kept as the fallback when the reflective lookup in initSensors throws.
     */
    private int wakeLockFlag = 0x00000020;
    private static SensorManager mSensorManager;
    private static Sensor mSensor;
    /**
     * The most recent call info seen. refreshCallState falls back to it when the profile has no
     * call, and onSensorChanged unregisters the sensor while it is null.
     */
    private static CallInfo lastCallInfo;
    private AudioManager audio;
    public static Handler handler_;
    /**
     * Shown whenever updateCallState produces no new text.
     */
    String lastStatusText = "Calling..";
    Animation shakeAnimation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        // Must run before the listener wiring below, which dereferences the bound views.
        ButterKnife.bind(this);
        // The permission request is asynchronous, so setup continues without waiting for the
        // user's answer.
        getAudioPermission();
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        hangupButton.setOnClickListener(this);
        loudspeakerButton.setOnClickListener(this);
        dtmfButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        callHoldButton.setOnClickListener(this);
        String remoteContact = SipProfile.getInstance().getCallingNumber();


        // The accept panel appears only for an incoming call that has not yet been answered. If
        // the activity is recreated after answering, this is skipped and refreshCallState shows
        // the controls instead.
        if (SipProfile.getInstance().isInComingCall()) {
            if (!SipProfile.getInstance().isCallOngoing()) {
                showIncomingUi();
            }
        }
        if (remoteContact != null) {
            UpdateUI(remoteContact);
        }

        // Brings the status in line with the current call even if a state callback fired before
        // this instance existed.
        refreshCallState();

        // CallService is started only when it is not already among the running services.
        boolean hasLoggedIn = isMyServiceRunning(CallService.class);
        if (!hasLoggedIn) {
            //now we will start the background service
            this.startService(CallService.createIntent(this));
        }


    }


    /**
     * Shows the remote party. The raw contact is reduced by formatPhoneNumber, a leading 'z' is
     * dropped, and then the contact name is used when READ_CONTACTS is granted, with the number as
     * fallback. For example, "<sip:z12345@host>" gives "z12345", which becomes "12345". Without
     * the permission, only the number is shown and no photo is loaded.
     */
    private void UpdateUI(String remoteContact) {
        try {
            String remoteurl = formatPhoneNumber(remoteContact);
            // An empty result makes charAt throw here, and the catch below swallows it, leaving
            // the name view unchanged.
            if (remoteurl.charAt(0) == 'z') {
                //we need t remove the z which
                //marks the beginning of the number
                //it is supposed to only contain numbers
                remoteurl=remoteurl.substring(1,remoteurl.length());
            }
            String[] PERMISSIONS = {
                    Manifest.permission.READ_CONTACTS};
            ContactUtils contactUtils=new ContactUtils(this);

            boolean hasReadContactPermissions = hasPermissions(this, PERMISSIONS);
            if (!hasReadContactPermissions) {
                callerNameView.setText(remoteurl);
                return;
            }
            String contactName =contactUtils.getName(remoteurl);
            // A null or empty name falls back to the number.
            if (contactName != null&& !contactName.equals("")) {
                callerNameView.setText(contactName);
            }else{
                callerNameView.setText(remoteurl);
            }
            Bitmap b = contactUtils.getLargeContactsPhoto(remoteurl);
            // When no photo is found, the layout's default image stays.
            if (b != null)
                callerPhotoView.setImageBitmap(b);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Toggles the microphone mute and swaps the button icon to match, using the muted flag as the
     * only record of the current state.
     */
    private void enableMuteButton() {
        if (!muted) {
            audio.setMicrophoneMute(true);
            Drawable din = getResources().getDrawable(R.mipmap.ic_mute_on);
            muteButton.setCompoundDrawablesWithIntrinsicBounds(null, din, null, null);
            muted = true;
        } else {
            audio.setMicrophoneMute(false);
            muted = false;
            Drawable din = getResources().getDrawable(R.mipmap.ic_mute);
            muteButton.setCompoundDrawablesWithIntrinsicBounds(null, din, null, null);
        }
    }

    /**
     * Both branches set communication mode before changing the speakerphone route, so switching
     * off does not leave the mode unset.
     */
    private void enableSpeakerPhone() {
        if (!speakerOn) {
            audio.setMode(AudioManager.MODE_IN_COMMUNICATION);
            Drawable din = getResources().getDrawable(R.mipmap.ic_speaker_off);
            loudspeakerButton.setCompoundDrawablesWithIntrinsicBounds(null, din, null, null);
            audio.setSpeakerphoneOn(true);
            speakerOn = true;
        } else {
            audio.setMode(AudioManager.MODE_IN_COMMUNICATION);
            Drawable din = getResources().getDrawable(R.mipmap.ic_speaker);
            loudspeakerButton.setCompoundDrawablesWithIntrinsicBounds(null, din, null, null);
            audio.setSpeakerphoneOn(false);
            speakerOn = false;
        }

    }

    private String formatPhoneNumber(String phoneNumber) {

        Matcher matcher = Pattern.compile("^(?:\")?([^<\"]*)(?:\")?[ ]*(?:<)?sip(?:s)?:([^@]*)@[^>]*(?:>)?").matcher(phoneNumber);

        if (matcher.matches()) {
            if (!TextUtils.isEmpty(matcher.group(2))) {
                return matcher.group(2);
            } else if (!TextUtils.isEmpty(matcher.group(1))) {
                return matcher.group(1);
            }
        }
        return phoneNumber;
    }

    /**
     * Checks whether all the given permissions are granted.
     * Always true below Android M or when context or permissions are null.
     *
     * @param context
     * @param permissions
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                // Returns false at the first permission that is not granted.
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Compares fully qualified class names against every service the ActivityManager reports as
     * running.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    private void showDialpad(int callId) {
        // Opens the DTMF keypad for the given call id, using the fragment tag "dialog".
        DialogFragment dialog = DtmfDialogFragment.newInstance(callId);
        dialog.show(getSupportFragmentManager(), "dialog");
    }


    /**
     * Turns a CallInfo into status text and panel changes. CONFIRMED swaps the accept panel for
     * the call controls. DISCONNECTED, or a REQUEST_TERMINATED or REQUEST_TIMEOUT status in any
     * state, runs the teardown. A null callInfo throws at the first getState, and the catch leaves
     * state empty, so the cached text is shown.
     */
    private void updateCallState(CallInfo callInfo) {
        //now we set the ui accordingly to the state of the call
        String state = "";
        try {
            if (callInfo.getState() == pjsip_inv_state.PJSIP_INV_STATE_CALLING) {
                state = getString(R.string.call_in_calling_state);
                callStatusView.setText(state);
            }
            else if (callInfo.getState() == pjsip_inv_state.PJSIP_INV_STATE_EARLY) {
                // For an EARLY state with any other status code, state stays empty, and the end of
                // the method shows the cached text instead.
                if (callInfo.getLastStatusCode() == pjsip_status_code.PJSIP_SC_PROGRESS) {
                    state = getString(R.string.call_in_calling_state);
                } else if (callInfo.getLastStatusCode() == pjsip_status_code.PJSIP_SC_RINGING) {
                    state = getString(R.string.call_ringing_state);
                }
                callStatusView.setText(state);
            } else if (callInfo.getState() == pjsip_inv_state.PJSIP_INV_STATE_CONNECTING) {
                state = getString(R.string.call_in_connecting_state);
                callStatusView.setText(state);
            } else if (callInfo.getState() == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
                audio.setMode(AudioManager.MODE_IN_COMMUNICATION);
                state = getString(R.string.call_in_confirmed_state);
                callStatusView.setText(state);
                //the call is established, so show the call controls instead of the accept views
                containerCallControl.setVisibility(View.VISIBLE);
                hangupButton.setVisibility(View.VISIBLE);
                containerAccept.setVisibility(View.GONE);

            } else if (callInfo.getState() == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED
                    || ((callInfo.getLastStatusCode() == pjsip_status_code.PJSIP_SC_REQUEST_TERMINATED)
                    || (callInfo.getLastStatusCode() == pjsip_status_code.PJSIP_SC_REQUEST_TIMEOUT))) {
                audio.setMicrophoneMute(false);
                audio.setSpeakerphoneOn(false);
                audio.setMode(AudioManager.MODE_NORMAL);
                if (callInfo.getLastStatusCode() == pjsip_status_code.PJSIP_SC_DECLINE) {
                    state = getString(R.string.call_disconnected_by_caller);
                } else if (callInfo.getLastStatusCode() == pjsip_status_code.PJSIP_SC_OK) {
                    state = getString(R.string.call_disconnected_by_other_side);
                } else if (callInfo.getLastStatusCode() == pjsip_status_code.PJSIP_SC_NOT_FOUND) {
                    state = getString(R.string.not_found);
                    callStatusView.setText(state);

                } else if (callInfo.getLastStatusCode() == pjsip_status_code.PJSIP_SC_INTERNAL_SERVER_ERROR) {
                    state = "internal server error";
                    callStatusView.setText(state);

                } else if (callInfo.getLastStatusCode() == pjsip_status_code.PJSIP_SC_PAYMENT_REQUIRED) {
                    state = "Payment Required";
                    callStatusView.setText(state);
                    // Pauses for one second before the teardown steps below run.
                    Thread.sleep(1000);

                } else {
                    state = "call disconnected..Please Wait";
                    callStatusView.setText(state);

                }

                //we now notify the sip service that the call was disconnected
                Message message = Message.obtain(SIPService.handler, SIPService.CALL_ENDED);
                message.sendToTarget();

                // Detaches the hangup listener so endCall cannot run again on a call that has
                // already been torn down.
                hangupButton.setOnClickListener(null);
                SipProfile.getInstance().setCallOngoing(false);
                // Once the call is cleared, a later refreshCallState falls back to lastCallInfo.
                SipProfile.getInstance().setCall(null);
                if (isMyServiceRunning(CallService.class)) {
                    this.stopService(CallService.createIntent(this));
                }
                //we must finish it
                this.finish();
            }
        } catch (Exception Ex) {
            Ex.printStackTrace();
        }

        // If an exception interrupts the chain above, whatever text was assigned before it is
        // still cached here.
        if (state.length() > 0) {
            //this is the last status text to be cached
            lastStatusText = state;

        } else {
            //no new status text, so show the last cached one instead of an empty value
            callStatusView.setText(lastStatusText);
        }
    }

    /**
     * Posted to the UI thread, where it overwrites the status text with the time string from the
     * SipProfile timer.
     */
    @Override
    public void UpdateDuration(final String time) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callStatusView.setText(time);
            }
        });


    }

    /**
     * Reads live info from the profile's call when there is one and caches it in lastCallInfo
     * before rendering. Otherwise it renders the cached info, which shows only lastStatusText when
     * that info is null.
     */
    void refreshCallState() {
        if (SipProfile.getInstance().getCall() != null) {
            try {
                CallInfo callInfo = SipProfile.getInstance().getCall().getInfo();
                lastCallInfo = callInfo;
                updateCallState(callInfo);
            } catch (Exception Ex) {
                Ex.printStackTrace();
            }
        } else {
            //if the current call object (sip profile level) has loss its reference
            //still we can refresh the call status to the last available one
            updateCallState(lastCallInfo);
        }
    }

    /**
     * Shows the drag-to-answer panel, starts the ripple and shake animations, registers three drop
     * targets and starts the ringtone.
     */
    void showIncomingUi() {
        containerAccept.setVisibility(View.VISIBLE);
        containerCallControl.setVisibility(View.GONE);
        hangupButton.setVisibility(View.INVISIBLE);

        rippleBackground.startRippleAnimation();
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shakeanim);
        imageAccept.startAnimation(shakeAnimation);
        containerAccept.setDragHandle(findViewById(R.id.image_accept));
        containerAccept.addDropTarget(findViewById(R.id.container_middle));
        containerAccept.addDropTarget(findViewById(R.id.container_right));
        containerAccept.addDropTarget(findViewById(R.id.container_left));
        containerAccept.setDropListener(new ConstrainedDragAndDropView.DropListener() {
            @Override
            public void onDrop(int iDropTarget, View pDraggedView) {
                // Target 1 answers and target 2 rejects, and both stop the shake. Target 0 only
                // resets the handle's background, and any other index is ignored.
                switch (iDropTarget) {
                    case 0:
                        imageAccept.setBackgroundResource(R.mipmap.btn_normal);
                        break;
                    case 1:
                        imageAccept.clearAnimation();
                        answerCall();
                        break;
                    case 2:
                        imageAccept.clearAnimation();
                        rejectCall();
                        break;
                }
            }
        });
        startRingtone();
    }

    /**
     * For a call that is not incoming, it only sets communication mode with the speaker off and
     * returns. Otherwise it uses the system default ringtone when both listed permissions are
     * granted, and the bundled raw ringtone when they are not.
     */
    void startRingtone() {
        if (!SipProfile.getInstance().isInComingCall()) {
            audio.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audio.setSpeakerphoneOn(false);
            return;
        }
        ringtonePlayer = new MediaPlayer();

        try {
            String[] PERMISSIONS = {
                    Manifest.permission.SEND_SMS,
                    Manifest.permission.READ_EXTERNAL_STORAGE};

            boolean hasReadSMSPermissions = hasPermissions(this, PERMISSIONS);
            Uri uri = null;
            if (hasReadSMSPermissions) {
                uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            } else {
                uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.ringtone);
            }
            ringtonePlayer.setDataSource(this, uri);
        } catch (IOException Ex) {
            Ex.printStackTrace();
            return;
        }
        //we can only attempt to play ringing i fthe ringer volume is not zero
        if (audio.getStreamVolume(AudioManager.STREAM_RING) != 0) {
            // When ring volume is zero, the player is never started. When it plays, it loops until
            // answerCall or onDestroy stops it.
            ringtonePlayer.setAudioStreamType(AudioManager.STREAM_RING);
            ringtonePlayer.setLooping(true);
            try {
                ringtonePlayer.prepare();
                ringtonePlayer.start();
            } catch (IOException Ex) {
                Ex.printStackTrace();

            }
        }

    }

    /**
     * Prepares proximity handling on each onResume. The wake-lock flag is read by reflection, and
     * the default is kept if that fails. The window flags let the call screen turn the display on
     * and appear over the lock screen, and the sensor is registered last.
     */
    void initSensors() {
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        try {
            wakeLockFlag = PowerManager.class.getField("PROXIMITY_SCREEN_OFF_WAKE_LOCK").getInt(null);
        } catch (Throwable ignored) {
        }
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(wakeLockFlag, getLocalClassName());
        int SCREEN_ON_FLAG = WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
        getWindow().addFlags(SCREEN_ON_FLAG);
        registerSensor();
    }

    /**
     * Marks the call ongoing, answers with 200 OK and stops the ringtone. The panels switch to the
     * call controls even if the answer throws, for example when the profile has no call.
     */
    void answerCall() {
        //create the call OP
        CallOpParam callOpParam = new CallOpParam();
        callOpParam.setStatusCode(pjsip_status_code.PJSIP_SC_OK);
        try {
            SipProfile.getInstance().setCallOngoing(true);
            SipProfile.getInstance().getCall().answer(callOpParam);
            if (ringtonePlayer != null) {
                if (ringtonePlayer.isPlaying())
                    ringtonePlayer.stop();
            }
        } catch (Exception Ex) {
            Ex.printStackTrace();
        }

        containerAccept.setVisibility(View.GONE);
        containerCallControl.setVisibility(View.VISIBLE);
        hangupButton.setVisibility(View.VISIBLE);
    }

    /**
     * Request code MY_PERMISSIONS_REQUEST_RECORD_AUDIO. If the user has denied the permission
     * before, only a toast is shown and no new request is made.
     */
    public void getAudioPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.RECORD_AUDIO)) {

                //This is called if user has denied the permission before
                Toast.makeText(getApplicationContext(), "Please let me permission", Toast.LENGTH_SHORT).show();

            } else {

                // The request code comes from PermissionVars, so a result callback can identify
                // the request.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.RECORD_AUDIO},
                        PermissionVars.MY_PERMISSIONS_REQUEST_RECORD_AUDIO);

            }
        }
    }

    /**
     * Restores normal audio and hangs up with Busy Here when there is a call. It does not finish
     * the activity itself.
     */
    void rejectCall() {
        audio.setMicrophoneMute(false);
        audio.setSpeakerphoneOn(false);
        audio.setMode(AudioManager.MODE_NORMAL);
        if (SipProfile.getInstance().getCall() != null) {
            //create the call OP
            CallOpParam op = new CallOpParam();
            op.setStatusCode(pjsip_status_code.PJSIP_SC_BUSY_HERE);
            try {
                SipProfile.getInstance().getCall().hangup(op);

                SipProfile.getInstance().setCall(null);
                SipProfile.getInstance().setCallOngoing(false);
            } catch (Exception Ex) {
                Ex.printStackTrace();
            }

        }
    }

    /**
     * Restores audio and stops CallService before hanging up. The timer is stopped before the
     * hangup with Decline, and the native call is then deleted and cleared. SIPService is notified
     * only when a call existed, but the activity always finishes.
     */
    void endCall() {
        audio.setMicrophoneMute(false);
        audio.setSpeakerphoneOn(false);
        audio.setMode(AudioManager.MODE_NORMAL);
        if (isMyServiceRunning(CallService.class)) {
            this.stopService(CallService.createIntent(this));
        }
        SipProfile.getInstance().setUserNotDisconnectedYet(false);
        if (SipProfile.getInstance().getCall() != null) {
            //create the call OP
            CallOpParam op = new CallOpParam();
            op.setStatusCode(pjsip_status_code.PJSIP_SC_DECLINE);
            try {
                SipProfile.getInstance().stopTimer();
                SipProfile.getInstance().getCall().hangup(op);
                SipProfile.getInstance().getCall().delete();
                SipProfile.getInstance().setCall(null);
                SipProfile.getInstance().setCallOngoing(false);
            } catch (Exception Ex) {
                Ex.printStackTrace();
            }
            //notify the sip service that the call was disconnected
            Message message = Message.obtain(SIPService.handler, SIPService.CALL_ENDED);
            message.sendToTarget();

        }

        this.finish();
    }

    /**
     * Holds or resumes the call through SipProfile and swaps the button icon, with onHold as the
     * only record of the current state.
     */
    void toggleHold() {
        if (!onHold) {
            SipProfile.getInstance().holdCall();
            Drawable din = getResources().getDrawable(R.mipmap.ic_hold_off);
            callHoldButton.setCompoundDrawablesWithIntrinsicBounds(null, din, null, null);
            onHold = true;
        } else {
            SipProfile.getInstance().unHoldCall();
            Drawable din = getResources().getDrawable(R.mipmap.ic_hold);
            callHoldButton.setCompoundDrawablesWithIntrinsicBounds(null, din, null, null);
            onHold = false;
        }

    }

    /**
     * A reading of exactly 0.0 counts as near, which acquires the wake lock and turns the screen
     * off. Any other reading releases it. When no call info has been seen yet, the sensor
     * unregisters itself.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        System.out.println("Distance of face" + event.values[0]);
        if (lastCallInfo == null) {
            unregisterSensor();
        } else {
            /**
             * if the phone is held close to the user's ear
             * then we lock the screen
             */
            if (event.values[0] == 0.0) {
                if (!wakeLock.isHeld()) {
                    wakeLock.acquire();
                }
            } else {
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }

        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The DTMF keypad opens only while the profile holds a call, because the dialog needs that
        // call's id.
        switch (id) {
            case R.id.callview_hangup_button:
                endCall();
                break;
            case R.id.call_loudSpeaker_button:
                enableSpeakerPhone();
                break;
            case R.id.call_dtmf_button:
                if (SipProfile.getInstance().getCall() != null) {
                    showDialpad(SipProfile.getInstance().getCall().getId());
                }
                break;
            case R.id.call_mute_button:
                enableMuteButton();
                break;
            case R.id.call_hold_button:
                toggleHold();
                break;

        }
    }

    /**
     * Listeners are removed so callbacks never update a paused activity, and a held proximity wake
     * lock is released. onResume registers them again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        SipProfile.getInstance().cancelListener();
        SIPService.removeCallListener();
        unregisterSensor();
        // The wake lock is non-null here because onResume, which creates it, always runs before
        // onPause.
        if (wakeLock.isHeld())
            wakeLock.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Mirrors onPause: both listeners are registered again and the sensors are rebuilt.
        SipProfile.getInstance().setDurationListener(this);
        SIPService.setCallListener(this);
        initSensors();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is not stored with setIntent, so getIntent keeps returning the original
        // one.
        super.onNewIntent(intent);

    }

    /**
     * Stops the ringtone if it is still looping, releases its player and puts audio back in normal
     * mode.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handler so it does not outlive this instance.
        handler_ = null;
        if (ringtonePlayer != null) {
            if (ringtonePlayer.isPlaying())
                ringtonePlayer.stop();
            ringtonePlayer.release();
        }
        audio.setMode(AudioManager.MODE_NORMAL);
    }

    /**
     * The volume keys adjust the voice-call stream with the system volume UI and are consumed.
     * Other keys report unhandled without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                audio.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audio.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void notifyCallState(final CallInfo callInfo) {
        //updating a non UI thread will crash the application
        //we must run the ui update from the main ui thread
        try {
            // The runnable reads lastCallInfo when it runs, not when it was posted. If two
            // callbacks arrive before the UI thread runs, both posts render the newer info.
            lastCallInfo = callInfo;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateCallState(lastCallInfo);
                }
            });

        } catch (Exception Ex) {
            Ex.printStackTrace();
        }
    }


    /**
     * Registers the SensorListener for the proximity sensor; it is unregistered again in onPause().
     */

    public void registerSensor() {
        // register the SensorEventListener for the proximity sensor with the normal delay
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Removes this listener from every sensor it is registered for, not only the proximity sensor.
     */
    public void unregisterSensor() {
        mSensorManager.unregisterListener(this);
    }

}
