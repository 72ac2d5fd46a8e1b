package io.realm;

/**
 * The one field of DiscoveryInfoCache, its primary key id, has a realmGet$ and a realmSet$ method.
 */
public interface DiscoveryInfoCacheRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
}
