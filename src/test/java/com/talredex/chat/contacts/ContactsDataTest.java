/*
 * Exercises contact data against the app database and a DeviceContacts provider: the roster table
 * is cleared, device numbers are listed per contact, and lookups that miss or hit release their
 * cursors and photo descriptor.
 */
package com.talredex.chat.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.dalvorio.app.contacts.utils.ContactUtils;
import com.dalvorio.app.testutil.DeviceContacts;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactsDataTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void deleteAllRosterUserEmptiesTheRosterRows() {
        DBChatHistory db = new DBChatHistory(app);
        for (String number : new String[]{"251911111111", "251922222222"}) {
            ChatLog log = new ChatLog();
            log.setUserName("z" + number + "@localhost");
            log.setPhoneNumber(number);
            // Drops the first four digits: "251911111111" becomes "11111111".
            log.setUserNumber(number.substring(4));
            db.add(log);
        }
        assertEquals(2, db.getAllOfUsers().size());

        db.deleteAllRosterUser();
        assertEquals(0, db.getAllOfUsers().size());
    }

    @Test
    public void getContactsGivesEachNumberOfEachContact() {
        // Both of Anna's numbers go under one contact id, since DeviceContacts groups by name.
        DeviceContacts.install().add("Anna", "+251 91-123 4567").add("Bob", "0911 333 333").add("Anna", "0911 000 000");

        ArrayList<ContactModel> contacts = new ContactModel().getContacts(app);
        assertEquals(3, contacts.size());
        assertEquals("Anna +251 91-123 4567", contacts.get(0).name + " " + contacts.get(0).mobileNumber);
        assertEquals("Anna 0911 000 000", contacts.get(1).name + " " + contacts.get(1).mobileNumber);
        assertEquals("Bob 0911 333 333", contacts.get(2).name + " " + contacts.get(2).mobileNumber);
        assertEquals(contacts.get(0).id, contacts.get(1).id);
        // No photo URI is stored for any row, so no photo is set.
        assertNull(contacts.get(0).photo);
    }

    @Test
    public void contactLookupsCloseEveryCursorAndThePhotoDescriptor() throws Exception {
        DeviceContacts device = DeviceContacts.install().add("Anna", "+251 91-123 4567");
        device.displayPhoto = new File(app.getCacheDir(), "anna-photo");
        Files.write(device.displayPhoto.toPath(), new byte[]{1, 2, 3});
        ContactUtils utils = new ContactUtils(app);

        // Lookups match the last 8 digits; "22000000" ends none of the stored numbers, so these
        // miss.
        assertNull(utils.getContactID("0922 000 000"));
        assertNull(utils.getName("0922 000 000"));
        utils.getContactsPhoto("0922 000 000");
        utils.getLargeContactsPhoto("0922 000 000");
        // Digits "0911234567" end in "11234567", as Anna's "251911234567" does, so this hit opens
        // the display photo.
        utils.getLargeContactsPhoto("0911 234 567");
        // The five lookups are expected to leave five cursors behind, one each, all of them
        // closed.
        assertEquals(5, device.cursors.size());
        for (Cursor cursor : device.cursors)
            assertTrue(cursor.isClosed());
        assertEquals(1, device.photos.size());
        assertFalse(device.photos.get(0).getFileDescriptor().valid());
    }
}
