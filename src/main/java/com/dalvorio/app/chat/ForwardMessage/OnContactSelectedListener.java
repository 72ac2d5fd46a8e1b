package com.dalvorio.app.chat.ForwardMessage;

import com.dalvorio.app.chat.ChatItem;

/**
 * Told each time a chat's selection in the forward list flips.
 */
public interface OnContactSelectedListener {
    void sendData(ChatItem item);
}
