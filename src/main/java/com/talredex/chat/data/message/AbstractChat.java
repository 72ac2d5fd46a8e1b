package com.talredex.chat.data.message;

import com.talredex.chat.data.database.messagerealm.MessageItem;
import com.talredex.chat.data.entity.AccountJid;
import com.talredex.chat.data.entity.UserJid;

import io.realm.RealmResults;

/**
 * The chat of an account with one user; its messages are those stored in the message Realm.
 */
public class AbstractChat {
    private final AccountJid account;
    private final UserJid user;

    AbstractChat(AccountJid account, UserJid user) {
        this.account = account;
        this.user = user;
    }

    /**
     * The chat's messages, oldest first.
     */
    public RealmResults<MessageItem> getMessages() {
        return MessageManager.getInstance().getMessages(account, user);
    }

    /**
     * The newest message, or null for a chat without messages.
     */
    public MessageItem getLastMessage() {
        RealmResults<MessageItem> messages = getMessages();
        return messages.isEmpty() ? null : messages.last();
    }
}
