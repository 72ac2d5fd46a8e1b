/*
 * Stand-in for the Realm 3.x Java runtime (io.realm.internal.RealmObjectProxy), written for this
 * project. Implemented by the generated proxies, the managed forms of the model classes.
 */
package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

/**
 * A managed model object: its state names the Realm and the row it reads.
 */
public interface RealmObjectProxy {

    /**
     * Binds the proxy to the realm, row and column info of the thread's object context.
     */
    void realm$injectObjectContext();

    ProxyState<?> realmGet$proxyState();

    /**
     * The unmanaged copy made for one managed object, and the smallest depth it was reached at.
     */
    final class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
