/*
 * Checks the dialpad's call, contacts and delete buttons and its pick-up of a number left in
 * StaticVars.carryNum. Each test hosts a fresh DialpadFragment in this test's FragmentActivity
 * through show() and reads the typed number back through number(). Results are checked through
 * Robolectric shadows: the latest toast, the queue of started activities and a faked activity
 * result.
 */
package com.dalvorio.app.dialpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.dalvorio.app.R;
import com.dalvorio.app.contacts.activity.ContactListActivity;
import com.dalvorio.app.main.utils.StaticVars;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialpadFragmentTest {
    /**
     * JUnit 4 builds a new test instance per test, so each test gets its own host activity.
     */
    private final FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);

    private DialpadFragment show() {
        DialpadFragment dialpad = new DialpadFragment();
        // The host is already resumed, so commitNow brings the fragment through onResume before
        // show() returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, dialpad).commitNow();
        return dialpad;
    }

    private static String number(DialpadFragment dialpad) {
        return ((TextView) dialpad.getView().findViewById(R.id.dialpad_number)).getText().toString();
    }

    @Test
    public void emptyNumberShowsAMessageAndCallsNobody() {
        show().getView().findViewById(R.id.dialpad_call).performClick();
        assertEquals(host.getString(R.string.dialpad_no_number), ShadowToast.getTextOfLatestToast());
        // No started activity is queued, so pressing call with an empty number starts no call.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void carriedNumberIsTakenOnceOnResume() {
        // This is set before show() so that the fragment's first resume sees it. The empty string
        // checked afterwards shows the value is consumed rather than read again on a later resume.
        StaticVars.carryNum = "251911234567";
        DialpadFragment dialpad = show();
        assertEquals("251911234567", number(dialpad));
        assertEquals("", StaticVars.carryNum);
    }

    @Test
    public void contactsButtonFetchesANumberAndDeleteDropsItsLastDigit() {
        DialpadFragment dialpad = show();
        dialpad.getView().findViewById(R.id.dialpad_contacts).performClick();
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(ContactListActivity.class.getName(), request.getComponent().getClassName());
        // This replays the ContactListActivity reply with a "number" extra. The delete press then
        // trims the ten digits of 0911223344 to the nine of 091122334.
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("number", "0911223344"));
        dialpad.getView().findViewById(R.id.dialpad_delete).performClick();
        assertEquals("091122334", number(dialpad));
    }
}
