package io.realm;

/**
 * The one field of EmailRealm, its primary key id, has a realmGet$ and a realmSet$ method.
 */
public interface EmailRealmRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
}
