package com.talredex.chat.data.roster;

import com.talredex.chat.data.entity.AccountJid;
import com.talredex.chat.data.entity.UserJid;

/* SKELETON: compile-only placeholder, replaced by its owner */
public class RosterContact extends AbstractContact {
    public RosterContact(AccountJid account, UserJid user) {
        super(account, user);
    }
}
