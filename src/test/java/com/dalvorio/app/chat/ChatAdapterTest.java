/*
 * Checks ChatAdapter against a real DBChatHistory. Two chat rows are written, and the adapter is
 * attached to a RecyclerView in a plain activity. Its listener counts finished loads and records
 * whether contacts were found. Each step (first load, filter, cleared filter, refresh) waits for
 * exactly one more counted load before it reads the item count.
 */
package com.dalvorio.app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalvorio.app.R;
import com.dalvorio.app.testutil.DeviceContacts;
import com.dalvorio.app.testutil.Ui;
import com.talredex.chat.contacts.ChatLog;
import com.talredex.chat.contacts.DBChatHistory;
import com.talredex.chat.data.roster.AbstractContact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatAdapterTest {

    /**
     * Writes one chat row for the number: the user number is the number without its first four
     * characters (e.g. "251922222222" gives "22222222"), and the number also serves as the time
     * string.
     */
    private static void addChat(DBChatHistory db, String number) {
        ChatLog log = new ChatLog();
        log.setUserName("z" + number + "@localhost");
        log.setAccountID("z251900000001@localhost");
        log.setPhoneNumber(number);
        log.setUserNumber(number.substring(4));
        log.setTime(number);
        db.add(log);
    }

    @Test
    public void loadsTheChatUsersFiltersThemAndRefreshesOnRequest() throws Exception {
        DeviceContacts.install();
        Activity activity = Robolectric.setupActivity(Activity.class);
        DBChatHistory db = new DBChatHistory(activity);
        addChat(db, "251911111111");
        addChat(db, "251922222222");
        // Loads fill the list off the main thread; a load is done once it has told the listener.
        int[] loads = {0};
        boolean[] haveContacts = {false};
        ChatAdapter adapter = new ChatAdapter(activity, have -> {
            haveContacts[0] = have;
            loads[0]++;
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);

        // Idling runs the main-thread work queued by attaching the adapter and setting the content
        // view.
        shadowOf(Looper.getMainLooper()).idle();
        // onChange starts a load, which the next lines wait for.
        adapter.onChange();
        // Once the load has posted its result, the rows still are the ones the list was told of.
        for (int i = 0; i < 200 && shadowOf(Looper.getMainLooper()).isIdle(); i++)
            Thread.sleep(10);
        // Even after the load has done its work, the count stays 0 until the result reaches the
        // list.
        assertEquals(0, adapter.getItemCount());
        Ui.until(() -> loads[0] == 1);
        assertEquals(2, adapter.getItemCount());
        assertTrue(haveContacts[0]);

        // "2222" matches only the second number, so the filtered load leaves one row.
        adapter.getFilter().filter("2222");
        Ui.until(() -> loads[0] == 2);
        assertEquals(1, adapter.getItemCount());
        assertEquals("z251922222222@localhost", ((AbstractContact) adapter.getItem(0)).getUser().toString());
        // Zero measure specs are unspecified, and layout at 480 by 800 creates the holder read on
        // the next line.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.contact_list_item_name);
        // No device contact is installed for the number, so the row's name text is the phone
        // number itself.
        assertEquals("251922222222", name.getText().toString());

        adapter.getFilter().filter("");
        Ui.until(() -> loads[0] == 3);
        assertEquals(2, adapter.getItemCount());
        // A third row is written after the filter is cleared; refreshRequest must reload it,
        // taking the count to 3.
        addChat(db, "251933333333");
        adapter.refreshRequest();
        Ui.until(() -> loads[0] == 4);
        assertEquals(3, adapter.getItemCount());
    }
}
