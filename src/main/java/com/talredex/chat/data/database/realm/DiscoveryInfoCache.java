package com.talredex.chat.data.database.realm;

import io.realm.DiscoveryInfoCacheRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Cached service-discovery information, keyed by id. Stored in the main Realm (RealmDatabaseModule).
 */
public class DiscoveryInfoCache extends RealmObject implements DiscoveryInfoCacheRealmProxyInterface {

    @PrimaryKey
    private String id;

    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String value) {
        this.id = value;
    }
}
