/*
 * Runs the chat connection inside a started service. Connecting, roster loads and the final
 * disconnect are all queued on one single-thread executor, so they never overlap and run in the
 * order queued. connect() stores the account and connection in volatile fields that other threads
 * read. Roster changes and messages arrive on Smack's threads: roster changes queue loadRoster,
 * messages go straight to the data layer, and loaded contacts reach the UI listeners on the main
 * thread.
 */
package com.dalvorio.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.dalvorio.app.contacts.utils.ContactUtils;
import com.dalvorio.app.contacts.utils.StoreContacts;
import com.dalvorio.app.main.Application;
import com.dalvorio.app.main.utils.ZemSettings;
import com.talredex.chat.ChatProfile;
import com.talredex.chat.contacts.ChatLog;
import com.talredex.chat.contacts.ContactModel;
import com.talredex.chat.contacts.ContactTransferListener;
import com.talredex.chat.contacts.DBChatHistory;
import com.talredex.chat.data.entity.AccountJid;
import com.talredex.chat.data.entity.UserJid;
import com.talredex.chat.data.extension.cs.ChatStateManager;
import com.talredex.chat.data.message.MessageManager;
import com.talredex.chat.data.roster.RosterContact;
import com.talredex.chat.data.roster.RosterManager;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.RosterListener;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.chatstates.packet.ChatStateExtension;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.parts.Localpart;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the chat account connected to the chat server with Smack and feeds the roster, presence,
 * chat states and incoming messages to the chat data layer. Server and account come from
 * ZemSettings: host and domain get_SipIp(), user getSipUser(), password getSipPass().
 */
public class XabberService extends Service {
    private static final String TAG = "XabberService";
    private static final int PORT = 5222;
    private static XabberService instance;

    /**
     * Connecting and roster loads run here, one after the other.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Null until connect() builds it. It is set even when connecting or logging in fails
     * afterwards, so a non-null value does not mean connected.
     */
    private volatile XMPPTCPConnection connection;
    private volatile AccountJid account;

    /**
     * The running service, or null while it is not running.
     */
    public static XabberService getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Android does not allow networking on the main thread, so the connection is made on the
        // executor.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                connect();
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Sticky, so the system restarts the service after killing it; the restart runs onCreate,
        // which connects again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Cleared first, so callers stop reaching this instance while it shuts down.
        instance = null;
        // Queued rather than run here, so it comes after any connect or roster load still pending.
        // shutdown lets queued tasks finish but accepts no new ones.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (connection != null)
                    connection.disconnect();
            }
        });
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public XMPPTCPConnection getConnection() {
        return connection;
    }

    public AccountJid getAccount() {
        return account;
    }

    /**
     * Hands a stanza to the connection; a stanza that cannot be sent is logged.
     */
    public void sendStanza(Stanza stanza) {
        try {
            // A connection that is null, not connected or failing throws here, and the stanza is
            // dropped after logging.
            connection.sendStanza(stanza);
        } catch (Exception e) {
            Log.e(TAG, "not sent: " + stanza.getStanzaId(), e);
        }
    }

    /**
     * Reloads the roster and writes the chatlog row of each entry whose number is a device
     * contact's, then tells the listeners. Runs after the connection is made.
     */
    public void fetchRoaster() {
        // Queued, not run on the calling thread, because roster callbacks come on Smack's threads.
        // Several quick changes each queue a full reload, and these run in turn.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                loadRoster();
            }
        });
    }

    private void connect() {
        ZemSettings settings = new ZemSettings(this);
        try {
            // The account is set before the listeners below are added, since presenceChanged and
            // onMessage pass it to the data layer.
            account = AccountJid.from(settings.getSipUser() + "@" + settings.get_SipIp());
            ChatProfile.getInstance().setChatAccount(account);
            XMPPTCPConnectionConfiguration config = XMPPTCPConnectionConfiguration.builder()
                    .setUsernameAndPassword(settings.getSipUser(), settings.getSipPass())
                    .setXmppDomain(settings.get_SipIp())
                    .setHost(settings.get_SipIp())
                    .setPort(PORT)
                    .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                    .build();
            connection = new XMPPTCPConnection(config);
            // Listeners are added before connecting, so roster pushes during login are not missed.
            // Entries reported then queue loadRoster behind this still-running task, so the load
            // runs once login has finished.
            final Roster roster = Roster.getInstanceFor(connection);
            roster.addRosterListener(new RosterListener() {
                @Override
                public void entriesAdded(Collection<Jid> addresses) {
                    fetchRoaster();
                }

                @Override
                public void entriesUpdated(Collection<Jid> addresses) {
                    fetchRoaster();
                }

                @Override
                public void entriesDeleted(Collection<Jid> addresses) {
                    fetchRoaster();
                }

                @Override
                public void presenceChanged(Presence presence) {
                    // Presence needs no reload. Only the sender's bare JID, without resource, is
                    // passed along with the current roster.
                    RosterManager.getInstance().onPresenceChanged(account, roster, presence.getFrom().asBareJid());
                }
            });
            connection.addSyncStanzaListener(new StanzaListener() {
                @Override
                public void processStanza(Stanza stanza) {
                    // The cast holds because the filter passes only message stanzas of normal or
                    // chat type. Sync listeners are called one at a time, in arrival order.
                    onMessage((Message) stanza);
                }
            }, MessageTypeFilter.NORMAL_OR_CHAT);
            // connect() returns the same connection, so login follows on it with the configured
            // user and password. A failure in either step ends in the catch below.
            connection.connect().login();
        } catch (Exception e) {
            Log.e(TAG, "cannot connect to the chat server " + settings.get_SipIp(), e);
        }
    }

    /**
     * A chat state goes to ChatStateManager, a body to MessageManager.
     */
    private void onMessage(Message message) {
        if (message.getFrom() == null)
            return;
        try {
            // The bare JID drops the resource, so all of a user's devices map to one chat user.
            // The resource is passed separately along with a body.
            UserJid user = UserJid.from(message.getFrom().asBareJid().toString());
            ExtensionElement chatState = message.getExtension(ChatStateExtension.NAMESPACE);
            // A chat state and a body are checked separately, so a message carrying both feeds
            // both managers.
            if (chatState instanceof ChatStateExtension)
                ChatStateManager.getInstance().onChatState(account, user, ((ChatStateExtension) chatState).getChatState());
            if (!TextUtils.isEmpty(message.getBody())) {
                String resource = message.getFrom().hasResource() ? message.getFrom().getResourceOrThrow().toString() : null;
                MessageManager.getInstance().onMessageReceived(account, user, resource, message.getBody(), message.getStanzaId());
            }
        } catch (Exception e) {
            Log.e(TAG, "message not taken: " + message.getStanzaId(), e);
        }
    }

    /**
     * The last 8 digits of a number, or all its digits when it has fewer.
     */
    private static String lastDigits(String number) {
        String digits = number.replaceAll("[\\D]", "");
        // Example: "+1 (555) 123-4567" gives the digits 15551234567 and then 51234567, while
        // "12-34" gives 1234. Matching on this tail lets numbers with and without a country code
        // meet.
        return digits.length() >= 8 ? digits.substring(digits.length() - 8) : digits;
    }

    private void loadRoster() {
        // A load queued before login finished, or after it failed, does nothing.
        if (connection == null || !connection.isAuthenticated())
            return;
        try {
            Set<String> deviceNumbers = new HashSet<>();
            for (StoreContacts contact : new ContactModel().getAllContacts(this)) {
                deviceNumbers.add(lastDigits(contact.getContactNumber()));
            }
            Roster roster = Roster.getInstanceFor(connection);
            // Blocks this executor thread until the server's roster arrives.
            roster.reloadAndWait();
            Collection<RosterContact> contacts = RosterManager.getInstance().onRosterLoaded(account, roster);
            DBChatHistory db = new DBChatHistory(this);
            for (RosterContact contact : contacts) {
                Localpart localpart = contact.getUser().getJid().getLocalpartOrNull();
                // The phone number is the digits of the JID's localpart. An entry with no
                // localpart, no digits or no matching device contact is skipped.
                String number = localpart == null ? "" : localpart.toString().replaceAll("[\\D]", "");
                if (number.isEmpty() || !deviceNumbers.contains(lastDigits(number)))
                    continue;
                // Looked up by the same 8-digit tail that setUserNumber stores below.
                ChatLog chatLog = db.getOpenFireUserByNumber(lastDigits(number));
                // A new row starts at now; an existing one keeps its last activity.
                if (chatLog.getUserName() == null)
                    chatLog.setTime(String.valueOf(System.currentTimeMillis()));
                chatLog.setUserName(contact.getUser().toString());
                chatLog.setAccountID(account.toString());
                chatLog.setUserNumber(lastDigits(number));
                chatLog.setPhoneNumber(number);
                db.add(chatLog);
            }
            ContactUtils contactUtils = ContactUtils.getInstance(this);
            contactUtils.updateRosterContacts();
            final ArrayList<StoreContacts> loadedContacts = contactUtils.getLoadedContacts();
            // Listeners update views, so they are called on the main thread. The contact list they
            // get is taken here, on the executor thread, beforehand.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    for (ContactTransferListener listener : Application.getInstance().getUIListeners(ContactTransferListener.class)) {
                        listener.updateView(loadedContacts);
                    }
                }
            });
            RosterManager.getInstance().onContactsChanged(contacts);
        } catch (Exception e) {
            // Any failure, including a connection dropped during the reload, abandons the whole
            // load. The next roster change queues another.
            Log.e(TAG, "roster not loaded", e);
        }
    }
}
