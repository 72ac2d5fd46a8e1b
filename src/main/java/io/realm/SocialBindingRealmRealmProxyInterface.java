package io.realm;

/**
 * The one field of SocialBindingRealm, its primary key id, has a realmGet$ and a realmSet$ method.
 */
public interface SocialBindingRealmRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
}
