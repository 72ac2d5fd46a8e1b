package com.talredex.chat.data.message;

import com.talredex.chat.data.database.messagerealm.MessageItem;

/* SKELETON: compile-only placeholder, replaced by its owner */
public class AbstractChat {
    public MessageItem getLastMessage() { return null; }
}
