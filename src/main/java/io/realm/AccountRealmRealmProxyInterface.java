package io.realm;

/**
 * The one field of AccountRealm, its primary key id, has a realmGet$ and a realmSet$ method.
 */
public interface AccountRealmRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
}
