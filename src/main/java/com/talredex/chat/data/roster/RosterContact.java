package com.talredex.chat.data.roster;

import android.text.TextUtils;

import com.talredex.chat.data.account.StatusMode;
import com.talredex.chat.data.entity.AccountJid;
import com.talredex.chat.data.entity.UserJid;

import org.jivesoftware.smack.packet.Presence;

/**
 * A roster entry of an account with the contact's current presence.
 */
public class RosterContact extends AbstractContact {

    private final String name;
    private volatile StatusMode statusMode = StatusMode.unavailable;
    private volatile String statusText = "";

    public RosterContact(AccountJid account, UserJid user, String name) {
        super(account, user);
        this.name = name;
    }

    /**
     * The roster name, else the JID's local part.
     */
    @Override
    public String getName() {
        return TextUtils.isEmpty(name) ? super.getName() : name;
    }

    @Override
    public StatusMode getStatusMode() {
        return statusMode;
    }

    @Override
    public String getStatusText() {
        return statusText;
    }

    /**
     * Takes the contact's best presence: unavailable is offline, an available presence gives
     * its mode (none means available) and its status text.
     */
    void setPresence(Presence presence) {
        statusText = presence.getStatus() == null ? "" : presence.getStatus();
        if (presence.getType() != Presence.Type.available) {
            statusMode = StatusMode.unavailable;
            return;
        }
        Presence.Mode mode = presence.getMode() == null ? Presence.Mode.available : presence.getMode();
        statusMode = StatusMode.valueOf(mode.name());
    }
}
