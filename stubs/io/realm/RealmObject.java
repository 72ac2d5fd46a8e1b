/*
 * Stand-in for the Realm 3.x Java runtime (io.realm.RealmObject), written for this project.
 * Base of the model classes. Its constructor binds a proxy (a managed object) to the row of the
 * thread's object context before the proxy's own constructor runs.
 */
package io.realm;

import io.realm.internal.RealmObjectProxy;

/**
 * A model class whose managed objects are proxies of it.
 */
public abstract class RealmObject implements RealmModel {

    protected RealmObject() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * An unmanaged object is always valid; a managed one while its Realm instance is open.
     */
    public static <E extends RealmModel> boolean isValid(E object) {
        if (object instanceof RealmObjectProxy) {
            ProxyState<?> proxyState = ((RealmObjectProxy) object).realmGet$proxyState();
            return proxyState.getRow$realm() != null && !proxyState.getRealm$realm().isClosed();
        }
        return true;
    }
}
