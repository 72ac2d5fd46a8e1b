package com.talredex.chat.data.message;

/**
 * Posted on the default EventBus whenever a message is stored.
 */
public class NewMessageEvent {
}
