/*
 * Tests generated Realm proxies for MessageItem, each test in its own realm file under
 * MessageRealmDatabaseModule. Rows are written with copyToRealmOrUpdate or built from JSON, then
 * read back through chat, which filters on one account and user and sorts by timestamp. The tests
 * cover changes made from another thread and access after close, primary key rules, and a detached
 * copy that keeps its values after the realm is closed.
 */
package io.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.JsonReader;

import com.talredex.chat.data.database.messagerealm.MessageItem;
import com.talredex.chat.data.database.messagerealm.MessageRealmDatabaseModule;

import io.realm.exceptions.RealmException;

import java.io.StringReader;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class MessageItemRealmProxyTest {

    private static final String ACCOUNT = "z251911234567@127.0.0.1";
    private static final String USER = "z251922345678@127.0.0.1";

    private static RealmConfiguration config(String name) {
        return new RealmConfiguration.Builder().name(name).modules(new MessageRealmDatabaseModule()).build();
    }

    private static MessageItem message(String id, String text, long timestamp) {
        MessageItem item = new MessageItem(id);
        item.setAccount(ACCOUNT);
        item.setUser(USER);
        item.setText(text);
        item.setIncoming(true);
        item.setTimestamp(timestamp);
        return item;
    }

    private static List<MessageItem> chat(Realm realm) {
        // Ascending timestamp order, so m1 (100) comes before m2 (200) whatever the insert order.
        return realm.where(MessageItem.class).equalTo("account", ACCOUNT).equalTo("user", USER).findAllSorted("timestamp");
    }

    @Test
    public void storedMessagesAreReadBackAsProxiesOfTheirRows() throws Exception {
        final RealmConfiguration config = config("message-read.realm");
        Realm realm = Realm.getInstance(config);
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(message("m2", "second", 200L)));
        // Inserted after m2 on purpose, so the sort, not insertion order, puts it first.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(message("m1", "first", 100L)));

        List<MessageItem> messages = chat(realm);
        assertEquals(2, messages.size());
        MessageItem first = messages.get(0);
        // Managed results are proxies backed by rows, not the MessageItem objects passed in.
        assertTrue(first instanceof MessageItemRealmProxy);
        assertEquals("m1", first.getUniqueId());
        assertEquals("first", first.getText());
        assertTrue(first.isIncoming());
        assertEquals(Long.valueOf(200L), messages.get(1).getTimestamp());

        // Another instance on the same path, on another thread, changes the row and adds one.
        Thread writer = new Thread(() -> {
            // A second instance on the same config, opened and closed on the writer thread.
            Realm other = Realm.getInstance(config);
            other.executeTransaction(r -> {
                // Index 0 of the sorted chat is m1, the object held as first.
                chat(r).get(0).setText("edited");
                r.copyToRealmOrUpdate(message("m3", "third", 300L));
            });
            other.close();
        });
        writer.start();
        writer.join();
        // The row edit and the new m3 row are expected to show through the existing proxy and
        // list.
        assertEquals("edited", first.getText());
        assertEquals(3, messages.size());
        assertEquals("third", messages.get(2).getText());

        realm.close();
        try {
            // A proxy of a closed realm throws IllegalStateException on read.
            first.getText();
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void copyOrUpdateUpdatesTheRowOfAKnownKeyAndTheKeyStaysFixed() {
        Realm realm = Realm.getInstance(config("message-update.realm"));
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(message("m1", "draft", 100L));
        // Same primary key "m1", so copyToRealmOrUpdate overwrites the row instead of adding one.
        MessageItem newer = message("m1", "sent text", 150L);
        newer.setStanzaId("stanza-1");
        MessageItem stored = realm.copyToRealmOrUpdate(newer);
        realm.commitTransaction();

        List<MessageItem> messages = chat(realm);
        assertEquals(1, messages.size());
        assertEquals("sent text", messages.get(0).getText());
        assertEquals("stanza-1", messages.get(0).getStanzaId());
        assertEquals(messages.get(0), stored);

        realm.beginTransaction();
        try {
            // copyToRealm rejects a key already stored with IllegalArgumentException.
            realm.copyToRealm(message("m1", "again", 1L));
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            // A managed object's primary key cannot be set; the row keeps "m1".
            stored.realmSet$uniqueId("m9");
            fail();
        } catch (RealmException expected) {
            assertEquals("Primary key field 'uniqueId' cannot be changed after object was created.", expected.getMessage());
        }
        // The failed calls leave the transaction open, so it is still committed.
        realm.commitTransaction();
        assertEquals("m1", stored.getUniqueId());
        realm.close();
    }

    @Test
    public void jsonFillsARowAndADetachedCopyKeepsItsValues() throws Exception {
        Realm realm = Realm.getInstance(config("message-json.realm"));
        realm.beginTransaction();
        // The last argument allows update; the null filePath is stored as null.
        MessageItem fromObject = MessageItemRealmProxy.createOrUpdateUsingJsonObject(realm, new JSONObject(
                "{\"uniqueId\":\"j1\",\"account\":\"" + ACCOUNT + "\",\"user\":\"" + USER + "\",\"text\":\"hi\","
                        + "\"timestamp\":10,\"incoming\":true,\"imageWidth\":640,\"filePath\":null}"), true);
        // From the stream, "sent" and "fileSize" are set and the unknown array is passed over
        // without failing.
        MessageItem fromStream = MessageItemRealmProxy.createUsingJsonStream(realm, new JsonReader(new StringReader(
                "{\"uniqueId\":\"j2\",\"account\":\"" + ACCOUNT + "\",\"user\":\"" + USER + "\",\"text\":\"hello\","
                        + "\"timestamp\":20,\"sent\":true,\"fileSize\":2048,\"unknown\":[1]}")));
        realm.commitTransaction();

        List<MessageItem> messages = chat(realm);
        assertEquals(2, messages.size());
        assertSame(MessageItemRealmProxy.class, fromStream.getClass());
        assertEquals("hi", messages.get(0).getText());
        assertEquals(Integer.valueOf(640), messages.get(0).realmGet$imageWidth());
        assertNull(messages.get(0).getFilePath());
        assertEquals(Long.valueOf(2048L), messages.get(1).realmGet$fileSize());
        assertTrue(messages.get(1).realmGet$sent());

        // Depth 0 with an empty cache gives a plain MessageItem copied from the row.
        MessageItem detached = new MessageRealmDatabaseModuleMediator()
                .createDetachedCopy(fromObject, 0, new HashMap<RealmModel, io.realm.internal.RealmObjectProxy.CacheData<RealmModel>>());
        // The realm is closed before the checks, so the copy must not read through the row.
        realm.close();
        assertSame(MessageItem.class, detached.getClass());
        assertEquals("j1", detached.getUniqueId());
        assertEquals("hi", detached.getText());
        assertEquals(Long.valueOf(10L), detached.getTimestamp());
        assertTrue(detached.isIncoming());
        // j1's JSON had no "sent" field, so the copy holds false.
        assertFalse(detached.realmGet$sent());
    }
}
