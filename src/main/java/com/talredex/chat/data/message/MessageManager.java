package com.talredex.chat.data.message;

import com.talredex.chat.data.entity.AccountJid;
import com.talredex.chat.data.entity.UserJid;

/* SKELETON: compile-only placeholder, replaced by its owner */
public class MessageManager {
    private static final MessageManager instance = new MessageManager();
    public static MessageManager getInstance() { return instance; }
    public AbstractChat getOrCreateChat(AccountJid account, UserJid user) { return new AbstractChat(); }
    public boolean hasActiveChat(AccountJid account, UserJid user) { return false; }
    public void sendMessage(AccountJid account, UserJid user, String text) { }
}
