/*
 * Wraps a JID parsed from text for a chat contact; text form, equality and hash all come from the
 * wrapped JID.
 */
package com.talredex.chat.data.entity;

import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;

/**
 * The JID of a chat contact.
 */
public class UserJid {

    private final Jid jid;

    private UserJid(Jid jid) {
        this.jid = jid;
    }

    /**
     * Throws when the text is not a valid JID.
     */
    public static UserJid from(String text) throws XmppStringprepException {
        return new UserJid(JidCreate.from(text));
    }

    public Jid getJid() {
        return jid;
    }

    @Override
    public String toString() {
        return jid.toString();
    }

    @Override
    public boolean equals(Object o) {
        // Compares the whole JID, resource included, so "a@b/x" and "a@b" differ; MessageManager
        // turns both into the bare form to share one chat.
        return o instanceof UserJid && jid.equals(((UserJid) o).jid);
    }

    @Override
    public int hashCode() {
        return jid.hashCode();
    }
}
