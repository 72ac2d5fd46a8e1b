/*
 * Drives the call-log screens under Robolectric. Calls are written straight into the call-log
 * database through DBHandlerCallLog. MainActivity is then built and switched to its calls tab, and
 * the test checks the list rows, the delete dialog and the activities it starts. setUp clears the
 * shared carryNum, installs device contacts and grants permissions before each test. Calls stored
 * before callsTab appear at first load; calls stored later appear only after the activity is
 * paused and resumed. The details tests build the intent the list started into its own activity,
 * and the dialpad test feeds that activity's result back to the kept MainActivity controller.
 */
package com.dalvorio.app.calllog;

import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvorio.app.R;
import com.dalvorio.app.calllog.fragment.CallLogListFragment;
import com.dalvorio.app.calllog.fragment.CalllogDetailsFragment;
import com.dalvorio.app.calllog.utils.StoreCallLog;
import com.dalvorio.app.db.DBHandlerCallLog;
import com.dalvorio.app.main.activity.MainActivity;
import com.dalvorio.app.main.utils.StaticVars;
import com.dalvorio.app.testutil.DeviceContacts;
import com.dalvorio.app.testutil.Ui;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CallLogScreensTest {

    /**
     * The application whose granted permissions and started-activity queue the tests set and read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private DBHandlerCallLog db;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        // carryNum is static, so it outlives a test; emptying it keeps the dialpad assertion from
        // seeing a number left by an earlier test.
        StaticVars.carryNum = "";
        DeviceContacts.install();
        shadowOf(app).grantPermissions(READ_CONTACTS, RECORD_AUDIO);
        // Tests write calls through this handler and later compare its getAllData size with what
        // the list shows after a delete.
        db = new DBHandlerCallLog(app);
    }

    /**
     * Every call gets the same date-time and duration, so each row shows the same time and the
     * expected order (Bob before Anna) comes only from which call was stored later.
     */
    private void store(String name, String number, String type) {
        StoreCallLog call = new StoreCallLog();
        call.setName(name);
        call.setNumber(number);
        call.setDatetime("2026-12-18 10:30 AM");
        call.setCallType(type);
        call.setDuration("00:01:05");
        db.addData(call);
    }

    /** The calls tab of a new main screen, once its list is attached. */
    private View callsTab() {
        // The controller is kept in the field so a test can later pause and resume this same
        // activity to make the tab reload.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Position 2 of the bottom navigation is the calls tab these tests read.
        controller.get().setBottomNavigationPosition(2);
        View page = Ui.fragment(controller.get(), CallLogListFragment.class).getView();
        // Returns only once the RecyclerView has an adapter, so callers can read item counts and
        // rows straight away.
        Ui.until(() -> list(page).getAdapter() != null);
        return page;
    }

    private static RecyclerView list(View page) {
        return page.findViewById(R.id.rv);
    }

    /**
     * A RecyclerView creates view holders only during layout, so the list is measured at a fixed
     * 480 by 800 and laid out first; a position whose row falls outside those 800 pixels still has
     * no holder.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Joins every row's name with commas, giving e.g. "Bob,Anna" for two rows.
     */
    private static String names(RecyclerView list) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            text.append(i > 0 ? "," : "").append(((TextView) row(list, i).findViewById(R.id.name)).getText());
        return text.toString();
    }

    /** Holds a finger on the view past the long-press timeout, then lifts it. */
    private static void pressAndHold(View view) {
        // The down event starts the press at time 0. Idling the main looper for one simulated
        // second runs the posted long-press callback. The up event at 1000 ms ends the gesture,
        // and the last idle runs whatever that event posted.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void callsTabShowsItsEmptyPageThenTheStoredCallsNewestFirst() {
        // The tab opens before any call is stored, so the empty-page icon must be showing.
        View page = callsTab();
        assertEquals(View.VISIBLE, page.findViewById(R.id.emptyPageIcon).getVisibility());

        store("Anna", "z251911234567", "Dialed call");
        store("Bob", "z251911333333", "Missed call");
        // The two calls were stored after the tab loaded; pausing and resuming is what makes the
        // list pick them up.
        controller.pause().resume();
        Ui.until(() -> list(page).getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, page.findViewById(R.id.emptyPageIcon).getVisibility());
        // Bob was stored last and is listed first.
        assertEquals("Bob,Anna", names(list(page)));
        // The row shows only the time part of the stored date-time.
        assertEquals("10:30 AM", ((TextView) row(list(page), 0).findViewById(R.id.time)).getText().toString());
    }

    @Test
    public void longPressDeletesOneCallThenAll() {
        store("Anna", "z251911234567", "Dialed call");
        store("Bob", "z251911333333", "Missed call");
        store("Cora", "z251911444444", "Incoming call");
        // Three calls are stored before the tab opens, so the list starts as Cora, Bob, Anna.
        RecyclerView list = list(callsTab());
        // Emptied so that a null from getNextStartedActivity afterwards proves the long press
        // started no screen.
        shadowOf(app).clearNextStartedActivities();

        // The long press on Cora's row opens a dialog instead of the details. Item 0 removes only
        // that call, leaving Bob and Anna in both the list and the database.
        pressAndHold(row(list, 0));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("Bob,Anna", names(list));
        assertEquals(2, db.getAllData().size());

        // performLongClick reaches the same dialog without touch events; its item 1 clears every
        // call from the list and the database.
        row(list, 1).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, db.getAllData().size());
    }

    @Test
    public void detailsOfACallWithoutANumberOpen() {
        // A call stored with a null number must still open its details screen with the stored
        // name.
        store("Unknown", null, "Missed call");
        RecyclerView calls = list(callsTab());
        shadowOf(app).clearNextStartedActivities();
        // The details button starts an intent; the next line builds that intent into the details
        // screen as an activity.
        row(calls, 0).findViewById(R.id.details).performClick();
        CalllogDetailsFragment details = Robolectric.buildActivity(CalllogDetailsFragment.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("Unknown", ((TextView) details.findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void detailsListOnlyThatNumbersCallsWithTheirIconsAndCallBackShowsTheDialpad() {
        // Anna is stored three times with different call types and Bob once, so the newest row is
        // Anna's missed call.
        store("Anna", "z251911234567", "Dialed call");
        store("Bob", "z251911333333", "Missed call");
        store("Anna", "z251911234567", "Incoming call");
        store("Anna", "z251911234567", "Missed call");
        RecyclerView calls = list(callsTab());
        shadowOf(app).clearNextStartedActivities();
        // Row 0 is Anna's latest call. Its details must list only the three calls for her number.
        row(calls, 0).findViewById(R.id.details).performClick();
        Intent request = shadowOf(app).getNextStartedActivity();
        CalllogDetailsFragment details = Robolectric.buildActivity(CalllogDetailsFragment.class, request)
                .setup().get();

        RecyclerView list = details.findViewById(R.id.listView);
        Ui.until(() -> list.getAdapter() != null);
        // The shown number is the stored one without its leading "z".
        assertEquals("251911234567", ((TextView) details.findViewById(R.id.user_number)).getText().toString());
        // The expected icons, newest first, are for Anna's missed, incoming and dialed calls;
        // Bob's call is not listed.
        int[] icons = {R.mipmap.ic_missed, R.mipmap.ic_incoming, R.mipmap.ic_outgoing};
        assertEquals(icons.length, list.getAdapter().getItemCount());
        for (int i = 0; i < icons.length; i++) {
            ImageView icon = row(list, i).findViewById(R.id.image);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }

        // The low-cost call button sets the details screen's result. Handing that result to
        // MainActivity with the original request plays the return to the main screen.
        details.findViewById(R.id.tv_low_cost_call).performClick();
        shadowOf(controller.get()).receiveResult(request, Activity.RESULT_OK, shadowOf(details).getResultIntent());
        // The number from the result lands in carryNum without its leading "z".
        assertEquals("251911234567", StaticVars.carryNum);
        // After the resume, the pager is on page 1 and the dialpad field shows the carried number.
        controller.pause().resume();
        assertEquals(1, ((ViewPager) controller.get().findViewById(R.id.main_pager)).getCurrentItem());
        assertEquals("251911234567",
                ((TextView) controller.get().findViewById(R.id.dialpad_number)).getText().toString());
    }
}
