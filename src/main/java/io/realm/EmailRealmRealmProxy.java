/*
 * Maps the EmailRealm model onto the class_EmailRealm table, which holds a single String primary
 * key column, id. validateTable checks that an existing file has this shape and yields the column
 * index. That index reaches each new proxy through the thread-local object context read by
 * realm$injectObjectContext. JSON parsing, copyOrUpdate, copy, insert and insertOrUpdate all key
 * their work on id: they find an existing row, create one with that key, or refuse a duplicate.
 * createDetachedCopy turns a managed row back into a plain EmailRealm.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.talredex.chat.data.database.realm.EmailRealm;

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
 * Managed form of EmailRealm. Its one field, the primary key id, is read from the
 * class_EmailRealm row bound through proxyState.
 */
public class EmailRealmRealmProxy extends EmailRealm
    implements RealmObjectProxy, EmailRealmRealmProxyInterface {

    /**
     * Records the table position of id. validateTable builds it from the open table, so the index
     * follows the file's actual layout.
     */
    static final class EmailRealmColumnInfo extends ColumnInfo
        implements Cloneable {

        public long idIndex;

        /**
         * getValidColumnIndex supplies the index, and it goes both into idIndex and into a
         * one-entry map keyed by field name, so the two views stay equal.
         */
        EmailRealmColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<>(1);
            this.idIndex = getValidColumnIndex(path, table, "EmailRealm", "id");
            indicesMap.put("id", this.idIndex);

            setIndicesMap(indicesMap);
        }

        /**
         * Refreshes this instance in place from another one's index and map. A different
         * ColumnInfo subclass fails the cast with ClassCastException.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final EmailRealmColumnInfo src = (EmailRealmColumnInfo) other;
            this.idIndex = src.idIndex;

            setIndicesMap(src.getIndicesMap());
        }

        @Override
        public final EmailRealmColumnInfo clone() {
            return (EmailRealmColumnInfo) super.clone();
        }

    }
    /**
     * Null until realm$injectObjectContext runs; the accessors below assume it has.
     */
    private EmailRealmColumnInfo columnInfo;
    private ProxyState<EmailRealm> proxyState;
    /**
     * Wrapped as unmodifiable so the list returned by getFieldNames cannot be changed by callers.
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
    EmailRealmRealmProxy() {
        // After this call proxyState no longer reports construction, so realmSet$id stops
        // returning early.
        proxyState.setConstructionFinished();
    }

    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // Binding happens once per proxy. Later calls leave the realm and row already set and
        // ignore the thread's current context.
        if (this.proxyState != null) {
            return;
        }
        // Callers fill this thread-local context right before constructing the proxy, as
        // copyOrUpdate and createOrUpdateUsingJsonObject do, and clear it afterwards.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (EmailRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<EmailRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    public String realmGet$id() {
        // The realm is validated first, so an unusable realm is reported before any row access.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * The primary key is set only by the create call; during construction the value is dropped.
     */
    public void realmSet$id(String value) {
        // The key was written when the row was created, so a value assigned while the object is
        // being built is dropped.
        if (proxyState.isUnderConstruction()) {
            return;
        }

        // Primary key fields are not allowed to be changed after they are set.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Returns the existing definition when present, so calling this twice does not redefine the
     * class.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("EmailRealm")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("EmailRealm");
            // The flags mark id as primary key, indexed and not required, matching what
            // validateTable accepts from an existing file.
            realmObjectSchema.add("id", RealmFieldType.STRING, true, true, false);
            return realmObjectSchema;
        }
        return realmSchema.get("EmailRealm");
    }

    /**
     * Checks that class_EmailRealm holds the nullable, indexed String primary key id, and returns
     * its column index.
     */
    public static EmailRealmColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_EmailRealm")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'EmailRealm' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_EmailRealm");
        final long columnCount = table.getColumnCount();
        // Zero columns always throws. Extra columns are logged only when allowExtraColumns is true
        // and throw otherwise. Example: 2 columns with the flag set pass, and 2 columns without it
        // fail.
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
        // Collects each column's name and type, so the id checks below can find it by name.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the key checks because they compare the table's key column against idIndex.
        final EmailRealmColumnInfo columnInfo = new EmailRealmColumnInfo(sharedRealm.getPath(), table);

        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
        } else {
            // The key has to sit on the id column; a key on another column means the model's key
            // moved.
            if (table.getPrimaryKey() != columnInfo.idIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field id");
            }
        }

        // The checks run in sequence and stop at the first failure, so only one mismatch is
        // reported per call.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'id' in existing Realm file.");
        }
        // The key column has to be nullable, like the schema createRealmObjectSchema defines.
        if (!table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'id' is required. Either set @Required to field 'id' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        return columnInfo;
    }

    public static String getTableName() {
        return "class_EmailRealm";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update true, the row whose id matches the JSON value is reused; otherwise a row is
     * created with that key.
     */
    @SuppressWarnings("cast")
    public static EmailRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded for JSON creation.
        final List<String> excludeFields = Collections.<String> emptyList();
        EmailRealm obj = null;
        if (update) {
            Table table = realm.getTable(EmailRealm.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            // org.json treats a missing key as null too, so both cases skip the lookup and go on
            // to creation.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            // A hit binds a new proxy to that row through the thread-local context. The finally
            // clear stops the context from affecting the next proxy built on this thread.
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(EmailRealm.class), false, Collections.<String> emptyList());
                    obj = new io.realm.EmailRealmRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Example: with update true and a stored row "m", {"id":"m"} returns a proxy for that row.
        // {"id":"n"} creates a row keyed "n", {"id":null} creates one keyed null, and {} throws
        // because no id key exists.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.EmailRealmRealmProxy) realm.createObjectInternal(EmailRealm.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.EmailRealmRealmProxy) realm.createObjectInternal(EmailRealm.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        return obj;
    }

    /**
     * Parses one JSON object into an unmanaged EmailRealm and copies it into the realm at the end.
     */
    @TargetApi(11)
    @SuppressWarnings("cast")
    public static EmailRealm createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        EmailRealm obj = new EmailRealm();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        // Every name other than id is skipped, so extra keys in the stream are tolerated.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // The null token is consumed with skipValue, and the key is then set to null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((EmailRealmRealmProxyInterface) obj).realmSet$id(null);
                } else {
                    ((EmailRealmRealmProxyInterface) obj).realmSet$id((String) reader.nextString());
                }
                // A null id still counts as present. Only an object with no id at all is refused,
                // after endObject.
                jsonHasPrimaryKey = true;
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The plain object holds the parsed key, and copyToRealm turns it into a managed row.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed EmailRealm for object: the existing row of its id when update is true and
     * one exists (id is the only field, so there is nothing to update), else a new row from copy().
     */
    public static EmailRealm copyOrUpdate(Realm realm, EmailRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Objects from a realm on another thread are rejected before anything else.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        // An object already managed by a realm at this path needs no copy and comes back as is.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Within one copy operation the cache maps each source to its managed result, so a source
        // referenced twice gets one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (EmailRealm) cachedRealmObject;
        }

        EmailRealm realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(EmailRealm.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Finds the row whose key equals the source's id; -1 means none.
            long rowIndex = table.findFirstString(pkColumnIndex, ((EmailRealmRealmProxyInterface) object).realmGet$id());
            if (rowIndex == -1L) {
                // Without a stored row the method falls back to copy, which creates one.
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(EmailRealm.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.EmailRealmRealmProxy();
                    // Caching the bound proxy lets later references to this source reuse it.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // A found row is returned without writing, since id is the only field.
        return (canUpdate) ? realmObject : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source's id.
     */
    public static EmailRealm copy(Realm realm, EmailRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // A source already handled in this operation returns its earlier result rather than a
        // second row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (EmailRealm) cachedRealmObject;
        }

        // The key is supplied at creation because setting it on a finished proxy throws.
        EmailRealm realmObject = realm.createObjectInternal(EmailRealm.class, ((EmailRealmRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        return realmObject;
    }

    /**
     * Adds a row for object and returns its index; a row that already has this id is refused.
     */
    public static long insert(Realm realm, EmailRealm object, Map<RealmModel,Long> cache) {
        // An object already managed in this realm's file only returns its row index.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(EmailRealm.class);
        long tableNativePtr = table.getNativeTablePointer();
        long pkColumnIndex = table.getPrimaryKey();
        String primaryKeyValue = ((EmailRealmRealmProxyInterface) object).realmGet$id();
        long rowIndex = -1L;
        // With a null id there is no lookup, and the row is added with a null key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Example: inserting id "e" when no row has "e" adds one and returns its index. Inserting
        // "e" again reaches throwDuplicatePrimaryKeyException.
        if (rowIndex == -1L) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Stored so the iterator form can skip this object if it appears again.
        cache.put(object, rowIndex);
        return rowIndex;
    }

    /**
     * Inserts each element not in the cache yet; every element must be an EmailRealm.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            // Each element is cast to EmailRealm, so another model type throws ClassCastException
            // there, after earlier elements were already written.
            EmailRealm object = (EmailRealm) objects.next();
            if (!cache.containsKey(object)) {
                insert(realm, object, cache);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused.
     */
    public static long insertOrUpdate(Realm realm, EmailRealm object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(EmailRealm.class);
        long tableNativePtr = table.getNativeTablePointer();
        long pkColumnIndex = table.getPrimaryKey();
        String primaryKeyValue = ((EmailRealmRealmProxyInterface) object).realmGet$id();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Unlike insert, an existing row is kept and returned. With id as the only column there is
        // nothing to update.
        if (rowIndex == -1L) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        }
        cache.put(object, rowIndex);
        return rowIndex;
    }

    /**
     * Same loop as the iterator form of insert, but each element goes through insertOrUpdate, so
     * existing ids are reused rather than refused.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            EmailRealm object = (EmailRealm) objects.next();
            if (!cache.containsKey(object)) {
                insertOrUpdate(realm, object, cache);
            }
        }
    }

    /**
     * Returns an unmanaged EmailRealm holding the id of realmObject, or null past maxDepth.
     */
    public static EmailRealm createDetachedCopy(EmailRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The first object is at currentDepth. Past maxDepth, or for a null object, the result is
        // null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        EmailRealm unmanagedObject;
        // Example: an object cached at minDepth 2 and met at depth 4 returns the cached copy. Met
        // at depth 1, it falls through, minDepth becomes 1 and the id is copied again.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (EmailRealm) cachedObject.object;
            }
            unmanagedObject = (EmailRealm) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // On the first visit a new unmanaged object is cached with the current depth before
            // its id is filled.
            unmanagedObject = new EmailRealm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((EmailRealmRealmProxyInterface) unmanagedObject).realmSet$id(((EmailRealmRealmProxyInterface) realmObject).realmGet$id());
        return unmanagedObject;
    }

    /**
     * The static helpers read this binding to see which realm and row an object belongs to before
     * copying or inserting it.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

}
