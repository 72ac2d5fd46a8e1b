package com.talredex.chat.data.database.realm;

import io.realm.AccountRealmRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A stored chat account, keyed by id. Stored in the main Realm (RealmDatabaseModule).
 */
public class AccountRealm extends RealmObject implements AccountRealmRealmProxyInterface {

    @PrimaryKey
    private String id;

    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String value) {
        this.id = value;
    }
}
