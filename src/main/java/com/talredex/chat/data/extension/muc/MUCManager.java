package com.talredex.chat.data.extension.muc;

import com.talredex.chat.data.entity.AccountJid;
import com.talredex.chat.data.entity.UserJid;

/* SKELETON: compile-only placeholder, replaced by its owner */
public class MUCManager {
    private static final MUCManager instance = new MUCManager();
    public static MUCManager getInstance() { return instance; }
    public boolean isMucPrivateChat(AccountJid account, UserJid user) { return false; }
}
