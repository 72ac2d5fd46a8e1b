/*
 * Covers the contact screens: the contacts tab inside MainActivity, the details screen and the
 * picker ContactListActivity. setUp installs four device contacts, two of which share one number
 * in different formats. It grants contacts and audio but not CALL_PHONE. The RealFilter config
 * lets searches publish later, so tests check that the old rows stay until then. Chat rows written
 * directly into DBChatHistory decide whether a contact gets the chat button or an invite.
 */
package com.dalvorio.app.contacts;

import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvorio.app.R;
import com.dalvorio.app.chat.ChatActivity;
import com.dalvorio.app.contacts.activity.ContactListActivity;
import com.dalvorio.app.contacts.fragment.ContactDetailsFragment;
import com.dalvorio.app.contacts.fragment.ContactListFragment;
import com.dalvorio.app.contacts.utils.StoreContacts;
import com.dalvorio.app.main.activity.MainActivity;
import com.dalvorio.app.main.utils.StaticVars;
import com.dalvorio.app.main.utils.ZemSettings;
import com.dalvorio.app.testutil.DeviceContacts;
import com.dalvorio.app.testutil.Ui;
import com.nabinbhandari.android.permissions.PermissionsActivity;
import com.talredex.chat.contacts.ChatLog;
import com.talredex.chat.contacts.DBChatHistory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ContactsScreensTest.RealFilter.class)
public class ContactsScreensTest {

    /**
     * Lets search filter on the Filter's worker thread, as on a device; Robolectric's own shadow
     * filters at once on the calling thread.
     */
    @Implements(Filter.class)
    public static class RealFilter {
    }

    /**
     * The application whose permissions, started intents and settings the tests use.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // carryNum is static; clearing it keeps one test's dialpad number out of another.
        StaticVars.carryNum = "";
        // Bob Old's number is Bob's in another format: the list keeps the first name only.
        DeviceContacts.install().add("Anna", "+251 91-123 4567").add("Bob", "+251 911 333 333")
                .add("Abel", "0911 222 222").add("Bob Old", "251911333333");
        // CALL_PHONE is left out here, so the cellular call test has to go through the permission
        // request.
        shadowOf(app).grantPermissions(READ_CONTACTS, RECORD_AUDIO);
    }

    /**
     * Returns only once the fragment has its adapter, so rows can be built straight away.
     */
    private ContactListFragment contactsTab(MainActivity main) {
        ContactListFragment tab = Ui.fragment(main, ContactListFragment.class);
        Ui.until(() -> tab.mAdapter != null);
        return tab;
    }

    /**
     * Builds the row straight from the adapter with no view to reuse, so no layout pass is needed.
     */
    private static View row(ContactListFragment tab, int position) {
        return tab.mAdapter.getView(position, null, (ListView) tab.getView().findViewById(R.id.rv));
    }

    /** Name and shown header of each row, e.g. "Abel A|Anna |Bob B". */
    private static String rows(ContactListFragment tab) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < tab.mAdapter.getCount(); i++) {
            View row = row(tab, i);
            TextView header = row.findViewById(R.id.section);
            // A header shows only on a row that starts a new letter; Anna follows Abel under "A",
            // so her header part is empty.
            text.append(i > 0 ? "|" : "").append(((TextView) row.findViewById(R.id.name)).getText())
                    .append(' ').append(header.getVisibility() == View.VISIBLE ? header.getText() : "");
        }
        return text.toString();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void contactsTabListsEachNumberOnceUnderLetterHeadersAndSearches() {
        ContactListFragment tab = contactsTab(Robolectric.setupActivity(MainActivity.class));
        // Sorted by name, with Bob Old dropped because his number is Bob's.
        assertEquals("Abel A|Anna |Bob B", rows(tab));

        ((EditText) tab.getView().findViewById(R.id.search)).setText("bo");
        // The shown rows change only when the search result is published.
        assertEquals("Abel A|Anna |Bob B", rows(tab));
        // After publishing, only Bob's row is left.
        Ui.until(() -> tab.mAdapter.getCount() == 1);
        assertEquals("Bob B", rows(tab));
    }

    @Test
    public void rosterNumberGetsChatButtonAndFreeChatOthersAnInvite() {
        // A chat row for Bob's number marks him as a chat user; the user number is its last eight
        // digits.
        ChatLog bob = new ChatLog();
        bob.setUserName("z251911333333@localhost");
        bob.setAccountID("z251900000001@localhost");
        bob.setUserNumber("11333333");
        bob.setPhoneNumber("251911333333");
        bob.setTime("1");
        new DBChatHistory(app).add(bob);
        ContactListFragment tab = contactsTab(Robolectric.setupActivity(MainActivity.class));

        // Rows are Abel (0), Anna (1) and Bob (2).
        View anna = row(tab, 1), bobRow = row(tab, 2);
        assertEquals(View.VISIBLE, bobRow.findViewById(R.id.do_chat).getVisibility());
        assertEquals(View.INVISIBLE, bobRow.findViewById(R.id.invite_friend).getVisibility());
        assertEquals(View.INVISIBLE, anna.findViewById(R.id.do_chat).getVisibility());
        assertEquals(View.VISIBLE, anna.findViewById(R.id.invite_friend).getVisibility());

        ((ListView) tab.getView().findViewById(R.id.rv)).performItemClick(bobRow, 2, 2);
        ContactDetailsFragment details = Robolectric.buildActivity(ContactDetailsFragment.class, nextStarted())
                .setup().get();
        assertEquals(View.VISIBLE, details.findViewById(R.id.freeCall).getVisibility());
        details.findViewById(R.id.freeChat).performClick();
        // Free chat on a chat user's details opens ChatActivity.
        assertEquals(ChatActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void inviteDialogSendsTheInvitationCodeBySmsAndRequestsAnAd() {
        // The code is saved before the activity is built, so the invite text can carry it.
        ZemSettings settings = new ZemSettings(app);
        settings.setInvitationCode("INV-42");
        settings.save();
        ContactListFragment tab = contactsTab(Robolectric.setupActivity(MainActivity.class));

        // Anna has no chat row, so her row offers the invite.
        row(tab, 1).findViewById(R.id.invite_friend).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialogue_negative).getVisibility());
        // Opening the invite logs an ad request under the FullScreenAd tag.
        assertFalse(ShadowLog.getLogsForTag("FullScreenAd").isEmpty());

        // Cleared so the next started intent is the one from the positive button.
        shadowOf(app).clearNextStartedActivities();
        dialog.findViewById(R.id.dialogue_positive).performClick();
        Intent sms = nextStarted();
        // The SMS has no recipient; only the body carries the invitation.
        assertEquals("sms:", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("invitation code: INV-42 "));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noAdIsRequestedWhileAdsAreOff() {
        ZemSettings settings = new ZemSettings(app);
        // Ads are off when the show-ads setting is 0, and then nothing is logged under the ad tag.
        settings.setIsShowAds(0);
        settings.save();
        ContactListFragment tab = contactsTab(Robolectric.setupActivity(MainActivity.class));

        row(tab, 1).findViewById(R.id.invite_friend).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowLog.getLogsForTag("FullScreenAd").isEmpty());
    }

    @Test
    public void lowCostCallPutsTheNumberOnTheDialpadTab() {
        // The controller is kept so the activity can be paused and resumed at the end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ContactListFragment tab = contactsTab(main);
        shadowOf(app).clearNextStartedActivities();
        ((ListView) tab.getView().findViewById(R.id.rv)).performItemClick(row(tab, 1), 1, 1);
        Intent request = nextStarted();
        ContactDetailsFragment details = Robolectric.buildActivity(ContactDetailsFragment.class, request)
                .setup().get();

        // Tapping the number shows the call options and hides free chat, since Anna is not a chat
        // user.
        details.findViewById(R.id.user_number).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.callLay).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.freeChat).getVisibility());
        // The low-cost call sets a result and finishes the details screen.
        details.findViewById(R.id.lowCostCall).performClick();
        assertTrue(details.isFinishing());

        // Hands that result back to MainActivity as its answer to the details request.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(details).getResultIntent());
        // "+251 91-123 4567" is carried as the digits only.
        assertEquals("251911234567", StaticVars.carryNum);
        assertEquals(R.id.nav_dialpad, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation))
                .getSelectedItemId());
        assertEquals(1, ((android.support.v4.view.ViewPager) main.findViewById(R.id.main_pager)).getCurrentItem());
        // The dialpad field shows the number only after the resume.
        controller.pause().resume();
        assertEquals("251911234567", ((TextView) main.findViewById(R.id.dialpad_number)).getText().toString());
    }

    @Test
    public void cellularCallAsksForCallPhoneAndDialsTheDigitsOnceGranted() {
        StoreContacts anna = new StoreContacts();
        anna.setContactName("Anna");
        anna.setContactNumber("+251 91-123 4567");
        ContactDetailsFragment details = Robolectric.buildActivity(ContactDetailsFragment.class,
                new Intent(app, ContactDetailsFragment.class).putExtra("contactDetailKey", anna)).setup().get();

        // The message button opens an SMS to the digits only.
        details.findViewById(R.id.cellularMsg).performClick();
        assertEquals("sms:251911234567", nextStarted().getDataString());

        details.findViewById(R.id.cellularCall).performClick();
        Intent ask = nextStarted();
        assertEquals(PermissionsActivity.class.getName(), ask.getComponent().getClassName());
        // Granted before the asker is built; the granted result below then lets the call start.
        shadowOf(app).grantPermissions(CALL_PHONE);
        PermissionsActivity asker = Robolectric.buildActivity(PermissionsActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(asker).getLastRequestedPermission();
        assertArrayEquals(new String[]{CALL_PHONE}, request.requestedPermissions);
        asker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call dials the digits only.
        assertEquals("tel:251911234567", call.getDataString());
    }

    @Test
    public void pickerReturnsTheChosenNumberAsDigits() {
        ContactListActivity picker = Robolectric.setupActivity(ContactListActivity.class);
        ListView list = picker.findViewById(R.id.rv);
        Ui.until(() -> list.getAdapter() != null);
        ((EditText) picker.findViewById(R.id.search)).setText("an");
        // Right after typing, the ListView's count still agrees with the adapter's, since nothing
        // is published yet.
        assertEquals(list.getCount(), list.getAdapter().getCount());
        Ui.until(() -> list.getAdapter().getCount() == 1);

        // Choosing the row returns Anna's number as digits with RESULT_OK and finishes the picker.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("251911234567", shadowOf(picker).getResultIntent().getStringExtra("number"));
        assertTrue(picker.isFinishing());
    }
}
