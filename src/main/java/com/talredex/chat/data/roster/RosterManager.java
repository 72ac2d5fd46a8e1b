package com.talredex.chat.data.roster;

import com.talredex.chat.data.entity.AccountJid;
import com.talredex.chat.data.entity.UserJid;

/* SKELETON: compile-only placeholder, replaced by its owner */
public class RosterManager {
    private static final RosterManager instance = new RosterManager();
    public static RosterManager getInstance() { return instance; }
    public AbstractContact getBestContact(AccountJid account, UserJid user) { return new AbstractContact(account, user); }
}
