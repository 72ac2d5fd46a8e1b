/*
 * Serves as the single dispatch point between Realm's generic calls and the static methods of
 * MessageItemRealmProxy. Each override reduces the incoming object or Class to the model class and
 * compares it with MessageItem before forwarding. The mediator keeps no state of its own apart
 * from the fixed model-class set. newInstance and the copy methods also rely on the shared object
 * context, which must be filled before a proxy is built and emptied afterwards.
 */
package io.realm;

import io.realm.annotations.RealmModule;

/**
 * Routes each per-class operation of the message Realm to MessageItemRealmProxy, the proxy of its
 * one model class. A class other than MessageItem ends in the exception from
 * getMissingProxyClassException.
 */
@RealmModule
@SuppressWarnings("cast")
class MessageRealmDatabaseModuleMediator extends io.realm.internal.RealmProxyMediator {

    /**
     * Built once in the static block and wrapped as unmodifiable, so the set handed out by
     * getModelClasses cannot be altered by callers. Its single entry is the only class every
     * dispatch below accepts.
     */
    private static final java.util.Set<java.lang.Class<? extends io.realm.RealmModel>> MODEL_CLASSES;
    static {
        // Initial capacity 1 matches the single model class added next.
        java.util.Set<java.lang.Class<? extends io.realm.RealmModel>> modelClasses = new java.util.HashSet<java.lang.Class<? extends io.realm.RealmModel>>(1);
        modelClasses.add(com.talredex.chat.data.database.messagerealm.MessageItem.class);
        MODEL_CLASSES = java.util.Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public java.lang.String getTableName(java.lang.Class<? extends io.realm.RealmModel> clazz) {
        // checkClass runs before the comparison, so unsuitable arguments fail there before
        // reaching the missing-proxy exception.
        checkClass(clazz);

        if (clazz.equals(com.talredex.chat.data.database.messagerealm.MessageItem.class)) {
            return io.realm.MessageItemRealmProxy.getTableName();
        }
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public <E extends io.realm.RealmModel> E newInstance(java.lang.Class<E> clazz, java.lang.Object baseRealm, io.realm.internal.Row row, io.realm.internal.ColumnInfo columnInfo, boolean acceptDefaultValue, java.util.List<java.lang.String> excludeFields) {
        // The proxy constructor takes its realm, row and column info from this shared context
        // rather than from parameters. The context therefore has to be filled before the new
        // MessageItemRealmProxy below is built.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is filled before checkClass. The finally block still clears it even if
            // checkClass or the class test throws.
            objectContext.set((BaseRealm) baseRealm, row, (io.realm.internal.ColumnInfo) columnInfo, acceptDefaultValue, (java.util.List<java.lang.String>) excludeFields);
            checkClass(clazz);

            if (clazz.equals(com.talredex.chat.data.database.messagerealm.MessageItem.class)) {
                return clazz.cast(new io.realm.MessageItemRealmProxy());
            }
            throw getMissingProxyClassException(clazz);
        } finally {
            // Clearing here keeps a row from this call from leaking into a later proxy built in
            // the same context.
            objectContext.clear();
        }
    }

    @Override
    public java.util.Set<java.lang.Class<? extends io.realm.RealmModel>> getModelClasses() {
        // The same unmodifiable set is returned on every call.
        return MODEL_CLASSES;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E extends io.realm.RealmModel> E copyOrUpdate(io.realm.Realm realm, E obj, boolean update, java.util.Map<io.realm.RealmModel, io.realm.internal.RealmObjectProxy> cache) {
        // Proxies subclass the model class, so resolve the model class itself
        java.lang.Class clazz = (obj instanceof io.realm.internal.RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        // Both a plain MessageItem and a managed MessageItemRealmProxy reach this branch, since
        // the line above resolves a proxy to its superclass.
        if (clazz.equals(com.talredex.chat.data.database.messagerealm.MessageItem.class)) {
            return (E) clazz.cast(io.realm.MessageItemRealmProxy.copyOrUpdate(realm, (com.talredex.chat.data.database.messagerealm.MessageItem) obj, update, cache));
        }
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public boolean transformerApplied() {
        // Always true, with no condition.
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void insert(io.realm.Realm realm, io.realm.RealmModel object, java.util.Map<io.realm.RealmModel,java.lang.Long> cache) {
        // Managed objects are proxies, so their superclass is the model class; plain objects are
        // used as they are. For example, a MessageItemRealmProxy resolves to MessageItem.
        java.lang.Class clazz = (object instanceof io.realm.internal.RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(com.talredex.chat.data.database.messagerealm.MessageItem.class)) {
            io.realm.MessageItemRealmProxy.insert(realm, (com.talredex.chat.data.database.messagerealm.MessageItem) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * The class of the first element picks the proxy for the whole collection, as in
     * RealmDatabaseModuleMediator.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void insert(io.realm.Realm realm, java.util.Collection<? extends io.realm.RealmModel> objects) {
        java.util.Iterator<? extends io.realm.RealmModel> iterator = objects.iterator();
        java.lang.Class clazz = null;
        // An empty collection skips everything, so nothing is written and no exception is thrown.
        if (iterator.hasNext()) {
            io.realm.RealmModel first = iterator.next();
            // One cache, sized to the collection, is shared by the first element and the rest.
            // That sharing lets the iterator pass skip objects already inserted.
            java.util.Map<io.realm.RealmModel,java.lang.Long> cache = new java.util.HashMap<io.realm.RealmModel,java.lang.Long>(objects.size());
            clazz = (first instanceof io.realm.internal.RealmObjectProxy) ? first.getClass().getSuperclass() : first.getClass();

            if (clazz.equals(com.talredex.chat.data.database.messagerealm.MessageItem.class)) {
                // The first element goes through the single-object insert. The iterator has
                // already moved past it, so the pass below starts at the second element.
                io.realm.MessageItemRealmProxy.insert(realm, (com.talredex.chat.data.database.messagerealm.MessageItem) first, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            if (iterator.hasNext()) {
                if (clazz.equals(com.talredex.chat.data.database.messagerealm.MessageItem.class)) {
                    // The remaining elements are cast to MessageItem inside the proxy's iterator
                    // insert. A mixed collection is therefore not caught by this class test, which
                    // only looked at the first element.
                    io.realm.MessageItemRealmProxy.insert(realm, (java.util.Iterator<com.talredex.chat.data.database.messagerealm.MessageItem>) iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void insertOrUpdate(io.realm.Realm realm, io.realm.RealmModel obj, java.util.Map<io.realm.RealmModel,java.lang.Long> cache) {
        java.lang.Class clazz = (obj instanceof io.realm.internal.RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(com.talredex.chat.data.database.messagerealm.MessageItem.class)) {
            io.realm.MessageItemRealmProxy.insertOrUpdate(realm, (com.talredex.chat.data.database.messagerealm.MessageItem) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void insertOrUpdate(io.realm.Realm realm, java.util.Collection<? extends io.realm.RealmModel> objects) {
        java.util.Iterator<? extends io.realm.RealmModel> iterator = objects.iterator();
        java.lang.Class clazz = null;
        if (iterator.hasNext()) {
            io.realm.RealmModel first = iterator.next();
            // Sized and shared exactly as in insert above, so each object is written at most once
            // per call.
            java.util.Map<io.realm.RealmModel,java.lang.Long> cache = new java.util.HashMap<io.realm.RealmModel,java.lang.Long>(objects.size());
            clazz = (first instanceof io.realm.internal.RealmObjectProxy) ? first.getClass().getSuperclass() : first.getClass();

            if (clazz.equals(com.talredex.chat.data.database.messagerealm.MessageItem.class)) {
                // The first element alone decides the branch here too. Later elements are cast to
                // MessageItem by the proxy method.
                io.realm.MessageItemRealmProxy.insertOrUpdate(realm, (com.talredex.chat.data.database.messagerealm.MessageItem) first, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            if (iterator.hasNext()) {
                if (clazz.equals(com.talredex.chat.data.database.messagerealm.MessageItem.class)) {
                    io.realm.MessageItemRealmProxy.insertOrUpdate(realm, (java.util.Iterator<com.talredex.chat.data.database.messagerealm.MessageItem>) iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @Override
    public <E extends io.realm.RealmModel> E createOrUpdateUsingJsonObject(java.lang.Class<E> clazz, io.realm.Realm realm, org.json.JSONObject json, boolean update)
        throws org.json.JSONException {
        checkClass(clazz);

        if (clazz.equals(com.talredex.chat.data.database.messagerealm.MessageItem.class)) {
            // With update true the proxy may return an existing row found by primary key, rather
            // than creating a new one.
            return clazz.cast(io.realm.MessageItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public <E extends io.realm.RealmModel> E createUsingJsonStream(java.lang.Class<E> clazz, io.realm.Realm realm, android.util.JsonReader reader)
        throws java.io.IOException {
        checkClass(clazz);

        if (clazz.equals(com.talredex.chat.data.database.messagerealm.MessageItem.class)) {
            // The stream method has no update flag; it always copies a newly parsed object into
            // the realm.
            return clazz.cast(io.realm.MessageItemRealmProxy.createUsingJsonStream(realm, reader));
        }
        throw getMissingProxyClassException(clazz);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E extends io.realm.RealmModel> E createDetachedCopy(E realmObject, int maxDepth, java.util.Map<io.realm.RealmModel, io.realm.internal.RealmObjectProxy.CacheData<io.realm.RealmModel>> cache) {
        // Unlike copyOrUpdate, there is no proxy check here, so realmObject must be a managed
        // proxy. A plain MessageItem's superclass is not MessageItem, so it would end in the
        // missing-proxy exception.
        java.lang.Class clazz = realmObject.getClass().getSuperclass();

        if (clazz.equals(com.talredex.chat.data.database.messagerealm.MessageItem.class)) {
            // Copying starts at depth 0; objects nested deeper than maxDepth come back as null.
            return (E) clazz.cast(io.realm.MessageItemRealmProxy.createDetachedCopy((com.talredex.chat.data.database.messagerealm.MessageItem) realmObject, 0, maxDepth, cache));
        }
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public RealmObjectSchema createRealmObjectSchema(java.lang.Class<? extends RealmModel> clazz, io.realm.RealmSchema realmSchema) {
        checkClass(clazz);

        if (clazz.equals(com.talredex.chat.data.database.messagerealm.MessageItem.class)) {
            // The proxy returns an existing schema if one is already registered, so calling this
            // again does not create a duplicate.
            return io.realm.MessageItemRealmProxy.createRealmObjectSchema(realmSchema);
        }
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public io.realm.internal.ColumnInfo validateTable(java.lang.Class<? extends RealmModel> clazz, io.realm.internal.SharedRealm sharedRealm, boolean allowExtraColumns) {
        checkClass(clazz);

        if (clazz.equals(com.talredex.chat.data.database.messagerealm.MessageItem.class)) {
            // The column info returned here is the one getColumnInfo hands to newInstance and the
            // copy paths later.
            return io.realm.MessageItemRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        }
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public java.util.List<java.lang.String> getFieldNames(java.lang.Class<? extends io.realm.RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(com.talredex.chat.data.database.messagerealm.MessageItem.class)) {
            // The returned list is the proxy's unmodifiable FIELD_NAMES.
            return io.realm.MessageItemRealmProxy.getFieldNames();
        }
        throw getMissingProxyClassException(clazz);
    }
}
