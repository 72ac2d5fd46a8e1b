package com.talredex.chat.data.entity;

import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;

/**
 * The JID of the user's own chat account.
 */
public class AccountJid {

    private final Jid jid;

    private AccountJid(Jid jid) {
        this.jid = jid;
    }

    /**
     * Throws when the text is not a valid JID.
     */
    public static AccountJid from(String text) throws XmppStringprepException {
        return new AccountJid(JidCreate.from(text));
    }

    public Jid getFullJid() {
        return jid;
    }

    @Override
    public String toString() {
        return jid.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AccountJid && jid.equals(((AccountJid) o).jid);
    }

    @Override
    public int hashCode() {
        return jid.hashCode();
    }
}
