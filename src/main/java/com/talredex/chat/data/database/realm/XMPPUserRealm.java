package com.talredex.chat.data.database.realm;

import io.realm.XMPPUserRealmRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A chat user of a chat account (a list element of XabberAccountRealm). Stored in the main Realm (RealmDatabaseModule).
 */
public class XMPPUserRealm extends RealmObject implements XMPPUserRealmRealmProxyInterface {

    @PrimaryKey
    private String id;

    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String value) {
        this.id = value;
    }
}
