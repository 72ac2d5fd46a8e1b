package io.realm;

/**
 * The one field of XMPPUserRealm, its primary key id, has a realmGet$ and a realmSet$ method.
 */
public interface XMPPUserRealmRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
}
