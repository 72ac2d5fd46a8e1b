package com.talredex.chat.data.database.messagerealm;

import io.realm.annotations.RealmModule;

/**
 * The model class of the message Realm; its mediator is
 * io.realm.MessageRealmDatabaseModuleMediator.
 */
@RealmModule(library = true, classes = {MessageItem.class})
public class MessageRealmDatabaseModule {
}
