package com.talredex.chat.data.extension.cs;

import com.talredex.chat.data.entity.AccountJid;
import com.talredex.chat.data.entity.UserJid;
import com.talredex.chat.data.roster.RosterManager;

import org.jivesoftware.smackx.chatstates.ChatState;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The last chat state (XEP-0085) each user sent to an account.
 */
public class ChatStateManager {
    private static final ChatStateManager instance = new ChatStateManager();

    private final Map<String, ChatState> chatStates = new ConcurrentHashMap<>();

    public static ChatStateManager getInstance() {
        return instance;
    }

    private static String key(AccountJid account, UserJid user) {
        return account.getFullJid().asBareJid() + "|" + user.getJid().asBareJid();
    }

    /**
     * The last chat state from that user, or null when none came.
     */
    public ChatState getChatState(AccountJid account, UserJid user) {
        return chatStates.get(key(account, user));
    }

    /**
     * Keeps a chat state the user sent and tells the contact listeners.
     */
    public void onChatState(AccountJid account, UserJid user, ChatState chatState) {
        chatStates.put(key(account, user), chatState);
        RosterManager.getInstance().onContactChanged(account, user);
    }
}
