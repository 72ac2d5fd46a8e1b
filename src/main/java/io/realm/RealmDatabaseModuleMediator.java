/*
 * Routes each per-model operation of the Realm library to the proxy class of one of seven fixed
 * model classes. Every dispatch method compares a class against each of the seven in turn with
 * equals, calls the matching proxy's static method, and throws getMissingProxyClassException when
 * none matches. The class comes either from the caller or, for methods given an object, from that
 * object (its superclass when it is a RealmObjectProxy). The model set is built once in the static
 * initializer and shared read-only through getModelClasses. newInstance is the one method with
 * shared state: it fills an object context before building a proxy and clears it on every exit.
 */
package io.realm;

import io.realm.annotations.RealmModule;

/**
 * The RealmModule annotation marks this class as a Realm module; the set of classes it serves is
 * the one built in the static block below.
 */
@RealmModule
@SuppressWarnings("cast")
class RealmDatabaseModuleMediator extends io.realm.internal.RealmProxyMediator {

    /**
     * Holds exactly the seven model classes that the dispatch methods below test for. Adding a
     * model means adding it here and adding a matching branch to every method, or calls for that
     * class end in the missing-proxy exception.
     */
    private static final java.util.Set<java.lang.Class<? extends io.realm.RealmModel>> MODEL_CLASSES;
    static {
        // Initial capacity 7 matches the seven classes added below. The set is filled through this
        // local reference before being published.
        java.util.Set<java.lang.Class<? extends io.realm.RealmModel>> modelClasses = new java.util.HashSet<java.lang.Class<? extends io.realm.RealmModel>>(7);
        modelClasses.add(com.talredex.chat.data.database.realm.XabberAccountRealm.class);
        modelClasses.add(com.talredex.chat.data.database.realm.XMPPUserRealm.class);
        modelClasses.add(com.talredex.chat.data.database.realm.EmailRealm.class);
        modelClasses.add(com.talredex.chat.data.database.realm.DiscoveryInfoCache.class);
        modelClasses.add(com.talredex.chat.data.database.realm.SocialBindingRealm.class);
        modelClasses.add(com.talredex.chat.data.database.realm.AccountRealm.class);
        modelClasses.add(com.talredex.chat.data.database.realm.SyncStateRealm.class);
        // Only this unmodifiable view is stored, and the local set is not kept anywhere else, so
        // the published set can't change after class initialization. Any add or remove on it
        // throws UnsupportedOperationException.
        MODEL_CLASSES = java.util.Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Returns the table name held by the proxy of clazz. Matching uses equals on the exact class,
     * so only the seven model classes themselves match. A proxy class or a subclass passed here
     * falls through to the exception.
     */
    @Override
    public java.lang.String getTableName(java.lang.Class<? extends io.realm.RealmModel> clazz) {
        // checkClass runs before any comparison, so its result on an unsupported class comes
        // first.
        checkClass(clazz);

        if (clazz.equals(com.talredex.chat.data.database.realm.XabberAccountRealm.class)) {
            return io.realm.XabberAccountRealmRealmProxy.getTableName();
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.XMPPUserRealm.class)) {
            return io.realm.XMPPUserRealmRealmProxy.getTableName();
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.EmailRealm.class)) {
            return io.realm.EmailRealmRealmProxy.getTableName();
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.DiscoveryInfoCache.class)) {
            return io.realm.DiscoveryInfoCacheRealmProxy.getTableName();
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.SocialBindingRealm.class)) {
            return io.realm.SocialBindingRealmRealmProxy.getTableName();
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.AccountRealm.class)) {
            return io.realm.AccountRealmRealmProxy.getTableName();
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.SyncStateRealm.class)) {
            return io.realm.SyncStateRealmRealmProxy.getTableName();
        }
        // Reached only when clazz equals none of the seven. The method throws rather than
        // returning null, so a caller never receives a null table name.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Creates an empty proxy for clazz bound to a row. The proxy constructors take no arguments,
     * so the realm, row, column info, default-value flag and excluded field names reach the new
     * object only through the object context set just before construction. excludeFields is passed
     * as given, so a null list goes into the context unchanged.
     */
    @Override
    public <E extends io.realm.RealmModel> E newInstance(java.lang.Class<E> clazz, java.lang.Object baseRealm, io.realm.internal.Row row, io.realm.internal.ColumnInfo columnInfo, boolean acceptDefaultValue, java.util.List<java.lang.String> excludeFields) {
        // Fetched before the try, so the finally block clears the same context object that the set
        // call filled.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives typed as Object and is cast to BaseRealm here. Any other type
            // fails with ClassCastException before a proxy exists, and the context is still
            // cleared by the finally block.
            objectContext.set((BaseRealm) baseRealm, row, (io.realm.internal.ColumnInfo) columnInfo, acceptDefaultValue, (java.util.List<java.lang.String>) excludeFields);
            // Runs after the context is set. If it throws, the finally block still clears the
            // context.
            checkClass(clazz);

            if (clazz.equals(com.talredex.chat.data.database.realm.XabberAccountRealm.class)) {
                // The proxy is a subclass of the model class, so clazz.cast succeeds and returns
                // it typed as E.
                return clazz.cast(new io.realm.XabberAccountRealmRealmProxy());
            }
            if (clazz.equals(com.talredex.chat.data.database.realm.XMPPUserRealm.class)) {
                return clazz.cast(new io.realm.XMPPUserRealmRealmProxy());
            }
            if (clazz.equals(com.talredex.chat.data.database.realm.EmailRealm.class)) {
                return clazz.cast(new io.realm.EmailRealmRealmProxy());
            }
            if (clazz.equals(com.talredex.chat.data.database.realm.DiscoveryInfoCache.class)) {
                return clazz.cast(new io.realm.DiscoveryInfoCacheRealmProxy());
            }
            if (clazz.equals(com.talredex.chat.data.database.realm.SocialBindingRealm.class)) {
                return clazz.cast(new io.realm.SocialBindingRealmRealmProxy());
            }
            if (clazz.equals(com.talredex.chat.data.database.realm.AccountRealm.class)) {
                return clazz.cast(new io.realm.AccountRealmRealmProxy());
            }
            if (clazz.equals(com.talredex.chat.data.database.realm.SyncStateRealm.class)) {
                return clazz.cast(new io.realm.SyncStateRealmRealmProxy());
            }
            // This throw also passes through the finally block, so the context is cleared on
            // success and on both failure paths.
            throw getMissingProxyClassException(clazz);
        } finally {
            // Clearing on every exit keeps the row and realm of this call from remaining in the
            // context. A later newInstance on the same context therefore starts only from its own
            // set call.
            objectContext.clear();
        }
    }

    /**
     * Returns the same unmodifiable instance on every call. Callers can read it but not change it.
     */
    @Override
    public java.util.Set<java.lang.Class<? extends io.realm.RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies or updates obj through its model's proxy and returns the proxy's result cast to E.
     * The update flag and the cache map are handed on unchanged. The map is passed by reference,
     * so any entries the proxy adds are visible to the caller afterward, and one map can span
     * several calls.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <E extends io.realm.RealmModel> E copyOrUpdate(io.realm.Realm realm, E obj, boolean update, java.util.Map<io.realm.RealmModel, io.realm.internal.RealmObjectProxy> cache) {
        // Proxies subclass the model class, so resolve the model class itself
        java.lang.Class clazz = (obj instanceof io.realm.internal.RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        // clazz is a raw Class, so clazz.cast yields Object. The unchecked cast to E, covered by
        // the SuppressWarnings above, is what gives the result its type.
        if (clazz.equals(com.talredex.chat.data.database.realm.XabberAccountRealm.class)) {
            return (E) clazz.cast(io.realm.XabberAccountRealmRealmProxy.copyOrUpdate(realm, (com.talredex.chat.data.database.realm.XabberAccountRealm) obj, update, cache));
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.XMPPUserRealm.class)) {
            return (E) clazz.cast(io.realm.XMPPUserRealmRealmProxy.copyOrUpdate(realm, (com.talredex.chat.data.database.realm.XMPPUserRealm) obj, update, cache));
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.EmailRealm.class)) {
            return (E) clazz.cast(io.realm.EmailRealmRealmProxy.copyOrUpdate(realm, (com.talredex.chat.data.database.realm.EmailRealm) obj, update, cache));
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.DiscoveryInfoCache.class)) {
            return (E) clazz.cast(io.realm.DiscoveryInfoCacheRealmProxy.copyOrUpdate(realm, (com.talredex.chat.data.database.realm.DiscoveryInfoCache) obj, update, cache));
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.SocialBindingRealm.class)) {
            return (E) clazz.cast(io.realm.SocialBindingRealmRealmProxy.copyOrUpdate(realm, (com.talredex.chat.data.database.realm.SocialBindingRealm) obj, update, cache));
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.AccountRealm.class)) {
            return (E) clazz.cast(io.realm.AccountRealmRealmProxy.copyOrUpdate(realm, (com.talredex.chat.data.database.realm.AccountRealm) obj, update, cache));
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.SyncStateRealm.class)) {
            return (E) clazz.cast(io.realm.SyncStateRealmRealmProxy.copyOrUpdate(realm, (com.talredex.chat.data.database.realm.SyncStateRealm) obj, update, cache));
        }
        // An unmanaged instance of a subclass of a model class reports that subclass from
        // getClass. It equals none of the seven and ends here.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns the constant true on every call. Nothing in this class depends on or changes that
     * value.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }

    /**
     * Inserts one object through its proxy and returns nothing, so the caller gets no managed copy
     * back. The cache maps model objects to Long values; the same map goes to the proxy, so
     * entries it records stay visible to the caller.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void insert(io.realm.Realm realm, io.realm.RealmModel object, java.util.Map<io.realm.RealmModel,java.lang.Long> cache) {
        // A null object fails here with NullPointerException, because instanceof is false for null
        // and the object's getClass is then called on it.
        java.lang.Class clazz = (object instanceof io.realm.internal.RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(com.talredex.chat.data.database.realm.XabberAccountRealm.class)) {
            io.realm.XabberAccountRealmRealmProxy.insert(realm, (com.talredex.chat.data.database.realm.XabberAccountRealm) object, cache);
        } else if (clazz.equals(com.talredex.chat.data.database.realm.XMPPUserRealm.class)) {
            io.realm.XMPPUserRealmRealmProxy.insert(realm, (com.talredex.chat.data.database.realm.XMPPUserRealm) object, cache);
        } else if (clazz.equals(com.talredex.chat.data.database.realm.EmailRealm.class)) {
            io.realm.EmailRealmRealmProxy.insert(realm, (com.talredex.chat.data.database.realm.EmailRealm) object, cache);
        } else if (clazz.equals(com.talredex.chat.data.database.realm.DiscoveryInfoCache.class)) {
            io.realm.DiscoveryInfoCacheRealmProxy.insert(realm, (com.talredex.chat.data.database.realm.DiscoveryInfoCache) object, cache);
        } else if (clazz.equals(com.talredex.chat.data.database.realm.SocialBindingRealm.class)) {
            io.realm.SocialBindingRealmRealmProxy.insert(realm, (com.talredex.chat.data.database.realm.SocialBindingRealm) object, cache);
        } else if (clazz.equals(com.talredex.chat.data.database.realm.AccountRealm.class)) {
            io.realm.AccountRealmRealmProxy.insert(realm, (com.talredex.chat.data.database.realm.AccountRealm) object, cache);
        } else if (clazz.equals(com.talredex.chat.data.database.realm.SyncStateRealm.class)) {
            io.realm.SyncStateRealmRealmProxy.insert(realm, (com.talredex.chat.data.database.realm.SyncStateRealm) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection using the class of the first element only. That element picks the
     * proxy and is inserted on its own, then the rest of the same iterator goes to that proxy's
     * iterator-based insert. Example: three objects of one model class give one single insert for
     * the first and one iterator call covering the second and third. An empty collection does
     * nothing and throws nothing.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void insert(io.realm.Realm realm, java.util.Collection<? extends io.realm.RealmModel> objects) {
        // One iterator serves both steps. Reading the first element advances it, so the iterator
        // handed on later starts at the second element.
        java.util.Iterator<? extends io.realm.RealmModel> iterator = objects.iterator();
        // Stays null for an empty collection, where it is never read.
        java.lang.Class clazz = null;
        if (iterator.hasNext()) {
            io.realm.RealmModel first = iterator.next();
            // Created only for non-empty input and sized to the whole collection. The single
            // insert and the iterator insert share this map, so entries recorded for the first
            // element are present while the rest are inserted.
            java.util.Map<io.realm.RealmModel,java.lang.Long> cache = new java.util.HashMap<io.realm.RealmModel,java.lang.Long>(objects.size());
            // Later elements are not checked against this class here. A collection that mixes
            // model classes is not split by class.
            clazz = (first instanceof io.realm.internal.RealmObjectProxy) ? first.getClass().getSuperclass() : first.getClass();

            if (clazz.equals(com.talredex.chat.data.database.realm.XabberAccountRealm.class)) {
                io.realm.XabberAccountRealmRealmProxy.insert(realm, (com.talredex.chat.data.database.realm.XabberAccountRealm) first, cache);
            } else if (clazz.equals(com.talredex.chat.data.database.realm.XMPPUserRealm.class)) {
                io.realm.XMPPUserRealmRealmProxy.insert(realm, (com.talredex.chat.data.database.realm.XMPPUserRealm) first, cache);
            } else if (clazz.equals(com.talredex.chat.data.database.realm.EmailRealm.class)) {
                io.realm.EmailRealmRealmProxy.insert(realm, (com.talredex.chat.data.database.realm.EmailRealm) first, cache);
            } else if (clazz.equals(com.talredex.chat.data.database.realm.DiscoveryInfoCache.class)) {
                io.realm.DiscoveryInfoCacheRealmProxy.insert(realm, (com.talredex.chat.data.database.realm.DiscoveryInfoCache) first, cache);
            } else if (clazz.equals(com.talredex.chat.data.database.realm.SocialBindingRealm.class)) {
                io.realm.SocialBindingRealmRealmProxy.insert(realm, (com.talredex.chat.data.database.realm.SocialBindingRealm) first, cache);
            } else if (clazz.equals(com.talredex.chat.data.database.realm.AccountRealm.class)) {
                io.realm.AccountRealmRealmProxy.insert(realm, (com.talredex.chat.data.database.realm.AccountRealm) first, cache);
            } else if (clazz.equals(com.talredex.chat.data.database.realm.SyncStateRealm.class)) {
                io.realm.SyncStateRealmRealmProxy.insert(realm, (com.talredex.chat.data.database.realm.SyncStateRealm) first, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Skipped for a one-element collection, so the iterator-based insert is called only
            // when at least one element remains.
            if (iterator.hasNext()) {
                if (clazz.equals(com.talredex.chat.data.database.realm.XabberAccountRealm.class)) {
                    // A generic cast on an iterator checks nothing at runtime; elements are typed
                    // only when the proxy reads them.
                    io.realm.XabberAccountRealmRealmProxy.insert(realm, (java.util.Iterator<com.talredex.chat.data.database.realm.XabberAccountRealm>) iterator, cache);
                } else if (clazz.equals(com.talredex.chat.data.database.realm.XMPPUserRealm.class)) {
                    io.realm.XMPPUserRealmRealmProxy.insert(realm, (java.util.Iterator<com.talredex.chat.data.database.realm.XMPPUserRealm>) iterator, cache);
                } else if (clazz.equals(com.talredex.chat.data.database.realm.EmailRealm.class)) {
                    io.realm.EmailRealmRealmProxy.insert(realm, (java.util.Iterator<com.talredex.chat.data.database.realm.EmailRealm>) iterator, cache);
                } else if (clazz.equals(com.talredex.chat.data.database.realm.DiscoveryInfoCache.class)) {
                    io.realm.DiscoveryInfoCacheRealmProxy.insert(realm, (java.util.Iterator<com.talredex.chat.data.database.realm.DiscoveryInfoCache>) iterator, cache);
                } else if (clazz.equals(com.talredex.chat.data.database.realm.SocialBindingRealm.class)) {
                    io.realm.SocialBindingRealmRealmProxy.insert(realm, (java.util.Iterator<com.talredex.chat.data.database.realm.SocialBindingRealm>) iterator, cache);
                } else if (clazz.equals(com.talredex.chat.data.database.realm.AccountRealm.class)) {
                    io.realm.AccountRealmRealmProxy.insert(realm, (java.util.Iterator<com.talredex.chat.data.database.realm.AccountRealm>) iterator, cache);
                } else if (clazz.equals(com.talredex.chat.data.database.realm.SyncStateRealm.class)) {
                    io.realm.SyncStateRealmRealmProxy.insert(realm, (java.util.Iterator<com.talredex.chat.data.database.realm.SyncStateRealm>) iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same routing and null behavior as the single-object insert, but calls each proxy's
     * insertOrUpdate. Whether a row is added or an existing one is changed is decided inside the
     * proxy.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void insertOrUpdate(Realm realm, io.realm.RealmModel object, java.util.Map<io.realm.RealmModel,java.lang.Long> cache) {
        java.lang.Class clazz = (object instanceof io.realm.internal.RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(com.talredex.chat.data.database.realm.XabberAccountRealm.class)) {
            io.realm.XabberAccountRealmRealmProxy.insertOrUpdate(realm, (com.talredex.chat.data.database.realm.XabberAccountRealm) object, cache);
        } else if (clazz.equals(com.talredex.chat.data.database.realm.XMPPUserRealm.class)) {
            io.realm.XMPPUserRealmRealmProxy.insertOrUpdate(realm, (com.talredex.chat.data.database.realm.XMPPUserRealm) object, cache);
        } else if (clazz.equals(com.talredex.chat.data.database.realm.EmailRealm.class)) {
            io.realm.EmailRealmRealmProxy.insertOrUpdate(realm, (com.talredex.chat.data.database.realm.EmailRealm) object, cache);
        } else if (clazz.equals(com.talredex.chat.data.database.realm.DiscoveryInfoCache.class)) {
            io.realm.DiscoveryInfoCacheRealmProxy.insertOrUpdate(realm, (com.talredex.chat.data.database.realm.DiscoveryInfoCache) object, cache);
        } else if (clazz.equals(com.talredex.chat.data.database.realm.SocialBindingRealm.class)) {
            io.realm.SocialBindingRealmRealmProxy.insertOrUpdate(realm, (com.talredex.chat.data.database.realm.SocialBindingRealm) object, cache);
        } else if (clazz.equals(com.talredex.chat.data.database.realm.AccountRealm.class)) {
            io.realm.AccountRealmRealmProxy.insertOrUpdate(realm, (com.talredex.chat.data.database.realm.AccountRealm) object, cache);
        } else if (clazz.equals(com.talredex.chat.data.database.realm.SyncStateRealm.class)) {
            io.realm.SyncStateRealmRealmProxy.insertOrUpdate(realm, (com.talredex.chat.data.database.realm.SyncStateRealm) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Follows the collection insert step for step, but calls insertOrUpdate. The first element
     * picks the proxy and is handled alone, then the remaining iterator goes to that proxy with
     * the same cache. An empty collection is a no-op.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void insertOrUpdate(Realm realm, java.util.Collection<? extends io.realm.RealmModel> objects) {
        java.util.Iterator<? extends io.realm.RealmModel> iterator = objects.iterator();
        java.lang.Class clazz = null;
        if (iterator.hasNext()) {
            io.realm.RealmModel first = iterator.next();
            // objects.size() is read after the first next() but still counts the whole collection,
            // including the element already taken.
            java.util.Map<io.realm.RealmModel,java.lang.Long> cache = new java.util.HashMap<io.realm.RealmModel,java.lang.Long>(objects.size());
            clazz = (first instanceof io.realm.internal.RealmObjectProxy) ? first.getClass().getSuperclass() : first.getClass();

            if (clazz.equals(com.talredex.chat.data.database.realm.XabberAccountRealm.class)) {
                io.realm.XabberAccountRealmRealmProxy.insertOrUpdate(realm, (com.talredex.chat.data.database.realm.XabberAccountRealm) first, cache);
            } else if (clazz.equals(com.talredex.chat.data.database.realm.XMPPUserRealm.class)) {
                io.realm.XMPPUserRealmRealmProxy.insertOrUpdate(realm, (com.talredex.chat.data.database.realm.XMPPUserRealm) first, cache);
            } else if (clazz.equals(com.talredex.chat.data.database.realm.EmailRealm.class)) {
                io.realm.EmailRealmRealmProxy.insertOrUpdate(realm, (com.talredex.chat.data.database.realm.EmailRealm) first, cache);
            } else if (clazz.equals(com.talredex.chat.data.database.realm.DiscoveryInfoCache.class)) {
                io.realm.DiscoveryInfoCacheRealmProxy.insertOrUpdate(realm, (com.talredex.chat.data.database.realm.DiscoveryInfoCache) first, cache);
            } else if (clazz.equals(com.talredex.chat.data.database.realm.SocialBindingRealm.class)) {
                io.realm.SocialBindingRealmRealmProxy.insertOrUpdate(realm, (com.talredex.chat.data.database.realm.SocialBindingRealm) first, cache);
            } else if (clazz.equals(com.talredex.chat.data.database.realm.AccountRealm.class)) {
                io.realm.AccountRealmRealmProxy.insertOrUpdate(realm, (com.talredex.chat.data.database.realm.AccountRealm) first, cache);
            } else if (clazz.equals(com.talredex.chat.data.database.realm.SyncStateRealm.class)) {
                io.realm.SyncStateRealmRealmProxy.insertOrUpdate(realm, (com.talredex.chat.data.database.realm.SyncStateRealm) first, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // With one element the method ends after the first call, and the iterator variant is
            // never reached.
            if (iterator.hasNext()) {
                if (clazz.equals(com.talredex.chat.data.database.realm.XabberAccountRealm.class)) {
                    io.realm.XabberAccountRealmRealmProxy.insertOrUpdate(realm, (java.util.Iterator<com.talredex.chat.data.database.realm.XabberAccountRealm>) iterator, cache);
                } else if (clazz.equals(com.talredex.chat.data.database.realm.XMPPUserRealm.class)) {
                    io.realm.XMPPUserRealmRealmProxy.insertOrUpdate(realm, (java.util.Iterator<com.talredex.chat.data.database.realm.XMPPUserRealm>) iterator, cache);
                } else if (clazz.equals(com.talredex.chat.data.database.realm.EmailRealm.class)) {
                    io.realm.EmailRealmRealmProxy.insertOrUpdate(realm, (java.util.Iterator<com.talredex.chat.data.database.realm.EmailRealm>) iterator, cache);
                } else if (clazz.equals(com.talredex.chat.data.database.realm.DiscoveryInfoCache.class)) {
                    io.realm.DiscoveryInfoCacheRealmProxy.insertOrUpdate(realm, (java.util.Iterator<com.talredex.chat.data.database.realm.DiscoveryInfoCache>) iterator, cache);
                } else if (clazz.equals(com.talredex.chat.data.database.realm.SocialBindingRealm.class)) {
                    io.realm.SocialBindingRealmRealmProxy.insertOrUpdate(realm, (java.util.Iterator<com.talredex.chat.data.database.realm.SocialBindingRealm>) iterator, cache);
                } else if (clazz.equals(com.talredex.chat.data.database.realm.AccountRealm.class)) {
                    io.realm.AccountRealmRealmProxy.insertOrUpdate(realm, (java.util.Iterator<com.talredex.chat.data.database.realm.AccountRealm>) iterator, cache);
                } else if (clazz.equals(com.talredex.chat.data.database.realm.SyncStateRealm.class)) {
                    io.realm.SyncStateRealmRealmProxy.insertOrUpdate(realm, (java.util.Iterator<com.talredex.chat.data.database.realm.SyncStateRealm>) iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates or updates one object of clazz from a JSONObject through the matching proxy and
     * passes update through unchanged. The model class comes from clazz and is never read from the
     * JSON. JSONException from the proxy propagates to the caller.
     */
    @Override
    public <E extends io.realm.RealmModel> E createOrUpdateUsingJsonObject(java.lang.Class<E> clazz, io.realm.Realm realm, org.json.JSONObject json, boolean update)
        throws org.json.JSONException {
        checkClass(clazz);

        if (clazz.equals(com.talredex.chat.data.database.realm.XabberAccountRealm.class)) {
            return clazz.cast(io.realm.XabberAccountRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.XMPPUserRealm.class)) {
            return clazz.cast(io.realm.XMPPUserRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.EmailRealm.class)) {
            return clazz.cast(io.realm.EmailRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.DiscoveryInfoCache.class)) {
            return clazz.cast(io.realm.DiscoveryInfoCacheRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.SocialBindingRealm.class)) {
            return clazz.cast(io.realm.SocialBindingRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.AccountRealm.class)) {
            return clazz.cast(io.realm.AccountRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.SyncStateRealm.class)) {
            return clazz.cast(io.realm.SyncStateRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Streaming counterpart of the JSONObject method that reads from an android.util.JsonReader.
     * It has no update flag. IOException from reading propagates, and nothing here resets or
     * closes the reader.
     */
    @Override
    public <E extends io.realm.RealmModel> E createUsingJsonStream(java.lang.Class<E> clazz, io.realm.Realm realm, android.util.JsonReader reader)
        throws java.io.IOException {
        checkClass(clazz);

        if (clazz.equals(com.talredex.chat.data.database.realm.XabberAccountRealm.class)) {
            return clazz.cast(io.realm.XabberAccountRealmRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.XMPPUserRealm.class)) {
            return clazz.cast(io.realm.XMPPUserRealmRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.EmailRealm.class)) {
            return clazz.cast(io.realm.EmailRealmRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.DiscoveryInfoCache.class)) {
            return clazz.cast(io.realm.DiscoveryInfoCacheRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.SocialBindingRealm.class)) {
            return clazz.cast(io.realm.SocialBindingRealmRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.AccountRealm.class)) {
            return clazz.cast(io.realm.AccountRealmRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.SyncStateRealm.class)) {
            return clazz.cast(io.realm.SyncStateRealmRealmProxy.createUsingJsonStream(realm, reader));
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Builds an unmanaged copy of a managed object, to at most maxDepth levels, through its
     * model's proxy. Unlike the other object-taking methods it takes the superclass with no
     * instanceof check, so realmObject is expected to be a proxy. A plain model instance resolves
     * to its parent class and ends in the missing-proxy exception unless that parent is itself one
     * of the seven.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <E extends io.realm.RealmModel> E  createDetachedCopy(E realmObject, int maxDepth, java.util.Map<io.realm.RealmModel, io.realm.internal.RealmObjectProxy.CacheData<io.realm.RealmModel>> cache) {
        java.lang.Class clazz = realmObject.getClass().getSuperclass();

        if (clazz.equals(com.talredex.chat.data.database.realm.XabberAccountRealm.class)) {
            // The literal 0 is the starting depth given for the object passed in. maxDepth and the
            // cache go through unchanged to the proxy.
            return (E) clazz.cast(io.realm.XabberAccountRealmRealmProxy.createDetachedCopy((com.talredex.chat.data.database.realm.XabberAccountRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.XMPPUserRealm.class)) {
            return (E) clazz.cast(io.realm.XMPPUserRealmRealmProxy.createDetachedCopy((com.talredex.chat.data.database.realm.XMPPUserRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.EmailRealm.class)) {
            return (E) clazz.cast(io.realm.EmailRealmRealmProxy.createDetachedCopy((com.talredex.chat.data.database.realm.EmailRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.DiscoveryInfoCache.class)) {
            return (E) clazz.cast(io.realm.DiscoveryInfoCacheRealmProxy.createDetachedCopy((com.talredex.chat.data.database.realm.DiscoveryInfoCache) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.SocialBindingRealm.class)) {
            return (E) clazz.cast(io.realm.SocialBindingRealmRealmProxy.createDetachedCopy((com.talredex.chat.data.database.realm.SocialBindingRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.AccountRealm.class)) {
            return (E) clazz.cast(io.realm.AccountRealmRealmProxy.createDetachedCopy((com.talredex.chat.data.database.realm.AccountRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.SyncStateRealm.class)) {
            return (E) clazz.cast(io.realm.SyncStateRealmRealmProxy.createDetachedCopy((com.talredex.chat.data.database.realm.SyncStateRealm) realmObject, 0, maxDepth, cache));
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns the RealmObjectSchema that the matching proxy produces from realmSchema for clazz.
     * checkClass runs first, and an unmatched class throws.
     */
    @Override
    public RealmObjectSchema createRealmObjectSchema(java.lang.Class<? extends RealmModel> clazz, io.realm.RealmSchema realmSchema) {
        checkClass(clazz);

        if (clazz.equals(com.talredex.chat.data.database.realm.XabberAccountRealm.class)) {
            return io.realm.XabberAccountRealmRealmProxy.createRealmObjectSchema(realmSchema);
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.XMPPUserRealm.class)) {
            return io.realm.XMPPUserRealmRealmProxy.createRealmObjectSchema(realmSchema);
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.EmailRealm.class)) {
            return io.realm.EmailRealmRealmProxy.createRealmObjectSchema(realmSchema);
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.DiscoveryInfoCache.class)) {
            return io.realm.DiscoveryInfoCacheRealmProxy.createRealmObjectSchema(realmSchema);
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.SocialBindingRealm.class)) {
            return io.realm.SocialBindingRealmRealmProxy.createRealmObjectSchema(realmSchema);
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.AccountRealm.class)) {
            return io.realm.AccountRealmRealmProxy.createRealmObjectSchema(realmSchema);
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.SyncStateRealm.class)) {
            return io.realm.SyncStateRealmRealmProxy.createRealmObjectSchema(realmSchema);
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Has the matching proxy check the table of clazz in sharedRealm and returns its ColumnInfo,
     * the same type newInstance takes as its columnInfo argument. allowExtraColumns is passed on
     * untouched, so whether extra columns are accepted is the proxy's decision.
     */
    @Override
    public io.realm.internal.ColumnInfo validateTable(java.lang.Class<? extends RealmModel> clazz, io.realm.internal.SharedRealm sharedRealm, boolean allowExtraColumns) {
        checkClass(clazz);

        if (clazz.equals(com.talredex.chat.data.database.realm.XabberAccountRealm.class)) {
            return io.realm.XabberAccountRealmRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.XMPPUserRealm.class)) {
            return io.realm.XMPPUserRealmRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.EmailRealm.class)) {
            return io.realm.EmailRealmRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.DiscoveryInfoCache.class)) {
            return io.realm.DiscoveryInfoCacheRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.SocialBindingRealm.class)) {
            return io.realm.SocialBindingRealmRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.AccountRealm.class)) {
            return io.realm.AccountRealmRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.SyncStateRealm.class)) {
            return io.realm.SyncStateRealmRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns the field-name list held by the proxy of clazz. It uses the same equals-based
     * matching and missing-proxy exception as getTableName.
     */
    @Override
    public java.util.List<java.lang.String> getFieldNames(java.lang.Class<? extends io.realm.RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(com.talredex.chat.data.database.realm.XabberAccountRealm.class)) {
            return io.realm.XabberAccountRealmRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.XMPPUserRealm.class)) {
            return io.realm.XMPPUserRealmRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.EmailRealm.class)) {
            return io.realm.EmailRealmRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.DiscoveryInfoCache.class)) {
            return io.realm.DiscoveryInfoCacheRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.SocialBindingRealm.class)) {
            return io.realm.SocialBindingRealmRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.AccountRealm.class)) {
            return io.realm.AccountRealmRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talredex.chat.data.database.realm.SyncStateRealm.class)) {
            return io.realm.SyncStateRealmRealmProxy.getFieldNames();
        }
        throw getMissingProxyClassException(clazz);
    }
}
