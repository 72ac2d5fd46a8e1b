package com.talredex.chat.data.database.realm;

import io.realm.EmailRealmRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * An e-mail address of a chat account (a list element of XabberAccountRealm). Stored in the main Realm (RealmDatabaseModule).
 */
public class EmailRealm extends RealmObject implements EmailRealmRealmProxyInterface {

    @PrimaryKey
    private String id;

    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String value) {
        this.id = value;
    }
}
