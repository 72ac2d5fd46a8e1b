package com.talredex.chat.data.roster;

import android.os.Handler;
import android.os.Looper;

import com.dalvorio.app.main.Application;
import com.talredex.chat.data.entity.AccountJid;
import com.talredex.chat.data.entity.UserJid;

import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.RosterEntry;
import org.jxmpp.jid.BareJid;
import org.jxmpp.stringprep.XmppStringprepException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The roster contacts of the accounts, as the XMPP service last loaded them, and the
 * notification of OnContactChangedListener when they change.
 */
public class RosterManager {
    private static final RosterManager instance = new RosterManager();

    private final Map<String, RosterContact> contacts = new ConcurrentHashMap<>();

    public static RosterManager getInstance() {
        return instance;
    }

    static String key(AccountJid account, BareJid user) {
        return account.getFullJid().asBareJid() + "|" + user;
    }

    /**
     * The roster contact with its presence, else a plain contact.
     */
    public AbstractContact getBestContact(AccountJid account, UserJid user) {
        RosterContact contact = contacts.get(key(account, user.getJid().asBareJid()));
        return contact != null ? contact : new AbstractContact(account, user);
    }

    /**
     * Replaces the account's contacts with the entries of the loaded roster and their presence.
     */
    public Collection<RosterContact> onRosterLoaded(AccountJid account, Roster roster) throws XmppStringprepException {
        Collection<RosterContact> loaded = new ArrayList<>();
        for (RosterEntry entry : roster.getEntries()) {
            RosterContact contact = new RosterContact(account, UserJid.from(entry.getJid().toString()), entry.getName());
            contact.setPresence(roster.getPresence(entry.getJid()));
            loaded.add(contact);
        }
        String prefix = account.getFullJid().asBareJid() + "|";
        for (Iterator<String> keys = contacts.keySet().iterator(); keys.hasNext(); ) {
            if (keys.next().startsWith(prefix))
                keys.remove();
        }
        for (RosterContact contact : loaded) {
            contacts.put(key(account, contact.getUser().getJid().asBareJid()), contact);
        }
        return loaded;
    }

    /**
     * Takes the roster's current presence of a contact and tells the listeners.
     */
    public void onPresenceChanged(AccountJid account, Roster roster, BareJid user) {
        RosterContact contact = contacts.get(key(account, user));
        if (contact == null)
            return;
        contact.setPresence(roster.getPresence(user));
        onContactsChanged(Collections.singletonList(contact));
    }

    /**
     * Tells the listeners that something shown of this contact (e.g. its chat state) changed.
     */
    public void onContactChanged(AccountJid account, UserJid user) {
        RosterContact contact = contacts.get(key(account, user.getJid().asBareJid()));
        onContactsChanged(contact == null ? Collections.<RosterContact>emptyList() : Collections.singletonList(contact));
    }

    /**
     * Calls every OnContactChangedListener on the main thread.
     */
    public void onContactsChanged(final Collection<RosterContact> changed) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (OnContactChangedListener listener : Application.getInstance().getUIListeners(OnContactChangedListener.class)) {
                    listener.onContactsChanged(changed);
                }
            }
        });
    }
}
