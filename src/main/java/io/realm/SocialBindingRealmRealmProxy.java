/*
 * Binds SocialBindingRealm to its class_SocialBindingRealm table. There are three paths in. The
 * first is static methods that create, copy or insert rows by primary key. The second is a schema
 * and validation pair used when the realm opens. The third is the per-object accessors, which work
 * through proxyState. A proxy instance receives its realm, row and column info from the shared
 * BaseRealm object context. Callers fill that context just before construction and clear it just
 * after, and realm$injectObjectContext copies it into columnInfo and proxyState. The id field is
 * the table's whole content, so update paths find or create a row and have nothing further to
 * write.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.talredex.chat.data.database.realm.SocialBindingRealm;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed form of SocialBindingRealm. Its one field, the primary key id, is read from the
 * class_SocialBindingRealm row bound through proxyState.
 */
public class SocialBindingRealmRealmProxy extends SocialBindingRealm
    implements RealmObjectProxy, SocialBindingRealmRealmProxyInterface {

    /**
     * Caches the column index of id, resolved against a given table. The instance can be cloned or
     * refreshed from another instance when the table layout is reloaded.
     */
    static final class SocialBindingRealmColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Column index of id in class_SocialBindingRealm. Getters read the row at this index.
         */
        public long idIndex;

        SocialBindingRealmColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<>(1);
            // getValidColumnIndex resolves the index by name, so it works wherever id sits in the
            // table.
            this.idIndex = getValidColumnIndex(path, table, "SocialBindingRealm", "id");
            indicesMap.put("id", this.idIndex);

            // The name-to-index map lets the index be looked up by field name as well as by
            // idIndex.
            setIndicesMap(indicesMap);
        }

        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final SocialBindingRealmColumnInfo src = (SocialBindingRealmColumnInfo) other;
            // Copies the index and reuses the source's map, so a proxy holding this instance sees
            // the refreshed layout without being rebuilt.
            this.idIndex = src.idIndex;

            setIndicesMap(src.getIndicesMap());
        }

        @Override
        public final SocialBindingRealmColumnInfo clone() {
            // Realm's ColumnInfo supplies the copying, so no fields are copied here by hand.
            return (SocialBindingRealmColumnInfo) super.clone();
        }

    }
    /**
     * Set once by realm$injectObjectContext and used by realmGet$id for the column index.
     */
    private SocialBindingRealmColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs, so any accessor called before injection
     * would fail. realmGet$proxyState returns it as it is.
     */
    private ProxyState<SocialBindingRealm> proxyState;
    /**
     * Fixed and unmodifiable, so getFieldNames can hand out the same list every time.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * realm$injectObjectContext has run from the model's constructor before this body.
     */
    SocialBindingRealmRealmProxy() {
        // Ends the under-construction phase. From here on realmSet$id no longer ignores values; it
        // throws.
        proxyState.setConstructionFinished();
    }

    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // A second call keeps the first context, so the row a proxy is bound to cannot be swapped
        // by a later call.
        if (this.proxyState != null) {
            return;
        }
        // Reads the context a caller filled just before the constructor. If it is empty, the proxy
        // would get null realm and row values.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SocialBindingRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<SocialBindingRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    public String realmGet$id() {
        // Fails on a closed or invalid realm before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * The primary key is set only by the create call; during construction the value is dropped.
     */
    public void realmSet$id(String value) {
        // The value is ignored during construction, so a write from the model class during
        // construction leaves the row unchanged.
        if (proxyState.isUnderConstruction()) {
            return;
        }

        // Primary key fields are not allowed to be changed after they are set.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // An existing schema is reused, so a repeated call returns the same schema instead of
        // failing on a duplicate name.
        if (!realmSchema.contains("SocialBindingRealm")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("SocialBindingRealm");
            // The flags set here must agree with what validateTable checks later: primary key,
            // search index, nullable.
            realmObjectSchema.add("id", RealmFieldType.STRING, true, true, false);
            return realmObjectSchema;
        }
        return realmSchema.get("SocialBindingRealm");
    }

    /**
     * Checks that class_SocialBindingRealm holds the nullable, indexed String primary key id, and returns
     * its column index.
     */
    public static SocialBindingRealmColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_SocialBindingRealm")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'SocialBindingRealm' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_SocialBindingRealm");
        final long columnCount = table.getColumnCount();
        // Exactly one column is expected. With zero the file is always rejected. With, say, 2
        // columns the extra one is only logged if allowExtraColumns is true; otherwise it is
        // rejected.
        if (columnCount != 1) {
            if (columnCount < 1) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 1 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 1 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 1 but was " + columnCount);
            }
        }
        // Maps each column name to its type, so the field checks below can look id up by name.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the checks so that the primary-key test can compare against the resolved
        // index of id.
        final SocialBindingRealmColumnInfo columnInfo = new SocialBindingRealmColumnInfo(sharedRealm.getPath(), table);

        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
        } else {
            // The primary key must be exactly the id column. If the key is on any other column,
            // the message names that column.
            if (table.getPrimaryKey() != columnInfo.idIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field id");
            }
        }

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'id' in existing Realm file.");
        }
        // A non-nullable id column is refused, because the model allows a null id.
        if (!table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'id' is required. Either set @Required to field 'id' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            // A missing search index on id is also treated as needing migration.
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        return columnInfo;
    }

    public static String getTableName() {
        // The same name validateTable looks up and requires.
        return "class_SocialBindingRealm";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update true, the row whose id matches the JSON value is reused; otherwise a row is
     * created with that key.
     */
    @SuppressWarnings("cast")
    public static SocialBindingRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        SocialBindingRealm obj = null;
        if (update) {
            Table table = realm.getTable(SocialBindingRealm.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            // A missing or null id leaves rowIndex at -1, so no lookup happens. The code then
            // falls through and creates a new row.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The found row and the class's column info go into the shared context before
                    // the proxy is built; clearing in finally keeps them from outliving this call.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(SocialBindingRealm.class), false, Collections.<String> emptyList());
                    obj = new io.realm.SocialBindingRealmRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. A JSON object without the id key is
        // rejected, but an explicit null id creates a row with a null key.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.SocialBindingRealmRealmProxy) realm.createObjectInternal(SocialBindingRealm.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.SocialBindingRealmRealmProxy) realm.createObjectInternal(SocialBindingRealm.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        return obj;
    }

    /**
     * Parses one JSON object into an unmanaged SocialBindingRealm and copies it into the realm at the end.
     */
    @TargetApi(11)
    @SuppressWarnings("cast")
    public static SocialBindingRealm createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Built unmanaged, so realmSet$id stores the value locally. The proxy's setter would
        // ignore or reject it.
        SocialBindingRealm obj = new SocialBindingRealm();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // A null is consumed with skipValue so the reader advances past it before the
                    // id is set to null.
                    reader.skipValue();
                    ((SocialBindingRealmRealmProxyInterface) obj).realmSet$id(null);
                } else {
                    ((SocialBindingRealmRealmProxyInterface) obj).realmSet$id((String) reader.nextString());
                }
                // A repeated id key simply overwrites the earlier value; the last one wins.
                jsonHasPrimaryKey = true;
            } else {
                // Unknown keys are skipped, so extra JSON fields are harmless.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm turns the unmanaged object into a managed row. A duplicate id ends in
        // whatever copyToRealm does on a key clash.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed SocialBindingRealm for object: the existing row of its id when update is true and
     * one exists (id is the only field, so there is nothing to update), else a new row from copy().
     */
    public static SocialBindingRealm copyOrUpdate(Realm realm, SocialBindingRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // A managed object from a Realm on another thread is refused before any lookup or
            // copy.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // Already managed by a Realm with the same path, so the object is returned unchanged
            // and nothing is copied.
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object already copied earlier in this call returns its first copy, so it is not
        // copied twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SocialBindingRealm) cachedRealmObject;
        }

        SocialBindingRealm realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(SocialBindingRealm.class);
            long pkColumnIndex = table.getPrimaryKey();
            // The id is read through the interface, so plain objects and proxies are both handled.
            long rowIndex = table.findFirstString(pkColumnIndex, ((SocialBindingRealmRealmProxyInterface) object).realmGet$id());
            if (rowIndex == -1L) {
                // No row has this id, so the copy path below creates one.
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(SocialBindingRealm.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.SocialBindingRealmRealmProxy();
                    // Caches the found row for the source, so later references to the same source
                    // reuse it.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update true with a matching row returns that row. Every other case creates a new row
        // through copy.
        return (canUpdate) ? realmObject : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source's id.
     */
    public static SocialBindingRealm copy(Realm realm, SocialBindingRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Repeats the cache check, since copy can be called directly as well as from copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SocialBindingRealm) cachedRealmObject;
        }

        // The id is passed at creation because the primary key cannot be set afterwards;
        // realmSet$id on a finished proxy throws.
        SocialBindingRealm realmObject = realm.createObjectInternal(SocialBindingRealm.class, ((SocialBindingRealmRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        return realmObject;
    }

    /**
     * Adds a row for object and returns its index; a row that already has this id is refused.
     */
    public static long insert(Realm realm, SocialBindingRealm object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // For an object already managed by this realm, its own row index is returned and
            // nothing is written.
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(SocialBindingRealm.class);
        long tableNativePtr = table.getNativeTablePointer();
        long pkColumnIndex = table.getPrimaryKey();
        String primaryKeyValue = ((SocialBindingRealmRealmProxyInterface) object).realmGet$id();
        long rowIndex = -1L;
        // A null key skips the search, so rowIndex stays -1 and a row with a null key is added.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        } else {
            // A row with this key already exists, so the insert fails instead of reusing it.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the row index so the iterator overload skips this object if it appears again.
        cache.put(object, rowIndex);
        return rowIndex;
    }

    /**
     * Inserts each element not in the cache yet; every element must be an SocialBindingRealm.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            SocialBindingRealm object = (SocialBindingRealm) objects.next();
            // Already-cached objects are skipped. For example, a reference that appears twice in
            // one collection is inserted only once.
            if (!cache.containsKey(object)) {
                insert(realm, object, cache);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused.
     */
    public static long insertOrUpdate(Realm realm, SocialBindingRealm object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(SocialBindingRealm.class);
        long tableNativePtr = table.getNativeTablePointer();
        long pkColumnIndex = table.getPrimaryKey();
        String primaryKeyValue = ((SocialBindingRealmRealmProxyInterface) object).realmGet$id();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            // When a matching row is found it is kept as it is. The id is its only value, so there
            // is nothing to update.
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        }
        cache.put(object, rowIndex);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            SocialBindingRealm object = (SocialBindingRealm) objects.next();
            // Same skip rule as the insert loop: an object already in the cache is not processed
            // again.
            if (!cache.containsKey(object)) {
                insertOrUpdate(realm, object, cache);
            }
        }
    }

    /**
     * Returns an unmanaged SocialBindingRealm holding the id of realmObject, or null past maxDepth.
     */
    public static SocialBindingRealm createDetachedCopy(SocialBindingRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null object, or a depth past maxDepth, gives null. For example, with maxDepth 0, depth
        // 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SocialBindingRealm unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Reached at the same or a greater depth than before, so the earlier copy is
                // returned as it is.
                return (SocialBindingRealm) cachedObject.object;
            }
            unmanagedObject = (SocialBindingRealm) cachedObject.object;
            // Reached at a shallower depth than before: the earlier copy is reused and refilled
            // below, and minDepth is lowered. For example, cached at 2 and now reached at 1 gives
            // minDepth 1.
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new SocialBindingRealm();
            // Cached before its field is filled, so any further visit to the same object during
            // this copy gets this instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((SocialBindingRealmRealmProxyInterface) unmanagedObject).realmSet$id(((SocialBindingRealmRealmProxyInterface) realmObject).realmGet$id());
        // The id was copied onto the unmanaged object, so the result is detached from the realm.
        return unmanagedObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // null until realm$injectObjectContext has run on this instance.
        return proxyState;
    }

}
