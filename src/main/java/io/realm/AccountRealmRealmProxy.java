/*
 * Binds AccountRealm to the Realm table class_AccountRealm, whose only column is the String
 * primary key id. The schema and validation methods create or check that table, and the static
 * JSON, copy and insert methods turn JSON or unmanaged objects into rows. A proxy gets its Realm,
 * row and column info from the per-thread BaseRealm.objectContext through
 * realm$injectObjectContext before its constructor body runs; the methods here that call the
 * constructor directly set that context just before and clear it in finally. After construction,
 * reads go to the bound row and any id write throws.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.talredex.chat.data.database.realm.AccountRealm;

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
 * Managed form of AccountRealm. Its one field, the primary key id, is read from the
 * class_AccountRealm row bound through proxyState.
 */
public class AccountRealmRealmProxy extends AccountRealm
    implements RealmObjectProxy, AccountRealmRealmProxyInterface {

    /**
     * Column indices of the AccountRealm table, looked up by name once; copyColumnInfoFrom and
     * clone carry them over without another lookup.
     */
    static final class AccountRealmColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Index of the id column in the native table, used by every read of the row.
         */
        public long idIndex;

        AccountRealmColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<>(1);
            // Looks the column up by name in the table at path; the indices map records the same
            // index under the field name.
            this.idIndex = getValidColumnIndex(path, table, "AccountRealm", "id");
            indicesMap.put("id", this.idIndex);

            setIndicesMap(indicesMap);
        }

        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final AccountRealmColumnInfo src = (AccountRealmColumnInfo) other;
            // Takes the index and the map together so the two stay consistent.
            this.idIndex = src.idIndex;

            setIndicesMap(src.getIndicesMap());
        }

        @Override
        public final AccountRealmColumnInfo clone() {
            return (AccountRealmColumnInfo) super.clone();
        }

    }
    /**
     * Both this and proxyState are set only in realm$injectObjectContext and are null before it.
     */
    private AccountRealmColumnInfo columnInfo;
    private ProxyState<AccountRealm> proxyState;
    /**
     * Field names in declaration order, fixed at class load and not modifiable.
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
    AccountRealmRealmProxy() {
        // After this call realmSet$id stops ignoring values and throws instead.
        proxyState.setConstructionFinished();
    }

    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // Returns early when already injected, so a second call keeps the first row binding.
        if (this.proxyState != null) {
            return;
        }
        // The per-thread slot the caller filled just before construction, e.g. in copyOrUpdate; it
        // supplies the Realm, row, column info and field options.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (AccountRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<AccountRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads from the bound row at idIndex, so the value is what is stored, not a Java field.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * The primary key is set only by the create call; during construction the value is dropped.
     */
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            return;
        }

        // Primary key fields are not allowed to be changed after they are set.
        proxyState.getRealm$realm().checkIfValid();
        // Every change after construction is refused, even setting the same value.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // Creates the schema entry only once; a later call returns the existing entry unchanged.
        if (!realmSchema.contains("AccountRealm")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("AccountRealm");
            // Flags in order are primary key, indexed and required, making id a nullable, indexed
            // String key, as validateTable checks.
            realmObjectSchema.add("id", RealmFieldType.STRING, true, true, false);
            return realmObjectSchema;
        }
        return realmSchema.get("AccountRealm");
    }

    /**
     * Checks that class_AccountRealm holds the nullable, indexed String primary key id, and returns
     * its column index.
     */
    public static AccountRealmColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_AccountRealm")) {
            // Every failed check throws RealmMigrationNeededException carrying the file path, so
            // the Realm cannot be used with this model until the table matches.
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'AccountRealm' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_AccountRealm");
        final long columnCount = table.getColumnCount();
        // Exactly one column is expected; e.g. 0 columns throws, and 3 columns throws unless
        // allowExtraColumns is true, in which case the count is only logged.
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
        // Names mapped to types for all columns, so the id checks below work by name even when
        // extra columns exist.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the primary key check so its idIndex can be compared with the table's key
        // column.
        final AccountRealmColumnInfo columnInfo = new AccountRealmColumnInfo(sharedRealm.getPath(), table);

        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
        } else {
            // The key must sit on the id column; a key on another column is named in the error.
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
        // id must accept null, matching the non-required flag given in createRealmObjectSchema.
        if (!table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'id' is required. Either set @Required to field 'id' or migrate using RealmObjectSchema.setNullable().");
        }
        // The search index is required, matching the indexed flag given in
        // createRealmObjectSchema.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        return columnInfo;
    }

    public static String getTableName() {
        return "class_AccountRealm";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update true, the row whose id matches the JSON value is reused; otherwise a row is
     * created with that key.
     */
    @SuppressWarnings("cast")
    public static AccountRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        AccountRealm obj = null;
        // A row is looked up only when update is true; a JSON null id skips the lookup and leaves
        // rowIndex at -1.
        if (update) {
            Table table = realm.getTable(AccountRealm.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            if (!json.isNull("id")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context is set just for the constructor, which binds the new proxy to
                    // the found row, and is cleared in finally even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(AccountRealm.class), false, Collections.<String> emptyList());
                    obj = new io.realm.AccountRealmRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched: a JSON null id creates a row with a null
        // key, and a missing id key is an error.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.AccountRealmRealmProxy) realm.createObjectInternal(AccountRealm.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.AccountRealmRealmProxy) realm.createObjectInternal(AccountRealm.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        return obj;
    }

    /**
     * Parses one JSON object into an unmanaged AccountRealm and copies it into the realm at the end.
     */
    @TargetApi(11)
    @SuppressWarnings("cast")
    public static AccountRealm createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Built unmanaged, so realmSet$id writes the plain field and the stream is read before any
        // row exists.
        AccountRealm obj = new AccountRealm();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Only id is read; the value of every other name is skipped.
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AccountRealmRealmProxyInterface) obj).realmSet$id(null);
                } else {
                    ((AccountRealmRealmProxyInterface) obj).realmSet$id((String) reader.nextString());
                }
                // Set for a null id as well as a string one, so {"id": null} passes the check
                // below.
                jsonHasPrimaryKey = true;
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The managed copy is returned; the unmanaged obj built above is not kept.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed AccountRealm for object: the existing row of its id when update is true and
     * one exists (id is the only field, so there is nothing to update), else a new row from copy().
     */
    public static AccountRealm copyOrUpdate(Realm realm, AccountRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // An object managed on another thread cannot be copied here, so this throws before
            // anything is read from it.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        // An object already managed by a Realm with the same file path is returned as is, without
        // a copy.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed results within one copy operation, so an
        // object met twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AccountRealm) cachedRealmObject;
        }

        AccountRealm realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(AccountRealm.class);
            long pkColumnIndex = table.getPrimaryKey();
            // findFirstString gives -1 when no row has this id; canUpdate then turns false and
            // copy makes a new row.
            long rowIndex = table.findFirstString(pkColumnIndex, ((AccountRealmRealmProxyInterface) object).realmGet$id());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(AccountRealm.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.AccountRealmRealmProxy();
                    // Cached before returning so a later reference to the same source reuses this
                    // proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? realmObject : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source's id.
     */
    public static AccountRealm copy(Realm realm, AccountRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AccountRealm) cachedRealmObject;
        }

        // The id goes in as the primary key when the row is created, the only point where the
        // proxy accepts it.
        AccountRealm realmObject = realm.createObjectInternal(AccountRealm.class, ((AccountRealmRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        return realmObject;
    }

    /**
     * Adds a row for object and returns its index; a row that already has this id is refused.
     */
    public static long insert(Realm realm, AccountRealm object, Map<RealmModel,Long> cache) {
        // An object already stored in this Realm file is not inserted again; its row index is
        // returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(AccountRealm.class);
        long tableNativePtr = table.getNativeTablePointer();
        long pkColumnIndex = table.getPrimaryKey();
        String primaryKeyValue = ((AccountRealmRealmProxyInterface) object).realmGet$id();
        long rowIndex = -1L;
        // A null key skips the search, so rowIndex stays -1 and a row with a null key is added.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        } else {
            // A matching id is a duplicate and throws; no row is added for it.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded so the iterator form skips objects already inserted.
        cache.put(object, rowIndex);
        return rowIndex;
    }

    /**
     * Inserts each element not in the cache yet; every element must be an AccountRealm.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            AccountRealm object = (AccountRealm) objects.next();
            // Elements already in the cache, from this call or an earlier one, are skipped, so
            // duplicates in the iterator insert once.
            if (!cache.containsKey(object)) {
                insert(realm, object, cache);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused.
     */
    public static long insertOrUpdate(Realm realm, AccountRealm object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(AccountRealm.class);
        long tableNativePtr = table.getNativeTablePointer();
        long pkColumnIndex = table.getPrimaryKey();
        String primaryKeyValue = ((AccountRealmRealmProxyInterface) object).realmGet$id();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Unlike insert, a found row is kept; id is the only column, so there is nothing else to
        // write.
        if (rowIndex == -1L) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        }
        cache.put(object, rowIndex);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            AccountRealm object = (AccountRealm) objects.next();
            // Same skipping as the insert loop, but each element goes through insertOrUpdate.
            if (!cache.containsKey(object)) {
                insertOrUpdate(realm, object, cache);
            }
        }
    }

    /**
     * Returns an unmanaged AccountRealm holding the id of realmObject, or null past maxDepth.
     */
    public static AccountRealm createDetachedCopy(AccountRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Depth counts from the top call; past maxDepth, or for a null object, the result is null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        AccountRealm unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (AccountRealm) cachedObject.object;
            }
            unmanagedObject = (AccountRealm) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new AccountRealm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((AccountRealmRealmProxyInterface) unmanagedObject).realmSet$id(((AccountRealmRealmProxyInterface) realmObject).realmGet$id());
        return unmanagedObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Null until realm$injectObjectContext runs, which the copy and insert methods test for
        // before treating an object as managed.
        return proxyState;
    }

}
