package com.talredex.chat.data.roster;

import android.graphics.drawable.Drawable;

import com.talredex.chat.data.account.StatusMode;
import com.talredex.chat.data.entity.AccountJid;
import com.talredex.chat.data.entity.UserJid;

/* SKELETON: compile-only placeholder, replaced by its owner */
public class AbstractContact {
    protected final AccountJid account;
    protected final UserJid user;

    public AbstractContact(AccountJid account, UserJid user) {
        this.account = account;
        this.user = user;
    }

    public AccountJid getAccount() { return account; }
    public UserJid getUser() { return user; }
    public String getName() { return user.toString(); }
    public String getNameFromContacts(String phone) { return getName(); }
    public StatusMode getStatusMode() { return StatusMode.unavailable; }
    public String getStatusText() { return ""; }
    public Drawable getAvatar() { return null; }
    public Drawable getAvatarForContactList() { return null; }
}
