/*
 * Keeps the chat messages in one Realm file named message.realm, limited to
 * MessageRealmDatabaseModule's classes, and caches one AbstractChat per bare account and bare
 * user. Sending and receiving both go through addMessage, which writes a MessageItem in a
 * transaction, sets the time on the user's chatlog row and then posts a NewMessageEvent.
 * AbstractChat reads its messages back through getMessages with the same bare JID strings that
 * addMessage stores. Realm access and the chat map share the lock of this instance.
 */
package com.talredex.chat.data.message;

import android.util.Log;

import com.dalvorio.app.main.Application;
import com.dalvorio.app.service.XabberService;
import com.talredex.chat.contacts.ChatLog;
import com.talredex.chat.contacts.DBChatHistory;
import com.talredex.chat.data.database.messagerealm.MessageItem;
import com.talredex.chat.data.database.messagerealm.MessageRealmDatabaseModule;
import com.talredex.chat.data.entity.AccountJid;
import com.talredex.chat.data.entity.UserJid;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.packet.Message;
import org.jxmpp.jid.parts.Localpart;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

/**
 * Stores the sent and received messages in the message Realm, sends messages over the XMPP
 * connection and posts a NewMessageEvent for each stored message.
 */
public class MessageManager {
    private static final String TAG = "MessageManager";
    /**
     * Created on the first getInstance call, which is synchronized so only one instance and one
     * open Realm exist.
     */
    private static MessageManager instance;

    private final Realm realm;
    private final Map<String, AbstractChat> chats = new HashMap<>();

    private MessageManager() {
        // The Realm is opened once and held for the manager's lifetime; every read and write below
        // goes through it.
        realm = Realm.getInstance(new RealmConfiguration.Builder().name("message.realm")
                .modules(new MessageRealmDatabaseModule()).build());
    }

    public static synchronized MessageManager getInstance() {
        if (instance == null)
            instance = new MessageManager();
        return instance;
    }

    private static String bare(AccountJid account) {
        return account.getFullJid().asBareJid().toString();
    }

    private static String bare(UserJid user) {
        return user.getJid().asBareJid().toString();
    }

    public synchronized AbstractChat getOrCreateChat(AccountJid account, UserJid user) {
        // Keys use bare JIDs, e.g. account "me@host/phone" and user "bob@host/pc" give
        // "me@host|bob@host", so all resources of a user share one chat.
        String key = bare(account) + "|" + bare(user);
        AbstractChat chat = chats.get(key);
        if (chat == null) {
            chat = new AbstractChat(account, user);
            chats.put(key, chat);
        }
        return chat;
    }

    /**
     * A chat is active once it holds a message.
     */
    public boolean hasActiveChat(AccountJid account, UserJid user) {
        // Goes through getOrCreateChat, so asking about a user also caches a chat object for them.
        return getOrCreateChat(account, user).getLastMessage() != null;
    }

    synchronized RealmResults<MessageItem> getMessages(AccountJid account, UserJid user) {
        // Matches the bare strings addMessage stores, so messages from any resource are found;
        // sorting by timestamp ascending puts the newest last, which getLastMessage relies on.
        return realm.where(MessageItem.class).equalTo("account", bare(account))
                .equalTo("user", bare(user)).findAllSorted("timestamp");
    }

    /**
     * Stores the text as an outgoing message and sends it to the user's bare JID.
     */
    public void sendMessage(AccountJid account, UserJid user, String text) {
        // The Message gets its stanza id on creation; that id is stored with the item so the
        // stored and sent copies share it.
        Message message = new Message(user.getJid().asBareJid(), Message.Type.chat);
        message.setBody(text);
        // Stored before the service check, so the message is kept even when the send below does
        // not happen.
        addMessage(account, user, null, text, false, message.getStanzaId());
        XabberService service = XabberService.getInstance();
        if (service == null) {
            Log.e(TAG, "not sent, the chat service is not running: " + message.getStanzaId());
            return;
        }
        service.sendStanza(message);
    }

    /**
     * Stores a message the user sent to the account.
     */
    public void onMessageReceived(AccountJid account, UserJid user, String resource, String text, String stanzaId) {
        addMessage(account, user, resource, text, true, stanzaId);
    }

    private void addMessage(AccountJid account, UserJid user, String resource, String text, boolean incoming, String stanzaId) {
        // A random UUID is the primary key, so each call adds a new row; two messages with the
        // same stanza id become two items.
        final MessageItem item = new MessageItem(UUID.randomUUID().toString());
        item.setAccount(bare(account));
        item.setUser(bare(user));
        item.setResource(resource);
        item.setText(text);
        item.setIncoming(incoming);
        // The local clock sets the order that getMessages sorts by and the time given to the
        // chatlog row.
        item.setTimestamp(System.currentTimeMillis());
        item.setStanzaId(stanzaId);
        // Written under the same lock that guards getMessages and getOrCreateChat, so a query
        // never runs during this transaction on another thread.
        synchronized (this) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm r) {
                    r.copyToRealmOrUpdate(item);
                }
            });
        }
        // Runs after the write commits; the event comes last so listeners that re-query find the
        // new item.
        updateChatLogTime(user, item.getTimestamp());
        EventBus.getDefault().post(new NewMessageEvent());
    }

    /**
     * Sets the time of the user's chatlog row, if it has one, to the message's time.
     */
    private void updateChatLogTime(UserJid user, long time) {
        Localpart localpart = user.getJid().getLocalpartOrNull();
        if (localpart == null)
            return;
        // The number is the last eight digits of the local part, e.g. "z251911234567" gives
        // "251911234567" and then "11234567"; fewer than eight digits are used whole.
        String digits = localpart.toString().replaceAll("[\\D]", "");
        String lastDigits = digits.length() >= 8 ? digits.substring(digits.length() - 8) : digits;
        DBChatHistory db = new DBChatHistory(Application.getInstance());
        ChatLog chatLog = db.getOpenFireUserByNumber(lastDigits);
        // Only a chatlog result with a user name gets the new time and is saved back.
        if (chatLog.getUserName() != null) {
            chatLog.setTime(String.valueOf(time));
            db.add(chatLog);
        }
    }
}
