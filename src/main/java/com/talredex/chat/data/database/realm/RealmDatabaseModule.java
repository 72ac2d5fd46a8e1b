package com.talredex.chat.data.database.realm;

import io.realm.annotations.RealmModule;

/**
 * The model classes of the main Realm; their mediator is io.realm.RealmDatabaseModuleMediator.
 */
@RealmModule(library = true, classes = {XabberAccountRealm.class, XMPPUserRealm.class, EmailRealm.class,
        DiscoveryInfoCache.class, SocialBindingRealm.class, AccountRealm.class, SyncStateRealm.class})
public class RealmDatabaseModule {
}
