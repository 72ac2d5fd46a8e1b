package com.talredex.chat.data.database.realm;

import io.realm.SyncStateRealmRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The synchronisation state of one item, keyed by id. Stored in the main Realm (RealmDatabaseModule).
 */
public class SyncStateRealm extends RealmObject implements SyncStateRealmRealmProxyInterface {

    @PrimaryKey
    private String id;

    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String value) {
        this.id = value;
    }
}
