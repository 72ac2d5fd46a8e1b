package io.realm;

/**
 * The one field of SyncStateRealm, its primary key id, has a realmGet$ and a realmSet$ method.
 */
public interface SyncStateRealmRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
}
