/*
 * Runs calls end to end through SIPService against a SipPeer listening on 127.0.0.1. Before each
 * test, setup writes the account and the peer's port into ZemSettings, creates the service and
 * waits until the peer holds a contact. After each test, teardown clears the static call listener,
 * ends any SipProfile call, destroys the service and closes the peer. Outgoing calls go through
 * dial, which types digits on a hosted dialpad and presses call, and through callScreen, which
 * builds the CallActivity from the started intent. confirmedCall adds a 200 answer on top of
 * these. Call state is read from the duration view, which shows state strings until the timer
 * replaces them.
 */
package com.dalvorio.app.sipcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvorio.app.R;
import com.dalvorio.app.calllog.fragment.CallLogListFragment;
import com.dalvorio.app.calllog.utils.StoreCallLog;
import com.dalvorio.app.db.DBHandlerCallLog;
import com.dalvorio.app.dialpad.CallActivity;
import com.dalvorio.app.dialpad.DialpadFragment;
import com.dalvorio.app.main.utils.ZemSettings;
import com.dalvorio.app.sipcore.engine.SipProfile;
import com.dalvorio.app.sipcore.service.CallService;
import com.dalvorio.app.sipcore.service.SIPService;
import com.dalvorio.app.testutil.Ui;

import java.io.IOException;
import java.time.Duration;

import javax.sip.header.AuthorizationHeader;
import javax.sip.message.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

/**
 * Calls through SIPService and the pjsua2 stand-in against {@link SipPeer} on 127.0.0.1: each
 * test starts at the app's own entry (the dialpad, an INVITE from the peer, a broadcast).
 */
@RunWith(RobolectricTestRunner.class)
public class SipCallTest {
    /**
     * The user the digest answer must carry, as checked in the registration test.
     */
    private static final String USER = "z251900000001";
    private final Application app = RuntimeEnvironment.getApplication();
    private SipPeer peer;
    /**
     * Left null by a test that destroys the service itself, so stop() does not destroy it a second
     * time.
     */
    private ServiceController<SIPService> service;
    /**
     * Set by callScreen, so a test can drive the call screen's lifecycle, such as pausing it.
     */
    private ActivityController<CallActivity> screen;

    @Before
    public void startServiceAndPeer() throws Exception {
        // The peer's password matches the one saved below, so the digest challenge can be met.
        peer = new SipPeer("pw");
        ZemSettings settings = new ZemSettings(app);
        // The SIP domain appears in request URIs, while the proxy address and port send every
        // packet to the peer.
        settings.set_SipIp("localhost");
        settings.set_SipProxy("127.0.0.1");
        settings.set_sip_proxy_port(String.valueOf(peer.port));
        settings.set_sip_transport("udp");
        settings.setSipUser(USER);
        settings.setSipPass("pw");
        settings.save();
        // Every data source gets an empty MediaInfo, so ShadowMediaPlayer accepts ringtones and
        // tones without media details.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        service = Robolectric.buildService(SIPService.class).create();
        // The service works asynchronously; waiting for the peer's contact keeps tests from
        // starting before the service has reached the peer.
        Ui.until(() -> peer.contact != null);
    }

    @After
    public void stop() {
        // The static listener and the singleton profile outlive a test; clearing them keeps one
        // test's call from reaching the next.
        SIPService.removeCallListener();
        SipProfile.getInstance().finishCall();
        if (service != null)
            service.destroy();
        peer.close();
    }

    @Test
    public void dialledCallRingsConnectsTicksAndHangsUpIntoTheCallLog() throws Exception {
        CallActivity call = dial("251911234567");
        // The request URI joins the dialled number with the SIP domain, not the proxy address.
        assertEquals("sip:251911234567@localhost", peer.next("INVITE").getRequestURI().toString());
        peer.reply(180);
        Ui.until(() -> status(call).equals(app.getString(R.string.call_ringing_state)));
        peer.reply(200);
        Ui.until(() -> status(call).equals(app.getString(R.string.call_in_confirmed_state)));
        // "00:01" replaces the confirmed text once the timer has ticked one second.
        Ui.until(() -> status(call).equals("00:01"));
        // CallService is only queued by the start request, so it is built by hand here to read its
        // foreground notification.
        Intent ongoing = shadowOf(app).getNextStartedService();
        assertEquals(CallService.class.getName(), ongoing.getComponent().getClassName());
        CallService notifier = Robolectric.buildService(CallService.class, ongoing).create().get();
        assertEquals("251911234567", shadowOf(shadowOf(notifier).getLastForegroundNotification())
                .getContentTitle().toString());

        call.findViewById(R.id.callview_hangup_button).performClick();
        peer.next("BYE");
        Ui.until(() -> !new DBHandlerCallLog(app).getAllData().isEmpty());
        StoreCallLog row = new DBHandlerCallLog(app).getAllData().get(0);
        assertEquals("Dialed call", row.getCallType());
        assertEquals("251911234567", row.getNumber());
        // The duration uses HH:MM:SS and must lie between one and nine seconds, since at least one
        // tick passed.
        assertTrue(row.getDuration(), row.getDuration().matches("00:00:0[1-9]"));
        // The expected form is a four-digit year, month and day, then 12-hour time with AM or PM.
        assertTrue(row.getDatetime(), row.getDatetime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d [AP]M"));

        RecyclerView list = show(new CallLogListFragment()).getView().findViewById(R.id.rv);
        Ui.until(() -> list.getChildCount() == 1);
        // The list row joins call type and duration with a comma in a single view.
        assertEquals("Dialed call," + row.getDuration(), text(list.getChildAt(0), R.id.callType));
    }

    @Test
    public void notFoundShowsItsTextAndClosesTheScreen() throws Exception {
        CallActivity call = dial("999");
        peer.next("INVITE");
        // The 404 closes the screen, yet the status view keeps the not_found text.
        peer.reply(404);
        Ui.until(call::isFinishing);
        assertEquals(app.getString(R.string.not_found), status(call));
    }

    @Test
    public void proximityWakeLockHeldNearTheEarIsReleasedWhenTheScreenPauses() throws Exception {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(sensors).addSensor(proximity);
        confirmedCall();
        // A reading of 0 reports an object at the sensor, which makes the screen take a wake lock.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(proximity).setValues(new float[]{0f}).build());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        screen.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void holdSendsReInviteOfferingSendonlyAndUnholdSendrecv() throws Exception {
        CallActivity call = confirmedCall();
        call.findViewById(R.id.call_hold_button).performClick();
        // A hold press offers a=sendonly in its re-INVITE, and the second press returns to
        // a=sendrecv.
        assertTrue(body(peer.next("INVITE")).contains("a=sendonly"));
        call.findViewById(R.id.call_hold_button).performClick();
        assertTrue(body(peer.next("INVITE")).contains("a=sendrecv"));
    }

    @Test
    public void dtmfKeySendsItsDigit() throws Exception {
        CallActivity call = confirmedCall();
        call.findViewById(R.id.call_dtmf_button).performClick();
        // Idling lets the keypad dialog commit before it is looked up by its "dialog" tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment keypad = (DialogFragment) call.getSupportFragmentManager().findFragmentByTag("dialog");
        key(keypad.getView().findViewById(R.id.dtmf_keys), '5').performClick();
        // The digit goes out in a SIP INFO request whose body carries Signal=5.
        assertTrue(body(peer.next("INFO")).contains("Signal=5"));
    }

    @Test
    public void incomingCallShowsTheAcceptViewAndDragRightAnswers() throws Exception {
        // The caller is sent with a leading z, but the accept view shows the number without it.
        peer.call("z251911111111");
        CallActivity call = callScreen();
        assertEquals(View.VISIBLE, call.findViewById(R.id.container_accept).getVisibility());
        assertEquals("251911111111", text(call.getWindow().getDecorView(), R.id.callview_callerName));
        drag(call, R.id.container_right);
        assertEquals(200, peer.nextInviteAnswer());
        Ui.until(() -> status(call).equals(app.getString(R.string.call_in_confirmed_state)));
    }

    @Test
    public void incomingCallWhoseRingtoneCannotBeOpenedStillShowsTheAcceptView() throws Exception {
        Uri ringtone = Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.ringtone);
        // Opening the ringtone resource throws, and EMULATE makes calls in an invalid player state
        // behave as on a device rather than throw.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, ringtone), new IOException("unreadable"));
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        peer.call("z251911111111");
        assertEquals(View.VISIBLE, callScreen().findViewById(R.id.container_accept).getVisibility());
    }

    @Test
    public void dragLeftRejectsBusyAndLogsAMissedCall() throws Exception {
        peer.call("z251911111111");
        drag(callScreen(), R.id.container_left);
        // A left drag answers 486 Busy Here, and the rejected call is logged as missed.
        assertEquals(486, peer.nextInviteAnswer());
        Ui.until(() -> !new DBHandlerCallLog(app).getAllData().isEmpty());
        assertEquals("Missed call", new DBHandlerCallLog(app).getAllData().get(0).getCallType());
    }

    @Test
    public void registrationAnswersTheDigestChallenge() throws Exception {
        // The first REGISTER goes out without credentials; after the peer's challenge the second
        // carries a digest Authorization header.
        assertNull(peer.next("REGISTER").getHeader(AuthorizationHeader.NAME));
        AuthorizationHeader auth = (AuthorizationHeader) peer.next("REGISTER").getHeader(AuthorizationHeader.NAME);
        assertEquals(USER, auth.getUsername());
    }

    @Test
    public void scheduledAlarmReRegistersWithoutHoldingUpTheMainThread() throws Exception {
        // Dropping earlier requests makes the next REGISTER the one caused by the alarm.
        peer.requests.clear();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        long start = System.currentTimeMillis();
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling the main looper finishing within a second shows re-registration does not block
        // it.
        assertTrue(System.currentTimeMillis() - start < 1000);
        // Moving the looper clock two seconds ahead runs any delayed work the alarm scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        peer.next("REGISTER");
        Ui.until(() -> ShadowLog.getLogsForTag("SIPService").size() == 2); // registered again
    }

    @Test
    public void networkChangeStartsTheServiceWhenItIsNotRunning() {
        // A false no-connectivity extra reports the network as available.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SIPService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void destroyedServiceIsRestartedUnlessTheUserExited() {
        service.destroy();
        // Nulling the field keeps stop() from destroying the service again.
        service = null;
        shadowOf(Looper.getMainLooper()).idle();
        // Without the exit flag, destroying the service queues a fresh start.
        assertEquals(SIPService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        ZemSettings settings = new ZemSettings(app);
        // The exit flag is saved before the second service is created, so its destroy queues no
        // restart.
        settings.setIsExited(true);
        settings.save();
        ServiceController<SIPService> exited = Robolectric.buildService(SIPService.class).create();
        Ui.until(() -> ShadowLog.getLogsForTag("SIPService").size() == 2); // both registered
        exited.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** Types the number on the dialpad, presses call and opens the call screen it starts. */
    private CallActivity dial(String number) {
        Fragment dialpad = show(new DialpadFragment());
        for (char digit : number.toCharArray()) {
            // Each digit presses the key whose label starts with it.
            key(dialpad.getView().findViewById(R.id.dialpad_keys), digit).performClick();
        }
        dialpad.getView().findViewById(R.id.dialpad_call).performClick();
        return callScreen();
    }

    private CallActivity confirmedCall() throws Exception {
        CallActivity call = dial("251911234567");
        peer.next("INVITE");
        peer.reply(200);
        Ui.until(() -> status(call).equals(app.getString(R.string.call_in_confirmed_state)));
        return call;
    }

    private CallActivity callScreen() {
        Intent[] started = new Intent[1];
        // The intent is kept in an array because the lambda can only capture effectively final
        // locals.
        Ui.until(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(CallActivity.class.getName(), started[0].getComponent().getClassName());
        // setup runs create, start and resume; the controller is kept in screen for later
        // lifecycle steps.
        screen = Robolectric.buildActivity(CallActivity.class, started[0]).setup();
        return screen.get();
    }

    private static <T extends Fragment> T show(T fragment) {
        // Each fragment gets its own host activity.
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static View key(ViewGroup keys, char label) {
        // The loop has no bound; a label that no key carries ends in a NullPointerException once i
        // passes the last child and getChildAt returns null.
        for (int i = 0; ; i++) {
            if (((TextView) keys.getChildAt(i)).getText().charAt(0) == label) return keys.getChildAt(i);
        }
    }

    /** Drags the answer handle onto the target and lets go. */
    private static void drag(CallActivity call, int targetId) {
        View handle = call.findViewById(R.id.image_accept);
        View target = call.findViewById(targetId);
        ViewGroup frame = call.findViewById(R.id.container_accept);
        // getLeft and getTop are relative to each view's parent, and these points treat them as
        // the frame's coordinates. The drag starts at the handle's centre and moves sideways to
        // the target's centre at the same height.
        float x = handle.getLeft() + handle.getWidth() / 2f;
        float y = handle.getTop() + handle.getHeight() / 2f;
        float toX = target.getLeft() + target.getWidth() / 2f;
        // Down, move and up at 0, 10 and 20 ms; letting go over the target decides answer or
        // reject.
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, y, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, y, 0));
    }

    private static String status(CallActivity call) {
        return text(call.getWindow().getDecorView(), R.id.callview_callDuration);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String body(Request request) {
        return new String(request.getRawContent());
    }
}
