package com.talredex.chat.data.database.realm;

import io.realm.SocialBindingRealmRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A social-network binding of a chat account (a list element of XabberAccountRealm). Stored in the main Realm (RealmDatabaseModule).
 */
public class SocialBindingRealm extends RealmObject implements SocialBindingRealmRealmProxyInterface {

    @PrimaryKey
    private String id;

    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String value) {
        this.id = value;
    }
}
