package com.talredex.chat.data.extension.cs;

import com.talredex.chat.data.entity.AccountJid;
import com.talredex.chat.data.entity.UserJid;

import org.jivesoftware.smackx.chatstates.ChatState;

/* SKELETON: compile-only placeholder, replaced by its owner */
public class ChatStateManager {
    private static final ChatStateManager instance = new ChatStateManager();
    public static ChatStateManager getInstance() { return instance; }
    public ChatState getChatState(AccountJid account, UserJid user) { return null; }
}
