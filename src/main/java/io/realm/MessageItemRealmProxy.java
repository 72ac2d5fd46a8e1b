/*
 * Maps the MessageItem model onto the Realm table class_MessageItem, whose 27 columns appear in
 * one fixed order in the column-index holder, FIELD_NAMES, the schema builder and the validator.
 * Each proxy instance reads and writes one table row through its ProxyState. That works only after
 * realm$injectObjectContext has pulled the realm, row and column info from the shared object
 * context, which callers fill with set(...) just before constructing a proxy and empty with
 * clear() in a finally block. Static helpers bring data in from JSON, from other objects or by
 * direct row writes, and createDetachedCopy brings it back out as a plain MessageItem.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.talredex.chat.data.database.messagerealm.MessageItem;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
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
 * Subclasses the model so that every field access goes to a database row: each realmGet$/realmSet$
 * pair reads or writes the column whose position is held in columnInfo, and none of the accessors
 * shown here touch the inherited fields. The MessageItemRealmProxyInterface view lets the static
 * helpers below call the same accessors on proxies and on plain MessageItem objects alike, which
 * is how copy, update and createDetachedCopy move values in either direction.
 */
public class MessageItemRealmProxy extends MessageItem
    implements RealmObjectProxy, MessageItemRealmProxyInterface {

    /**
     * Caches the numeric position of each of the 27 MessageItem columns in one table, so accessors
     * index the row directly instead of resolving a field name on every call. Proxies receive an
     * instance through the object context, while the insert methods fetch one from
     * realm.schema.getColumnInfo, and validateTable builds a fresh one from the file it checks.
     */
    static final class MessageItemColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Each public long below is the position of the column named after it, as returned by
         * getValidColumnIndex for the table passed to the constructor. The values therefore depend
         * on that table's layout, not on the order of these declarations, and every accessor of
         * this class reads one of them.
         */
        public long uniqueIdIndex;
        public long accountIndex;
        public long userIndex;
        public long resourceIndex;
        public long textIndex;
        public long actionIndex;
        public long incomingIndex;
        public long encryptedIndex;
        public long offlineIndex;
        public long timestampIndex;
        public long delayTimestampIndex;
        public long errorIndex;
        public long errorDescriptionIndex;
        public long deliveredIndex;
        public long sentIndex;
        public long readIndex;
        public long stanzaIdIndex;
        public long isReceivedFromMessageArchiveIndex;
        public long forwardedIndex;
        public long fileUrlIndex;
        public long filePathIndex;
        public long isImageIndex;
        public long imageWidthIndex;
        public long imageHeightIndex;
        public long fileSizeIndex;
        public long acknowledgedIndex;
        public long isInProgressIndex;

        /**
         * Resolves all 27 column positions in the given table, passing the path and the class name
         * MessageItem to getValidColumnIndex for each lookup, and records the same positions by
         * field name in a map. Callers can then reach a column either through the typed field or
         * by its name. validateTable constructs one of these after its column count and before its
         * per-field checks.
         */
        MessageItemColumnInfo(String path, Table table) {
            // Sized with the field count 27; every put below uses a distinct field name, so the
            // map ends with exactly 27 entries, one per column.
            final Map<String, Long> indicesMap = new HashMap<>(27);
            this.uniqueIdIndex = getValidColumnIndex(path, table, "MessageItem", "uniqueId");
            indicesMap.put("uniqueId", this.uniqueIdIndex);
            this.accountIndex = getValidColumnIndex(path, table, "MessageItem", "account");
            indicesMap.put("account", this.accountIndex);
            this.userIndex = getValidColumnIndex(path, table, "MessageItem", "user");
            indicesMap.put("user", this.userIndex);
            this.resourceIndex = getValidColumnIndex(path, table, "MessageItem", "resource");
            indicesMap.put("resource", this.resourceIndex);
            this.textIndex = getValidColumnIndex(path, table, "MessageItem", "text");
            indicesMap.put("text", this.textIndex);
            this.actionIndex = getValidColumnIndex(path, table, "MessageItem", "action");
            indicesMap.put("action", this.actionIndex);
            this.incomingIndex = getValidColumnIndex(path, table, "MessageItem", "incoming");
            indicesMap.put("incoming", this.incomingIndex);
            this.encryptedIndex = getValidColumnIndex(path, table, "MessageItem", "encrypted");
            indicesMap.put("encrypted", this.encryptedIndex);
            this.offlineIndex = getValidColumnIndex(path, table, "MessageItem", "offline");
            indicesMap.put("offline", this.offlineIndex);
            this.timestampIndex = getValidColumnIndex(path, table, "MessageItem", "timestamp");
            indicesMap.put("timestamp", this.timestampIndex);
            this.delayTimestampIndex = getValidColumnIndex(path, table, "MessageItem", "delayTimestamp");
            indicesMap.put("delayTimestamp", this.delayTimestampIndex);
            this.errorIndex = getValidColumnIndex(path, table, "MessageItem", "error");
            indicesMap.put("error", this.errorIndex);
            this.errorDescriptionIndex = getValidColumnIndex(path, table, "MessageItem", "errorDescription");
            indicesMap.put("errorDescription", this.errorDescriptionIndex);
            this.deliveredIndex = getValidColumnIndex(path, table, "MessageItem", "delivered");
            indicesMap.put("delivered", this.deliveredIndex);
            this.sentIndex = getValidColumnIndex(path, table, "MessageItem", "sent");
            indicesMap.put("sent", this.sentIndex);
            this.readIndex = getValidColumnIndex(path, table, "MessageItem", "read");
            indicesMap.put("read", this.readIndex);
            this.stanzaIdIndex = getValidColumnIndex(path, table, "MessageItem", "stanzaId");
            indicesMap.put("stanzaId", this.stanzaIdIndex);
            this.isReceivedFromMessageArchiveIndex = getValidColumnIndex(path, table, "MessageItem", "isReceivedFromMessageArchive");
            indicesMap.put("isReceivedFromMessageArchive", this.isReceivedFromMessageArchiveIndex);
            this.forwardedIndex = getValidColumnIndex(path, table, "MessageItem", "forwarded");
            indicesMap.put("forwarded", this.forwardedIndex);
            this.fileUrlIndex = getValidColumnIndex(path, table, "MessageItem", "fileUrl");
            indicesMap.put("fileUrl", this.fileUrlIndex);
            this.filePathIndex = getValidColumnIndex(path, table, "MessageItem", "filePath");
            indicesMap.put("filePath", this.filePathIndex);
            this.isImageIndex = getValidColumnIndex(path, table, "MessageItem", "isImage");
            indicesMap.put("isImage", this.isImageIndex);
            this.imageWidthIndex = getValidColumnIndex(path, table, "MessageItem", "imageWidth");
            indicesMap.put("imageWidth", this.imageWidthIndex);
            this.imageHeightIndex = getValidColumnIndex(path, table, "MessageItem", "imageHeight");
            indicesMap.put("imageHeight", this.imageHeightIndex);
            this.fileSizeIndex = getValidColumnIndex(path, table, "MessageItem", "fileSize");
            indicesMap.put("fileSize", this.fileSizeIndex);
            this.acknowledgedIndex = getValidColumnIndex(path, table, "MessageItem", "acknowledged");
            indicesMap.put("acknowledged", this.acknowledgedIndex);
            this.isInProgressIndex = getValidColumnIndex(path, table, "MessageItem", "isInProgress");
            indicesMap.put("isInProgress", this.isInProgressIndex);

            // Registers the name-to-position map with the ColumnInfo base, so lookups by field
            // name see the same positions as the typed fields filled above.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites every position with those held by another holder of the same type; the cast
         * throws ClassCastException if other is a different ColumnInfo subtype. All 27 fields and
         * the name map are taken together, otherwise typed access and access by name would point
         * at different columns.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final MessageItemColumnInfo src = (MessageItemColumnInfo) other;
            this.uniqueIdIndex = src.uniqueIdIndex;
            this.accountIndex = src.accountIndex;
            this.userIndex = src.userIndex;
            this.resourceIndex = src.resourceIndex;
            this.textIndex = src.textIndex;
            this.actionIndex = src.actionIndex;
            this.incomingIndex = src.incomingIndex;
            this.encryptedIndex = src.encryptedIndex;
            this.offlineIndex = src.offlineIndex;
            this.timestampIndex = src.timestampIndex;
            this.delayTimestampIndex = src.delayTimestampIndex;
            this.errorIndex = src.errorIndex;
            this.errorDescriptionIndex = src.errorDescriptionIndex;
            this.deliveredIndex = src.deliveredIndex;
            this.sentIndex = src.sentIndex;
            this.readIndex = src.readIndex;
            this.stanzaIdIndex = src.stanzaIdIndex;
            this.isReceivedFromMessageArchiveIndex = src.isReceivedFromMessageArchiveIndex;
            this.forwardedIndex = src.forwardedIndex;
            this.fileUrlIndex = src.fileUrlIndex;
            this.filePathIndex = src.filePathIndex;
            this.isImageIndex = src.isImageIndex;
            this.imageWidthIndex = src.imageWidthIndex;
            this.imageHeightIndex = src.imageHeightIndex;
            this.fileSizeIndex = src.fileSizeIndex;
            this.acknowledgedIndex = src.acknowledgedIndex;
            this.isInProgressIndex = src.isInProgressIndex;

            // The source's name map is taken as well, keeping name lookups in step with the 27
            // typed positions just copied.
            setIndicesMap(src.getIndicesMap());
        }

        /**
         * Returns the base class clone narrowed to this type, so callers get the typed position
         * fields without a cast of their own.
         */
        @Override
        public final MessageItemColumnInfo clone() {
            return (MessageItemColumnInfo) super.clone();
        }

    }
    /**
     * Column positions used by every accessor of this instance. It is assigned only in
     * realm$injectObjectContext, so an accessor called before injection fails with
     * NullPointerException.
     */
    private MessageItemColumnInfo columnInfo;
    /**
     * Holds this instance's realm, row, default-value flag, excluded fields and construction
     * status. The constructor here reads it before this class assigns it, so
     * realm$injectObjectContext must already have filled it at an earlier point of construction;
     * having no initializer, the field keeps that value when this class's own part of construction
     * begins.
     */
    private ProxyState<MessageItem> proxyState;
    /**
     * The 27 field names in column order, wrapped unmodifiable so the list handed out by
     * getFieldNames cannot be changed; an add or remove on it throws
     * UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("uniqueId");
        fieldNames.add("account");
        fieldNames.add("user");
        fieldNames.add("resource");
        fieldNames.add("text");
        fieldNames.add("action");
        fieldNames.add("incoming");
        fieldNames.add("encrypted");
        fieldNames.add("offline");
        fieldNames.add("timestamp");
        fieldNames.add("delayTimestamp");
        fieldNames.add("error");
        fieldNames.add("errorDescription");
        fieldNames.add("delivered");
        fieldNames.add("sent");
        fieldNames.add("read");
        fieldNames.add("stanzaId");
        fieldNames.add("isReceivedFromMessageArchive");
        fieldNames.add("forwarded");
        fieldNames.add("fileUrl");
        fieldNames.add("filePath");
        fieldNames.add("isImage");
        fieldNames.add("imageWidth");
        fieldNames.add("imageHeight");
        fieldNames.add("fileSize");
        fieldNames.add("acknowledged");
        fieldNames.add("isInProgress");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Only marks construction finished: afterwards realmSet$uniqueId throws, and the other setters
     * write through the managed row instead of the construction branch. proxyState must already be
     * non-null here, or this line throws NullPointerException.
     */
    MessageItemRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Fills columnInfo and proxyState from the shared object context. The context read here is the
     * one callers fill with objectContext.set(...) right before new MessageItemRealmProxy() and
     * empty with clear() in a finally block, as createOrUpdateUsingJsonObject and copyOrUpdate do;
     * constructing a proxy outside that bracket would read a cleared context.
     */
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // A second call is a no-op, so the first context seen stays bound even if the shared
        // context is refilled later for another object.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The context's column info is cast to this table's holder; a context filled for another
        // model class would fail here with ClassCastException.
        this.columnInfo = (MessageItemColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<MessageItem>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The default-value flag is read later by every setter's construction branch, and both it
        // and the excluded fields are copied now because callers clear the shared context as soon
        // as construction returns.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Every getter first calls checkIfValid on the owning realm and only then reads the column at
     * the cached position from the bound row. uniqueId is the primary key column that
     * copyOrUpdate, createOrUpdateUsingJsonObject and the insert methods search with
     * findFirstString.
     */
    public String realmGet$uniqueId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uniqueIdIndex);
    }

    /**
     * Primary key writes are tolerated only while construction is under way, where they return
     * without touching the row. Once construction has finished, every call throws RealmException
     * after checkIfValid, so an unusable realm reports its own error first. This is why copy
     * passes the key to createObjectInternal and why update never copies uniqueId.
     */
    public void realmSet$uniqueId(String value) {
        if (proxyState.isUnderConstruction()) {
            return;
        }

        // Primary key fields are not allowed to be changed after they are set.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'uniqueId' cannot be changed after object was created.");
    }

    /**
     * Reads the nullable account string. It is one of the five columns that
     * createRealmObjectSchema marks indexed and validateTable requires to carry a search index.
     */
    public String realmGet$account() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.accountIndex);
    }

    /**
     * Setters follow two paths. While construction is under way the value is written through the
     * row's table with a trailing true flag, or dropped when the context did not accept default
     * values. Afterwards checkIfValid runs and the value goes to the managed row. On both paths
     * null becomes setNull, which fits validateTable's rule that the account column must be
     * nullable.
     */
    public void realmSet$account(String value) {
        if (proxyState.isUnderConstruction()) {
            // With acceptDefaultValue false, an assignment made during construction returns
            // without writing, so the row keeps the account value it already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The row index is resolved once, and the write goes through Table so that it carries
            // the trailing true flag, which the managed path below does not pass.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.accountIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.accountIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // A null value is stored with setNull instead of being handed to setString, keeping the
        // String and null cases on separate calls.
        if (value == null) {
                    proxyState.getRow$realm().setNull(columnInfo.accountIndex);
                    return;
                }
                proxyState.getRow$realm().setString(columnInfo.accountIndex, value);
    }

    /**
     * Reads user, the second indexed string column; like account it may hold null.
     */
    public String realmGet$user() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userIndex);
    }

    /**
     * Same two-path scheme as realmSet$account, applied to userIndex; null is accepted on the
     * construction path and on the managed path.
     */
    public void realmSet$user(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.userIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
                    proxyState.getRow$realm().setNull(columnInfo.userIndex);
                    return;
                }
                proxyState.getRow$realm().setString(columnInfo.userIndex, value);
    }

    /**
     * Reads resource, a nullable string column without a search index, so validateTable checks
     * only its presence, type and nullability.
     */
    public String realmGet$resource() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.resourceIndex);
    }

    /**
     * Same two-path write as the other string setters; a null resource clears the cell through
     * setNull.
     */
    public void realmSet$resource(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.resourceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.resourceIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
                    proxyState.getRow$realm().setNull(columnInfo.resourceIndex);
                    return;
                }
                proxyState.getRow$realm().setString(columnInfo.resourceIndex, value);
    }

    /**
     * Reads the message text column, nullable and unindexed.
     */
    public String realmGet$text() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.textIndex);
    }

    /**
     * Writes text with the shared string scheme; during construction the write is skipped when
     * default values are not accepted, leaving the row's text as it is.
     */
    public void realmSet$text(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.textIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.textIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
                    proxyState.getRow$realm().setNull(columnInfo.textIndex);
                    return;
                }
                proxyState.getRow$realm().setString(columnInfo.textIndex, value);
    }

    /**
     * Reads the nullable action string.
     */
    public String realmGet$action() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.actionIndex);
    }

    /**
     * Writes action; null goes to setNull on both paths, any other string to setString.
     */
    public void realmSet$action(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.actionIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.actionIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
                    proxyState.getRow$realm().setNull(columnInfo.actionIndex);
                    return;
                }
                proxyState.getRow$realm().setString(columnInfo.actionIndex, value);
    }

    /**
     * Boolean getters have no null branch: the schema declares every boolean column required and
     * validateTable rejects a nullable boolean column, so the getter returns the stored value
     * directly.
     */
    public boolean realmGet$incoming() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.incomingIndex);
    }

    /**
     * Boolean setters take a primitive, so there is no null case; during construction the write is
     * still skipped when default values are not accepted, and afterwards it goes straight to
     * setBoolean.
     */
    public void realmSet$incoming(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.incomingIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.incomingIndex, value);
    }

    /**
     * Reads the encrypted flag under the same non-nullable boolean rule as incoming.
     */
    public boolean realmGet$encrypted() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.encryptedIndex);
    }

    /**
     * Writes encrypted with the shared boolean scheme.
     */
    public void realmSet$encrypted(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.encryptedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.encryptedIndex, value);
    }

    /**
     * Reads the offline flag; the column is required and unindexed.
     */
    public boolean realmGet$offline() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.offlineIndex);
    }

    /**
     * Writes offline; a managed object needs a valid realm, checked first by checkIfValid.
     */
    public void realmSet$offline(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.offlineIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.offlineIndex, value);
    }

    /**
     * The cell is tested with isNull before getLong because getLong yields a primitive long with
     * no way to express null; a null cell therefore makes the getter return null.
     */
    public Long realmGet$timestamp() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.timestampIndex)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.timestampIndex);
    }

    /**
     * The boxed Long allows null, stored with setNull; a non-null value is unboxed into setLong.
     * timestamp is the one integer column that is indexed.
     */
    public void realmSet$timestamp(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.timestampIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.timestampIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
                    proxyState.getRow$realm().setNull(columnInfo.timestampIndex);
                    return;
                }
                proxyState.getRow$realm().setLong(columnInfo.timestampIndex, value);
    }

    /**
     * Same null-first read as realmGet$timestamp, applied to the unindexed delayTimestamp column.
     */
    public Long realmGet$delayTimestamp() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.delayTimestampIndex)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.delayTimestampIndex);
    }

    /**
     * Writes delayTimestamp; null and numbers take separate table calls on both paths.
     */
    public void realmSet$delayTimestamp(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.delayTimestampIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.delayTimestampIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
                    proxyState.getRow$realm().setNull(columnInfo.delayTimestampIndex);
                    return;
                }
                proxyState.getRow$realm().setLong(columnInfo.delayTimestampIndex, value);
    }

    /**
     * Reads the error flag, a required boolean column.
     */
    public boolean realmGet$error() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.errorIndex);
    }

    /**
     * Writes the error flag with the shared boolean scheme.
     */
    public void realmSet$error(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.errorIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.errorIndex, value);
    }

    /**
     * Reads errorDescription, a nullable string kept apart from the boolean error flag.
     */
    public String realmGet$errorDescription() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.errorDescriptionIndex);
    }

    /**
     * Writes errorDescription; passing null clears the cell.
     */
    public void realmSet$errorDescription(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.errorDescriptionIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.errorDescriptionIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
                    proxyState.getRow$realm().setNull(columnInfo.errorDescriptionIndex);
                    return;
                }
                proxyState.getRow$realm().setString(columnInfo.errorDescriptionIndex, value);
    }

    /**
     * Reads the delivered flag.
     */
    public boolean realmGet$delivered() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.deliveredIndex);
    }

    /**
     * Writes delivered with the shared boolean scheme.
     */
    public void realmSet$delivered(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.deliveredIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.deliveredIndex, value);
    }

    /**
     * Reads sent, the only boolean column that createRealmObjectSchema marks indexed and
     * validateTable checks for a search index.
     */
    public boolean realmGet$sent() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.sentIndex);
    }

    /**
     * Writes sent; the index on this column is kept by the database, so the setter differs in
     * nothing from the other boolean setters.
     */
    public void realmSet$sent(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.sentIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.sentIndex, value);
    }

    /**
     * Reads the read flag.
     */
    public boolean realmGet$read() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.readIndex);
    }

    /**
     * Writes the read flag with the shared boolean scheme.
     */
    public void realmSet$read(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.readIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.readIndex, value);
    }

    /**
     * Reads stanzaId, a nullable unindexed string.
     */
    public String realmGet$stanzaId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.stanzaIdIndex);
    }

    /**
     * Writes stanzaId; null goes to setNull on both paths.
     */
    public void realmSet$stanzaId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.stanzaIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.stanzaIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
                    proxyState.getRow$realm().setNull(columnInfo.stanzaIdIndex);
                    return;
                }
                proxyState.getRow$realm().setString(columnInfo.stanzaIdIndex, value);
    }

    /**
     * Reads isReceivedFromMessageArchive, a required boolean.
     */
    public boolean realmGet$isReceivedFromMessageArchive() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isReceivedFromMessageArchiveIndex);
    }

    /**
     * Writes isReceivedFromMessageArchive with the shared boolean scheme.
     */
    public void realmSet$isReceivedFromMessageArchive(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isReceivedFromMessageArchiveIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isReceivedFromMessageArchiveIndex, value);
    }

    /**
     * Reads the forwarded flag.
     */
    public boolean realmGet$forwarded() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.forwardedIndex);
    }

    /**
     * Writes forwarded with the shared boolean scheme.
     */
    public void realmSet$forwarded(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.forwardedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.forwardedIndex, value);
    }

    /**
     * Reads fileUrl, a nullable string.
     */
    public String realmGet$fileUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fileUrlIndex);
    }

    /**
     * Writes fileUrl; null clears it.
     */
    public void realmSet$fileUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fileUrlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.fileUrlIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
                    proxyState.getRow$realm().setNull(columnInfo.fileUrlIndex);
                    return;
                }
                proxyState.getRow$realm().setString(columnInfo.fileUrlIndex, value);
    }

    /**
     * Reads filePath, a nullable string.
     */
    public String realmGet$filePath() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.filePathIndex);
    }

    /**
     * Writes filePath; null clears it.
     */
    public void realmSet$filePath(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.filePathIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.filePathIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
                    proxyState.getRow$realm().setNull(columnInfo.filePathIndex);
                    return;
                }
                proxyState.getRow$realm().setString(columnInfo.filePathIndex, value);
    }

    /**
     * Reads the isImage flag.
     */
    public boolean realmGet$isImage() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isImageIndex);
    }

    /**
     * Writes isImage with the shared boolean scheme.
     */
    public void realmSet$isImage(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isImageIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isImageIndex, value);
    }

    /**
     * Image sizes live in an INTEGER column read as long and narrowed with an int cast, which
     * keeps only the low 32 bits: a stored 4294967297 (2^32 + 1) would come back as 1. Values
     * written through realmSet$imageWidth start as Integer, so they read back unchanged.
     */
    public Integer realmGet$imageWidth() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.imageWidthIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.imageWidthIndex);
    }

    /**
     * The Integer is unboxed and widened to long for setLong, so any int value fits; null goes to
     * setNull instead.
     */
    public void realmSet$imageWidth(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.imageWidthIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.imageWidthIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
                    proxyState.getRow$realm().setNull(columnInfo.imageWidthIndex);
                    return;
                }
                proxyState.getRow$realm().setLong(columnInfo.imageWidthIndex, value);
    }

    /**
     * Same null-first read and int narrowing as realmGet$imageWidth, for the height column.
     */
    public Integer realmGet$imageHeight() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.imageHeightIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.imageHeightIndex);
    }

    /**
     * Writes imageHeight; the int is widened to long on both paths.
     */
    public void realmSet$imageHeight(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.imageHeightIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.imageHeightIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
                    proxyState.getRow$realm().setNull(columnInfo.imageHeightIndex);
                    return;
                }
                proxyState.getRow$realm().setLong(columnInfo.imageHeightIndex, value);
    }

    /**
     * fileSize uses the full long range, so unlike the image sizes nothing is narrowed on read; a
     * null cell returns null.
     */
    public Long realmGet$fileSize() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.fileSizeIndex)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.fileSizeIndex);
    }

    /**
     * Writes fileSize; null clears the cell, any long is stored as is.
     */
    public void realmSet$fileSize(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fileSizeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.fileSizeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
                    proxyState.getRow$realm().setNull(columnInfo.fileSizeIndex);
                    return;
                }
                proxyState.getRow$realm().setLong(columnInfo.fileSizeIndex, value);
    }

    /**
     * Reads the acknowledged flag.
     */
    public boolean realmGet$acknowledged() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.acknowledgedIndex);
    }

    /**
     * Writes acknowledged with the shared boolean scheme.
     */
    public void realmSet$acknowledged(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.acknowledgedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.acknowledgedIndex, value);
    }

    /**
     * Reads the isInProgress flag, the last of the 27 columns.
     */
    public boolean realmGet$isInProgress() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isInProgressIndex);
    }

    /**
     * Writes isInProgress with the shared boolean scheme.
     */
    public void realmSet$isInProgress(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isInProgressIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isInProgressIndex, value);
    }

    /**
     * Declares the MessageItem class in a schema being built, returning the existing definition
     * when the name is already present, so a second call never adds fields twice. Each add passes
     * name, type and three flags that match validateTable: the fourth is true exactly for
     * uniqueId, account, user, timestamp and sent, the fields whose search index validateTable
     * demands, and the fifth is true for uniqueId and every boolean.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("MessageItem")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("MessageItem");
            // Only uniqueId has true in the third position, matching validateTable's rule that the
            // table's primary key must be the uniqueId column.
            realmObjectSchema.add("uniqueId", RealmFieldType.STRING, true, true, true);
            realmObjectSchema.add("account", RealmFieldType.STRING, false, true, false);
            realmObjectSchema.add("user", RealmFieldType.STRING, false, true, false);
            realmObjectSchema.add("resource", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("text", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("action", RealmFieldType.STRING, false, false, false);
            // Every boolean field gets false, false, true: no key, no index, and the flag
            // validateTable mirrors by rejecting a nullable boolean column.
            realmObjectSchema.add("incoming", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.add("encrypted", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.add("offline", RealmFieldType.BOOLEAN, false, false, true);
            // timestamp is indexed but not required: fourth flag true, fifth false, matching
            // validateTable's index check and its rule that this Long column be nullable.
            realmObjectSchema.add("timestamp", RealmFieldType.INTEGER, false, true, false);
            realmObjectSchema.add("delayTimestamp", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.add("error", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.add("errorDescription", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("delivered", RealmFieldType.BOOLEAN, false, false, true);
            // sent is the one boolean with the index flag set.
            realmObjectSchema.add("sent", RealmFieldType.BOOLEAN, false, true, true);
            realmObjectSchema.add("read", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.add("stanzaId", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("isReceivedFromMessageArchive", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.add("forwarded", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.add("fileUrl", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("filePath", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("isImage", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.add("imageWidth", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.add("imageHeight", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.add("fileSize", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.add("acknowledged", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.add("isInProgress", RealmFieldType.BOOLEAN, false, false, true);
            return realmObjectSchema;
        }
        // An existing definition is returned untouched, even if its fields differ from the list
        // above.
        return realmSchema.get("MessageItem");
    }

    /**
     * Checks an opened file's MessageItem table against this class and returns the resolved column
     * positions. A mismatch throws RealmMigrationNeededException carrying the file path, except a
     * nullable uniqueId column that holds a null, which throws IllegalStateException. Checks run
     * in a fixed order (table, column count, primary key, then each field's presence, type,
     * nullability and, for five fields, search index), and the first failure ends the call.
     */
    public static MessageItemColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The name carries the class_ prefix, the same string getTableName returns.
        if (!sharedRealm.hasTable("class_MessageItem")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'MessageItem' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_MessageItem");
        final long columnCount = table.getColumnCount();
        // The count must be exactly 27 unless extras are allowed: 26 columns fail whatever the
        // flag, while 29 columns pass with only a debug log when allowExtraColumns is true. Extra
        // columns are not inspected any further.
        if (columnCount != 27) {
            if (columnCount < 27) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 27 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 27 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 27 but was " + columnCount);
            }
        }
        // Collects every column's type by name, extra columns included, so the per-field checks
        // below can test presence and type without depending on column order.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Positions are resolved here, before the field checks, because the primary-key and
        // nullability tests below address columns by position.
        final MessageItemColumnInfo columnInfo = new MessageItemColumnInfo(sharedRealm.getPath(), table);

        // A table with no primary key, or with one on another column, needs migration; the second
        // message names the current key column through getColumnName.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'uniqueId' in existing Realm file. @PrimaryKey was added.");
        } else {
            if (table.getPrimaryKey() != columnInfo.uniqueIdIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field uniqueId");
            }
        }

        // Each field is checked in the same three steps: the name must exist, its type must match,
        // and its nullability must fit the Java type of the accessor.
        if (!columnTypes.containsKey("uniqueId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'uniqueId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("uniqueId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'uniqueId' in existing Realm file.");
        }
        // A nullable uniqueId column is tolerated only while no row holds null in it;
        // findFirstNull returns -1 when none is found. One null key turns this into an
        // IllegalStateException instead of a migration request.
        if (table.isColumnNullable(columnInfo.uniqueIdIndex) && table.findFirstNull(columnInfo.uniqueIdIndex) != -1L) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'uniqueId'. Either maintain the same type for primary key field 'uniqueId', or remove the object with null value before migration.");
        }
        // uniqueId must carry a search index; the column is looked up by name with getColumnIndex
        // for this test.
        if (!table.hasSearchIndex(table.getColumnIndex("uniqueId"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'uniqueId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("account")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'account' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("account") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'account' in existing Realm file.");
        }
        // String fields must be nullable columns; a non-nullable account column is rejected with a
        // message pointing to @Required or setNullable.
        if (!table.isColumnNullable(columnInfo.accountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'account' is required. Either set @Required to field 'account' or migrate using RealmObjectSchema.setNullable().");
        }
        // account is among the five fields whose missing search index fails validation; the other
        // string columns are never checked for an index.
        if (!table.hasSearchIndex(table.getColumnIndex("account"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'account' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("user")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'user' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("user") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'user' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.userIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'user' is required. Either set @Required to field 'user' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("user"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'user' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("resource")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'resource' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("resource") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'resource' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.resourceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'resource' is required. Either set @Required to field 'resource' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("text")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'text' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("text") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'text' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.textIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'text' is required. Either set @Required to field 'text' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("action")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'action' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("action") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'action' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.actionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'action' is required. Either set @Required to field 'action' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("incoming")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'incoming' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("incoming") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'incoming' in existing Realm file.");
        }
        // For booleans the nullability rule is reversed: the column must not be nullable, because
        // the getter returns a primitive and has no way to report null.
        if (table.isColumnNullable(columnInfo.incomingIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'incoming' does support null values in the existing Realm file. Use corresponding boxed type for field 'incoming' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("encrypted")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'encrypted' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("encrypted") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'encrypted' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.encryptedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'encrypted' does support null values in the existing Realm file. Use corresponding boxed type for field 'encrypted' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("offline")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'offline' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("offline") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'offline' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.offlineIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'offline' does support null values in the existing Realm file. Use corresponding boxed type for field 'offline' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("timestamp")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'timestamp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("timestamp") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Long' for field 'timestamp' in existing Realm file.");
        }
        // Boxed numeric fields must be nullable so that realmSet$timestamp(null) can store a null;
        // a non-nullable timestamp column fails here.
        if (!table.isColumnNullable(columnInfo.timestampIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'timestamp' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'timestamp' or migrate using RealmObjectSchema.setNullable().");
        }
        // timestamp also needs a search index, the only numeric column with that demand.
        if (!table.hasSearchIndex(table.getColumnIndex("timestamp"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'timestamp' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("delayTimestamp")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'delayTimestamp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("delayTimestamp") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Long' for field 'delayTimestamp' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.delayTimestampIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'delayTimestamp' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'delayTimestamp' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("error")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'error' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("error") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'error' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.errorIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'error' does support null values in the existing Realm file. Use corresponding boxed type for field 'error' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("errorDescription")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'errorDescription' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("errorDescription") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'errorDescription' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.errorDescriptionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'errorDescription' is required. Either set @Required to field 'errorDescription' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("delivered")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'delivered' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("delivered") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'delivered' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.deliveredIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'delivered' does support null values in the existing Realm file. Use corresponding boxed type for field 'delivered' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("sent")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'sent' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sent") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'sent' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.sentIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'sent' does support null values in the existing Realm file. Use corresponding boxed type for field 'sent' or migrate using RealmObjectSchema.setNullable().");
        }
        // sent is the only boolean whose index is checked.
        if (!table.hasSearchIndex(table.getColumnIndex("sent"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'sent' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("read")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'read' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("read") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'read' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.readIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'read' does support null values in the existing Realm file. Use corresponding boxed type for field 'read' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("stanzaId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'stanzaId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("stanzaId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'stanzaId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.stanzaIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'stanzaId' is required. Either set @Required to field 'stanzaId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isReceivedFromMessageArchive")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isReceivedFromMessageArchive' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isReceivedFromMessageArchive") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isReceivedFromMessageArchive' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.isReceivedFromMessageArchiveIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isReceivedFromMessageArchive' does support null values in the existing Realm file. Use corresponding boxed type for field 'isReceivedFromMessageArchive' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("forwarded")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'forwarded' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("forwarded") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'forwarded' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.forwardedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'forwarded' does support null values in the existing Realm file. Use corresponding boxed type for field 'forwarded' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("fileUrl")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'fileUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fileUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'fileUrl' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.fileUrlIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'fileUrl' is required. Either set @Required to field 'fileUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("filePath")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'filePath' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("filePath") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'filePath' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.filePathIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'filePath' is required. Either set @Required to field 'filePath' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isImage")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isImage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isImage") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isImage' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.isImageIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isImage' does support null values in the existing Realm file. Use corresponding boxed type for field 'isImage' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("imageWidth")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'imageWidth' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // Integer fields share the INTEGER column type with the Long fields; the narrowing to int
        // happens only in the Java getters.
        if (columnTypes.get("imageWidth") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'imageWidth' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.imageWidthIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'imageWidth' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'imageWidth' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("imageHeight")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'imageHeight' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("imageHeight") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'imageHeight' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.imageHeightIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'imageHeight' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'imageHeight' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("fileSize")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'fileSize' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fileSize") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Long' for field 'fileSize' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.fileSizeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'fileSize' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'fileSize' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("acknowledged")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'acknowledged' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("acknowledged") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'acknowledged' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.acknowledgedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'acknowledged' does support null values in the existing Realm file. Use corresponding boxed type for field 'acknowledged' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isInProgress")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isInProgress' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isInProgress") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isInProgress' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.isInProgressIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isInProgress' does support null values in the existing Realm file. Use corresponding boxed type for field 'isInProgress' or migrate using RealmObjectSchema.setNullable().");
        }
        // The returned holder carries the positions resolved before the field checks, now
        // confirmed against every field.
        return columnInfo;
    }

    /**
     * The same prefixed name validateTable looks up.
     */
    public static String getTableName() {
        return "class_MessageItem";
    }

    /**
     * Returns the shared unmodifiable list itself, in column order, not a fresh copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates or updates a managed MessageItem from a JSONObject. With update true and a non-null
     * uniqueId, an existing row with that key is wrapped in a new proxy; otherwise a new object is
     * created with the JSON key. Each present field is then written through its setter, so absent
     * keys leave stored values unchanged, while a JSON null on a boolean throws
     * IllegalArgumentException after earlier fields were already written.
     */
    @SuppressWarnings("cast")
    public static MessageItem createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No field is excluded when a new object is created below.
        final List<String> excludeFields = Collections.<String> emptyList();
        MessageItem obj = null;
        if (update) {
            Table table = realm.getTable(MessageItem.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            // JSONObject.isNull is true for a missing key as well, so an object without uniqueId
            // skips the lookup and rowIndex stays -1.
            if (!json.isNull("uniqueId")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("uniqueId"));
            }
            if (rowIndex != -1L) {
                // The shared context is filled for exactly one construction and cleared in
                // finally, even if the constructor throws, so later constructions cannot bind this
                // row by mistake.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(MessageItem.class), false, Collections.<String> emptyList());
                    obj = new io.realm.MessageItemRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false, when the key is null or missing, or when no row had the
        // key. A missing uniqueId key throws, while an explicit JSON null creates an object with a
        // null key.
        if (obj == null) {
            if (json.has("uniqueId")) {
                if (json.isNull("uniqueId")) {
                    obj = (io.realm.MessageItemRealmProxy) realm.createObjectInternal(MessageItem.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.MessageItemRealmProxy) realm.createObjectInternal(MessageItem.class, json.getString("uniqueId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uniqueId'.");
            }
        }
        // account is written only when its key is present: {"account": null} stores null, while
        // leaving account out keeps an updated row's value.
        if (json.has("account")) {
            if (json.isNull("account")) {
                ((MessageItemRealmProxyInterface) obj).realmSet$account(null);
            } else {
                ((MessageItemRealmProxyInterface) obj).realmSet$account((String) json.getString("account"));
            }
        }
        if (json.has("user")) {
            if (json.isNull("user")) {
                ((MessageItemRealmProxyInterface) obj).realmSet$user(null);
            } else {
                ((MessageItemRealmProxyInterface) obj).realmSet$user((String) json.getString("user"));
            }
        }
        if (json.has("resource")) {
            if (json.isNull("resource")) {
                ((MessageItemRealmProxyInterface) obj).realmSet$resource(null);
            } else {
                ((MessageItemRealmProxyInterface) obj).realmSet$resource((String) json.getString("resource"));
            }
        }
        if (json.has("text")) {
            if (json.isNull("text")) {
                ((MessageItemRealmProxyInterface) obj).realmSet$text(null);
            } else {
                ((MessageItemRealmProxyInterface) obj).realmSet$text((String) json.getString("text"));
            }
        }
        if (json.has("action")) {
            if (json.isNull("action")) {
                ((MessageItemRealmProxyInterface) obj).realmSet$action(null);
            } else {
                ((MessageItemRealmProxyInterface) obj).realmSet$action((String) json.getString("action"));
            }
        }
        // Booleans cannot be null: {"incoming": null} throws, and a present value is passed to the
        // setter as a primitive from getBoolean.
        if (json.has("incoming")) {
            if (json.isNull("incoming")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'incoming' to null.");
            } else {
                ((MessageItemRealmProxyInterface) obj).realmSet$incoming((boolean) json.getBoolean("incoming"));
            }
        }
        if (json.has("encrypted")) {
            if (json.isNull("encrypted")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'encrypted' to null.");
            } else {
                ((MessageItemRealmProxyInterface) obj).realmSet$encrypted((boolean) json.getBoolean("encrypted"));
            }
        }
        if (json.has("offline")) {
            if (json.isNull("offline")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'offline' to null.");
            } else {
                ((MessageItemRealmProxyInterface) obj).realmSet$offline((boolean) json.getBoolean("offline"));
            }
        }
        // getLong's result is boxed for realmSet$timestamp; a JSON null stores null in the column.
        if (json.has("timestamp")) {
            if (json.isNull("timestamp")) {
                ((MessageItemRealmProxyInterface) obj).realmSet$timestamp(null);
            } else {
                ((MessageItemRealmProxyInterface) obj).realmSet$timestamp((long) json.getLong("timestamp"));
            }
        }
        if (json.has("delayTimestamp")) {
            if (json.isNull("delayTimestamp")) {
                ((MessageItemRealmProxyInterface) obj).realmSet$delayTimestamp(null);
            } else {
                ((MessageItemRealmProxyInterface) obj).realmSet$delayTimestamp((long) json.getLong("delayTimestamp"));
            }
        }
        if (json.has("error")) {
            if (json.isNull("error")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'error' to null.");
            } else {
                ((MessageItemRealmProxyInterface) obj).realmSet$error((boolean) json.getBoolean("error"));
            }
        }
        if (json.has("errorDescription")) {
            if (json.isNull("errorDescription")) {
                ((MessageItemRealmProxyInterface) obj).realmSet$errorDescription(null);
            } else {
                ((MessageItemRealmProxyInterface) obj).realmSet$errorDescription((String) json.getString("errorDescription"));
            }
        }
        if (json.has("delivered")) {
            if (json.isNull("delivered")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'delivered' to null.");
            } else {
                ((MessageItemRealmProxyInterface) obj).realmSet$delivered((boolean) json.getBoolean("delivered"));
            }
        }
        if (json.has("sent")) {
            if (json.isNull("sent")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sent' to null.");
            } else {
                ((MessageItemRealmProxyInterface) obj).realmSet$sent((boolean) json.getBoolean("sent"));
            }
        }
        if (json.has("read")) {
            if (json.isNull("read")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'read' to null.");
            } else {
                ((MessageItemRealmProxyInterface) obj).realmSet$read((boolean) json.getBoolean("read"));
            }
        }
        if (json.has("stanzaId")) {
            if (json.isNull("stanzaId")) {
                ((MessageItemRealmProxyInterface) obj).realmSet$stanzaId(null);
            } else {
                ((MessageItemRealmProxyInterface) obj).realmSet$stanzaId((String) json.getString("stanzaId"));
            }
        }
        if (json.has("isReceivedFromMessageArchive")) {
            if (json.isNull("isReceivedFromMessageArchive")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isReceivedFromMessageArchive' to null.");
            } else {
                ((MessageItemRealmProxyInterface) obj).realmSet$isReceivedFromMessageArchive((boolean) json.getBoolean("isReceivedFromMessageArchive"));
            }
        }
        if (json.has("forwarded")) {
            if (json.isNull("forwarded")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'forwarded' to null.");
            } else {
                ((MessageItemRealmProxyInterface) obj).realmSet$forwarded((boolean) json.getBoolean("forwarded"));
            }
        }
        if (json.has("fileUrl")) {
            if (json.isNull("fileUrl")) {
                ((MessageItemRealmProxyInterface) obj).realmSet$fileUrl(null);
            } else {
                ((MessageItemRealmProxyInterface) obj).realmSet$fileUrl((String) json.getString("fileUrl"));
            }
        }
        if (json.has("filePath")) {
            if (json.isNull("filePath")) {
                ((MessageItemRealmProxyInterface) obj).realmSet$filePath(null);
            } else {
                ((MessageItemRealmProxyInterface) obj).realmSet$filePath((String) json.getString("filePath"));
            }
        }
        if (json.has("isImage")) {
            if (json.isNull("isImage")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isImage' to null.");
            } else {
                ((MessageItemRealmProxyInterface) obj).realmSet$isImage((boolean) json.getBoolean("isImage"));
            }
        }
        // getInt yields an int that is boxed for the Integer setter; a JSON null clears the cell.
        if (json.has("imageWidth")) {
            if (json.isNull("imageWidth")) {
                ((MessageItemRealmProxyInterface) obj).realmSet$imageWidth(null);
            } else {
                ((MessageItemRealmProxyInterface) obj).realmSet$imageWidth((int) json.getInt("imageWidth"));
            }
        }
        if (json.has("imageHeight")) {
            if (json.isNull("imageHeight")) {
                ((MessageItemRealmProxyInterface) obj).realmSet$imageHeight(null);
            } else {
                ((MessageItemRealmProxyInterface) obj).realmSet$imageHeight((int) json.getInt("imageHeight"));
            }
        }
        if (json.has("fileSize")) {
            if (json.isNull("fileSize")) {
                ((MessageItemRealmProxyInterface) obj).realmSet$fileSize(null);
            } else {
                ((MessageItemRealmProxyInterface) obj).realmSet$fileSize((long) json.getLong("fileSize"));
            }
        }
        if (json.has("acknowledged")) {
            if (json.isNull("acknowledged")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'acknowledged' to null.");
            } else {
                ((MessageItemRealmProxyInterface) obj).realmSet$acknowledged((boolean) json.getBoolean("acknowledged"));
            }
        }
        if (json.has("isInProgress")) {
            if (json.isNull("isInProgress")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isInProgress' to null.");
            } else {
                ((MessageItemRealmProxyInterface) obj).realmSet$isInProgress((boolean) json.getBoolean("isInProgress"));
            }
        }
        // The returned object is managed in every case: either the wrapped existing row or the
        // newly created one.
        return obj;
    }

    /**
     * Parses one JSON object from a stream into a plain MessageItem and then hands it to
     * copyToRealm, so the realm is touched only after the whole object has been read. JsonReader
     * exists from API level 11, hence the target annotation.
     */
    @TargetApi(11)
    @SuppressWarnings("cast")
    public static MessageItem createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain instance buffers the values, since the primary key may appear after other fields
        // in the stream and the reader cannot look ahead.
        MessageItem obj = new MessageItem();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        // Fields may arrive in any order; each name is compared with the 27 known names, and
        // unmatched names fall through to skipValue.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("uniqueId")) {
                // A null token must be consumed with skipValue before moving on, otherwise the
                // reader would still point at the value when nextName is called next.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MessageItemRealmProxyInterface) obj).realmSet$uniqueId(null);
                } else {
                    ((MessageItemRealmProxyInterface) obj).realmSet$uniqueId((String) reader.nextString());
                }
                // Set for a present uniqueId even when its value is null; only a missing key fails
                // after the loop.
                jsonHasPrimaryKey = true;
            } else if (name.equals("account")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MessageItemRealmProxyInterface) obj).realmSet$account(null);
                } else {
                    ((MessageItemRealmProxyInterface) obj).realmSet$account((String) reader.nextString());
                }
            } else if (name.equals("user")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MessageItemRealmProxyInterface) obj).realmSet$user(null);
                } else {
                    ((MessageItemRealmProxyInterface) obj).realmSet$user((String) reader.nextString());
                }
            } else if (name.equals("resource")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MessageItemRealmProxyInterface) obj).realmSet$resource(null);
                } else {
                    ((MessageItemRealmProxyInterface) obj).realmSet$resource((String) reader.nextString());
                }
            } else if (name.equals("text")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MessageItemRealmProxyInterface) obj).realmSet$text(null);
                } else {
                    ((MessageItemRealmProxyInterface) obj).realmSet$text((String) reader.nextString());
                }
            } else if (name.equals("action")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MessageItemRealmProxyInterface) obj).realmSet$action(null);
                } else {
                    ((MessageItemRealmProxyInterface) obj).realmSet$action((String) reader.nextString());
                }
            } else if (name.equals("incoming")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null is consumed before the exception so the reader sits after the
                    // value, but parsing of the whole object stops here.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'incoming' to null.");
                } else {
                    ((MessageItemRealmProxyInterface) obj).realmSet$incoming((boolean) reader.nextBoolean());
                }
            } else if (name.equals("encrypted")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'encrypted' to null.");
                } else {
                    ((MessageItemRealmProxyInterface) obj).realmSet$encrypted((boolean) reader.nextBoolean());
                }
            } else if (name.equals("offline")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'offline' to null.");
                } else {
                    ((MessageItemRealmProxyInterface) obj).realmSet$offline((boolean) reader.nextBoolean());
                }
            } else if (name.equals("timestamp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MessageItemRealmProxyInterface) obj).realmSet$timestamp(null);
                } else {
                    ((MessageItemRealmProxyInterface) obj).realmSet$timestamp((long) reader.nextLong());
                }
            } else if (name.equals("delayTimestamp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MessageItemRealmProxyInterface) obj).realmSet$delayTimestamp(null);
                } else {
                    ((MessageItemRealmProxyInterface) obj).realmSet$delayTimestamp((long) reader.nextLong());
                }
            } else if (name.equals("error")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'error' to null.");
                } else {
                    ((MessageItemRealmProxyInterface) obj).realmSet$error((boolean) reader.nextBoolean());
                }
            } else if (name.equals("errorDescription")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MessageItemRealmProxyInterface) obj).realmSet$errorDescription(null);
                } else {
                    ((MessageItemRealmProxyInterface) obj).realmSet$errorDescription((String) reader.nextString());
                }
            } else if (name.equals("delivered")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'delivered' to null.");
                } else {
                    ((MessageItemRealmProxyInterface) obj).realmSet$delivered((boolean) reader.nextBoolean());
                }
            } else if (name.equals("sent")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sent' to null.");
                } else {
                    ((MessageItemRealmProxyInterface) obj).realmSet$sent((boolean) reader.nextBoolean());
                }
            } else if (name.equals("read")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'read' to null.");
                } else {
                    ((MessageItemRealmProxyInterface) obj).realmSet$read((boolean) reader.nextBoolean());
                }
            } else if (name.equals("stanzaId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MessageItemRealmProxyInterface) obj).realmSet$stanzaId(null);
                } else {
                    ((MessageItemRealmProxyInterface) obj).realmSet$stanzaId((String) reader.nextString());
                }
            } else if (name.equals("isReceivedFromMessageArchive")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isReceivedFromMessageArchive' to null.");
                } else {
                    ((MessageItemRealmProxyInterface) obj).realmSet$isReceivedFromMessageArchive((boolean) reader.nextBoolean());
                }
            } else if (name.equals("forwarded")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'forwarded' to null.");
                } else {
                    ((MessageItemRealmProxyInterface) obj).realmSet$forwarded((boolean) reader.nextBoolean());
                }
            } else if (name.equals("fileUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MessageItemRealmProxyInterface) obj).realmSet$fileUrl(null);
                } else {
                    ((MessageItemRealmProxyInterface) obj).realmSet$fileUrl((String) reader.nextString());
                }
            } else if (name.equals("filePath")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MessageItemRealmProxyInterface) obj).realmSet$filePath(null);
                } else {
                    ((MessageItemRealmProxyInterface) obj).realmSet$filePath((String) reader.nextString());
                }
            } else if (name.equals("isImage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isImage' to null.");
                } else {
                    ((MessageItemRealmProxyInterface) obj).realmSet$isImage((boolean) reader.nextBoolean());
                }
            } else if (name.equals("imageWidth")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MessageItemRealmProxyInterface) obj).realmSet$imageWidth(null);
                } else {
                    ((MessageItemRealmProxyInterface) obj).realmSet$imageWidth((int) reader.nextInt());
                }
            } else if (name.equals("imageHeight")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MessageItemRealmProxyInterface) obj).realmSet$imageHeight(null);
                } else {
                    ((MessageItemRealmProxyInterface) obj).realmSet$imageHeight((int) reader.nextInt());
                }
            } else if (name.equals("fileSize")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MessageItemRealmProxyInterface) obj).realmSet$fileSize(null);
                } else {
                    ((MessageItemRealmProxyInterface) obj).realmSet$fileSize((long) reader.nextLong());
                }
            } else if (name.equals("acknowledged")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'acknowledged' to null.");
                } else {
                    ((MessageItemRealmProxyInterface) obj).realmSet$acknowledged((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isInProgress")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isInProgress' to null.");
                } else {
                    ((MessageItemRealmProxyInterface) obj).realmSet$isInProgress((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown names are skipped with their whole value, nested objects and arrays
                // included, so extra JSON content does not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // An object without uniqueId is rejected only after it was read completely; nothing has
        // been written to the realm at that point.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uniqueId'.");
        }
        // The buffered object, key included, goes to copyToRealm, which creates the managed row.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed equivalent of object. A source already managed by a realm at the same path
     * comes back unchanged, one handled earlier in this call chain comes back from cache, and with
     * update true an existing row with the same uniqueId is wrapped and overwritten through
     * update; otherwise copy creates a new row.
     */
    public static MessageItem copyOrUpdate(Realm realm, MessageItem object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // A managed object from another Realm instance is rejected with IllegalArgumentException
        // when the two instances' thread ids differ. This happens before any lookup or write.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        // Same-path objects are returned as they are, so copying an object into its own realm
        // writes nothing.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to the proxy made for it, so a source reached twice in
        // one call chain yields one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MessageItem) cachedRealmObject;
        }

        MessageItem realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(MessageItem.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Searches the primary key column for the source's uniqueId; -1 means no row has it.
            long rowIndex = table.findFirstString(pkColumnIndex, ((MessageItemRealmProxyInterface) object).realmGet$uniqueId());
            if (rowIndex == -1L) {
                // No matching row turns the update into a plain copy, still passing the update
                // flag along.
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(MessageItem.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.MessageItemRealmProxy();
                    // The cache entry is added before update writes the fields, so the source maps
                    // to this proxy from the moment it is bound.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Example: with update true and a stored row keyed "a", a source keyed "a" overwrites that
        // row field by field; with update true and no such row, or with update false, copy creates
        // a new row.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new managed row keyed by the source's uniqueId and copies the other 26 fields onto
     * it through the managed setters. The key goes to createObjectInternal and not to a setter,
     * because realmSet$uniqueId throws once construction has finished.
     */
    public static MessageItem copy(Realm realm, MessageItem newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MessageItem) cachedRealmObject;
        }

        // false is passed here where createOrUpdateUsingJsonObject passes true, and no fields are
        // excluded.
        MessageItem realmObject = realm.createObjectInternal(MessageItem.class, ((MessageItemRealmProxyInterface) newObject).realmGet$uniqueId(), false, Collections.<String>emptyList());
        // Cached right after creation, so later lookups for the same source in this call chain
        // return this object.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        MessageItemRealmProxyInterface realmObjectSource = (MessageItemRealmProxyInterface) newObject;
        MessageItemRealmProxyInterface realmObjectCopy = (MessageItemRealmProxyInterface) realmObject;

        // Nullable fields are copied as they are, so a null on the source becomes setNull on the
        // new row.
        realmObjectCopy.realmSet$account(realmObjectSource.realmGet$account());
        realmObjectCopy.realmSet$user(realmObjectSource.realmGet$user());
        realmObjectCopy.realmSet$resource(realmObjectSource.realmGet$resource());
        realmObjectCopy.realmSet$text(realmObjectSource.realmGet$text());
        realmObjectCopy.realmSet$action(realmObjectSource.realmGet$action());
        realmObjectCopy.realmSet$incoming(realmObjectSource.realmGet$incoming());
        realmObjectCopy.realmSet$encrypted(realmObjectSource.realmGet$encrypted());
        realmObjectCopy.realmSet$offline(realmObjectSource.realmGet$offline());
        realmObjectCopy.realmSet$timestamp(realmObjectSource.realmGet$timestamp());
        realmObjectCopy.realmSet$delayTimestamp(realmObjectSource.realmGet$delayTimestamp());
        realmObjectCopy.realmSet$error(realmObjectSource.realmGet$error());
        realmObjectCopy.realmSet$errorDescription(realmObjectSource.realmGet$errorDescription());
        realmObjectCopy.realmSet$delivered(realmObjectSource.realmGet$delivered());
        realmObjectCopy.realmSet$sent(realmObjectSource.realmGet$sent());
        realmObjectCopy.realmSet$read(realmObjectSource.realmGet$read());
        realmObjectCopy.realmSet$stanzaId(realmObjectSource.realmGet$stanzaId());
        realmObjectCopy.realmSet$isReceivedFromMessageArchive(realmObjectSource.realmGet$isReceivedFromMessageArchive());
        realmObjectCopy.realmSet$forwarded(realmObjectSource.realmGet$forwarded());
        realmObjectCopy.realmSet$fileUrl(realmObjectSource.realmGet$fileUrl());
        realmObjectCopy.realmSet$filePath(realmObjectSource.realmGet$filePath());
        realmObjectCopy.realmSet$isImage(realmObjectSource.realmGet$isImage());
        realmObjectCopy.realmSet$imageWidth(realmObjectSource.realmGet$imageWidth());
        realmObjectCopy.realmSet$imageHeight(realmObjectSource.realmGet$imageHeight());
        realmObjectCopy.realmSet$fileSize(realmObjectSource.realmGet$fileSize());
        realmObjectCopy.realmSet$acknowledged(realmObjectSource.realmGet$acknowledged());
        realmObjectCopy.realmSet$isInProgress(realmObjectSource.realmGet$isInProgress());
        return realmObject;
    }

    /**
     * Writes one object straight into table rows without creating a proxy and returns its row
     * index, also recorded in cache. A same-path managed object is not written; its current row
     * index is returned. A key already present is reported as a duplicate, never overwritten, and
     * null nullable fields are skipped.
     */
    public static long insert(Realm realm, MessageItem object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // Table pointer, column positions and key column are resolved before any write, so the
        // native calls below work on raw positions.
        Table table = realm.getTable(MessageItem.class);
        long tableNativePtr = table.getNativeTablePointer();
        MessageItemColumnInfo columnInfo = (MessageItemColumnInfo) realm.schema.getColumnInfo(MessageItem.class);
        long pkColumnIndex = table.getPrimaryKey();
        String primaryKeyValue = ((MessageItemRealmProxyInterface) object).realmGet$uniqueId();
        long rowIndex = -1L;
        // A null key skips the search, so a new row is added with a null key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        } else {
            // An existing key goes to Table.throwDuplicatePrimaryKeyException; insert never reuses
            // a row, unlike insertOrUpdate.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The cache records the row before its fields are written.
        cache.put(object, rowIndex);
        String realmGet$account = ((MessageItemRealmProxyInterface)object).realmGet$account();
        // Null strings are not written at all; the freshly added row keeps whatever value it was
        // created with.
        if (realmGet$account != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.accountIndex, rowIndex, realmGet$account, false);
        }
        String realmGet$user = ((MessageItemRealmProxyInterface)object).realmGet$user();
        if (realmGet$user != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIndex, rowIndex, realmGet$user, false);
        }
        String realmGet$resource = ((MessageItemRealmProxyInterface)object).realmGet$resource();
        if (realmGet$resource != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.resourceIndex, rowIndex, realmGet$resource, false);
        }
        String realmGet$text = ((MessageItemRealmProxyInterface)object).realmGet$text();
        if (realmGet$text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
        }
        String realmGet$action = ((MessageItemRealmProxyInterface)object).realmGet$action();
        if (realmGet$action != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.actionIndex, rowIndex, realmGet$action, false);
        }
        // Booleans are written unconditionally, since a primitive always has a value; every native
        // write here passes false as its last flag.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.incomingIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$incoming(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.encryptedIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$encrypted(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.offlineIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$offline(), false);
        Long realmGet$timestamp = ((MessageItemRealmProxyInterface)object).realmGet$timestamp();
        if (realmGet$timestamp != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, realmGet$timestamp, false);
        }
        Long realmGet$delayTimestamp = ((MessageItemRealmProxyInterface)object).realmGet$delayTimestamp();
        if (realmGet$delayTimestamp != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.delayTimestampIndex, rowIndex, realmGet$delayTimestamp, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.errorIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$error(), false);
        String realmGet$errorDescription = ((MessageItemRealmProxyInterface)object).realmGet$errorDescription();
        if (realmGet$errorDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.errorDescriptionIndex, rowIndex, realmGet$errorDescription, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.deliveredIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$delivered(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.sentIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$sent(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.readIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$read(), false);
        String realmGet$stanzaId = ((MessageItemRealmProxyInterface)object).realmGet$stanzaId();
        if (realmGet$stanzaId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stanzaIdIndex, rowIndex, realmGet$stanzaId, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isReceivedFromMessageArchiveIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$isReceivedFromMessageArchive(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.forwardedIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$forwarded(), false);
        String realmGet$fileUrl = ((MessageItemRealmProxyInterface)object).realmGet$fileUrl();
        if (realmGet$fileUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileUrlIndex, rowIndex, realmGet$fileUrl, false);
        }
        String realmGet$filePath = ((MessageItemRealmProxyInterface)object).realmGet$filePath();
        if (realmGet$filePath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.filePathIndex, rowIndex, realmGet$filePath, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isImageIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$isImage(), false);
        Integer realmGet$imageWidth = ((MessageItemRealmProxyInterface)object).realmGet$imageWidth();
        if (realmGet$imageWidth != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.imageWidthIndex, rowIndex, realmGet$imageWidth, false);
        }
        Integer realmGet$imageHeight = ((MessageItemRealmProxyInterface)object).realmGet$imageHeight();
        if (realmGet$imageHeight != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.imageHeightIndex, rowIndex, realmGet$imageHeight, false);
        }
        Long realmGet$fileSize = ((MessageItemRealmProxyInterface)object).realmGet$fileSize();
        if (realmGet$fileSize != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.fileSizeIndex, rowIndex, realmGet$fileSize, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.acknowledgedIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$acknowledged(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isInProgressIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$isInProgress(), false);
        // The returned index is the newly added row.
        return rowIndex;
    }

    /**
     * Bulk form of insert: table, pointer, column positions and key column are resolved once for
     * the whole iterator, then each object is handled as in the single-object insert. Objects
     * already in cache are skipped, so one instance listed twice is written once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(MessageItem.class);
        long tableNativePtr = table.getNativeTablePointer();
        MessageItemColumnInfo columnInfo = (MessageItemColumnInfo) realm.schema.getColumnInfo(MessageItem.class);
        long pkColumnIndex = table.getPrimaryKey();
        MessageItem object = null;
        while (objects.hasNext()) {
            object = (MessageItem) objects.next();
            if(!cache.containsKey(object)) {
                // A same-path managed object only has its existing row index cached; its fields
                // are not rewritten.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((MessageItemRealmProxyInterface) object).realmGet$uniqueId();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // A repeated key from a different instance, inserted earlier in this loop, also
                // reaches throwDuplicatePrimaryKeyException.
                if (rowIndex == -1L) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$account = ((MessageItemRealmProxyInterface)object).realmGet$account();
                if (realmGet$account != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.accountIndex, rowIndex, realmGet$account, false);
                }
                String realmGet$user = ((MessageItemRealmProxyInterface)object).realmGet$user();
                if (realmGet$user != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userIndex, rowIndex, realmGet$user, false);
                }
                String realmGet$resource = ((MessageItemRealmProxyInterface)object).realmGet$resource();
                if (realmGet$resource != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.resourceIndex, rowIndex, realmGet$resource, false);
                }
                String realmGet$text = ((MessageItemRealmProxyInterface)object).realmGet$text();
                if (realmGet$text != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
                }
                String realmGet$action = ((MessageItemRealmProxyInterface)object).realmGet$action();
                if (realmGet$action != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.actionIndex, rowIndex, realmGet$action, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.incomingIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$incoming(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.encryptedIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$encrypted(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.offlineIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$offline(), false);
                Long realmGet$timestamp = ((MessageItemRealmProxyInterface)object).realmGet$timestamp();
                if (realmGet$timestamp != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, realmGet$timestamp, false);
                }
                Long realmGet$delayTimestamp = ((MessageItemRealmProxyInterface)object).realmGet$delayTimestamp();
                if (realmGet$delayTimestamp != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.delayTimestampIndex, rowIndex, realmGet$delayTimestamp, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.errorIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$error(), false);
                String realmGet$errorDescription = ((MessageItemRealmProxyInterface)object).realmGet$errorDescription();
                if (realmGet$errorDescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.errorDescriptionIndex, rowIndex, realmGet$errorDescription, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.deliveredIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$delivered(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.sentIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$sent(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.readIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$read(), false);
                String realmGet$stanzaId = ((MessageItemRealmProxyInterface)object).realmGet$stanzaId();
                if (realmGet$stanzaId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stanzaIdIndex, rowIndex, realmGet$stanzaId, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isReceivedFromMessageArchiveIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$isReceivedFromMessageArchive(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.forwardedIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$forwarded(), false);
                String realmGet$fileUrl = ((MessageItemRealmProxyInterface)object).realmGet$fileUrl();
                if (realmGet$fileUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fileUrlIndex, rowIndex, realmGet$fileUrl, false);
                }
                String realmGet$filePath = ((MessageItemRealmProxyInterface)object).realmGet$filePath();
                if (realmGet$filePath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.filePathIndex, rowIndex, realmGet$filePath, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isImageIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$isImage(), false);
                Integer realmGet$imageWidth = ((MessageItemRealmProxyInterface)object).realmGet$imageWidth();
                if (realmGet$imageWidth != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.imageWidthIndex, rowIndex, realmGet$imageWidth, false);
                }
                Integer realmGet$imageHeight = ((MessageItemRealmProxyInterface)object).realmGet$imageHeight();
                if (realmGet$imageHeight != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.imageHeightIndex, rowIndex, realmGet$imageHeight, false);
                }
                Long realmGet$fileSize = ((MessageItemRealmProxyInterface)object).realmGet$fileSize();
                if (realmGet$fileSize != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.fileSizeIndex, rowIndex, realmGet$fileSize, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.acknowledgedIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$acknowledged(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isInProgressIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$isInProgress(), false);
            }
        }
    }

    /**
     * Like insert, but a row with the same key is reused and overwritten instead of being reported
     * as a duplicate. Every nullable field is written even when null, through nativeSetNull, so an
     * existing row with text "hi" and a source whose text is null ends with a null text.
     */
    public static long insertOrUpdate(Realm realm, MessageItem object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(MessageItem.class);
        long tableNativePtr = table.getNativeTablePointer();
        MessageItemColumnInfo columnInfo = (MessageItemColumnInfo) realm.schema.getColumnInfo(MessageItem.class);
        long pkColumnIndex = table.getPrimaryKey();
        String primaryKeyValue = ((MessageItemRealmProxyInterface) object).realmGet$uniqueId();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key adds a row; a found row index is reused as it is.
        if (rowIndex == -1L) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        }
        cache.put(object, rowIndex);
        String realmGet$account = ((MessageItemRealmProxyInterface)object).realmGet$account();
        if (realmGet$account != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.accountIndex, rowIndex, realmGet$account, false);
        } else {
            // Clearing the cell on null matters for reused rows, where the old value would
            // otherwise remain.
            Table.nativeSetNull(tableNativePtr, columnInfo.accountIndex, rowIndex, false);
        }
        String realmGet$user = ((MessageItemRealmProxyInterface)object).realmGet$user();
        if (realmGet$user != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIndex, rowIndex, realmGet$user, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userIndex, rowIndex, false);
        }
        String realmGet$resource = ((MessageItemRealmProxyInterface)object).realmGet$resource();
        if (realmGet$resource != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.resourceIndex, rowIndex, realmGet$resource, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.resourceIndex, rowIndex, false);
        }
        String realmGet$text = ((MessageItemRealmProxyInterface)object).realmGet$text();
        if (realmGet$text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.textIndex, rowIndex, false);
        }
        String realmGet$action = ((MessageItemRealmProxyInterface)object).realmGet$action();
        if (realmGet$action != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.actionIndex, rowIndex, realmGet$action, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.actionIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.incomingIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$incoming(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.encryptedIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$encrypted(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.offlineIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$offline(), false);
        Long realmGet$timestamp = ((MessageItemRealmProxyInterface)object).realmGet$timestamp();
        if (realmGet$timestamp != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, realmGet$timestamp, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timestampIndex, rowIndex, false);
        }
        Long realmGet$delayTimestamp = ((MessageItemRealmProxyInterface)object).realmGet$delayTimestamp();
        if (realmGet$delayTimestamp != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.delayTimestampIndex, rowIndex, realmGet$delayTimestamp, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.delayTimestampIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.errorIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$error(), false);
        String realmGet$errorDescription = ((MessageItemRealmProxyInterface)object).realmGet$errorDescription();
        if (realmGet$errorDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.errorDescriptionIndex, rowIndex, realmGet$errorDescription, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.errorDescriptionIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.deliveredIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$delivered(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.sentIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$sent(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.readIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$read(), false);
        String realmGet$stanzaId = ((MessageItemRealmProxyInterface)object).realmGet$stanzaId();
        if (realmGet$stanzaId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stanzaIdIndex, rowIndex, realmGet$stanzaId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stanzaIdIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isReceivedFromMessageArchiveIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$isReceivedFromMessageArchive(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.forwardedIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$forwarded(), false);
        String realmGet$fileUrl = ((MessageItemRealmProxyInterface)object).realmGet$fileUrl();
        if (realmGet$fileUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileUrlIndex, rowIndex, realmGet$fileUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fileUrlIndex, rowIndex, false);
        }
        String realmGet$filePath = ((MessageItemRealmProxyInterface)object).realmGet$filePath();
        if (realmGet$filePath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.filePathIndex, rowIndex, realmGet$filePath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.filePathIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isImageIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$isImage(), false);
        Integer realmGet$imageWidth = ((MessageItemRealmProxyInterface)object).realmGet$imageWidth();
        if (realmGet$imageWidth != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.imageWidthIndex, rowIndex, realmGet$imageWidth, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imageWidthIndex, rowIndex, false);
        }
        Integer realmGet$imageHeight = ((MessageItemRealmProxyInterface)object).realmGet$imageHeight();
        if (realmGet$imageHeight != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.imageHeightIndex, rowIndex, realmGet$imageHeight, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imageHeightIndex, rowIndex, false);
        }
        Long realmGet$fileSize = ((MessageItemRealmProxyInterface)object).realmGet$fileSize();
        if (realmGet$fileSize != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.fileSizeIndex, rowIndex, realmGet$fileSize, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fileSizeIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.acknowledgedIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$acknowledged(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isInProgressIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$isInProgress(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate with lookups resolved once per call. When two different
     * instances in the iterator share a key, both write the same row, so the later instance's
     * values remain.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(MessageItem.class);
        long tableNativePtr = table.getNativeTablePointer();
        MessageItemColumnInfo columnInfo = (MessageItemColumnInfo) realm.schema.getColumnInfo(MessageItem.class);
        long pkColumnIndex = table.getPrimaryKey();
        MessageItem object = null;
        while (objects.hasNext()) {
            object = (MessageItem) objects.next();
            // Instances already processed, in this call or earlier with the same cache, are
            // skipped entirely.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((MessageItemRealmProxyInterface) object).realmGet$uniqueId();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                }
                cache.put(object, rowIndex);
                String realmGet$account = ((MessageItemRealmProxyInterface)object).realmGet$account();
                if (realmGet$account != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.accountIndex, rowIndex, realmGet$account, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.accountIndex, rowIndex, false);
                }
                String realmGet$user = ((MessageItemRealmProxyInterface)object).realmGet$user();
                if (realmGet$user != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userIndex, rowIndex, realmGet$user, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userIndex, rowIndex, false);
                }
                String realmGet$resource = ((MessageItemRealmProxyInterface)object).realmGet$resource();
                if (realmGet$resource != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.resourceIndex, rowIndex, realmGet$resource, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.resourceIndex, rowIndex, false);
                }
                String realmGet$text = ((MessageItemRealmProxyInterface)object).realmGet$text();
                if (realmGet$text != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.textIndex, rowIndex, false);
                }
                String realmGet$action = ((MessageItemRealmProxyInterface)object).realmGet$action();
                if (realmGet$action != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.actionIndex, rowIndex, realmGet$action, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.actionIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.incomingIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$incoming(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.encryptedIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$encrypted(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.offlineIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$offline(), false);
                Long realmGet$timestamp = ((MessageItemRealmProxyInterface)object).realmGet$timestamp();
                if (realmGet$timestamp != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, realmGet$timestamp, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.timestampIndex, rowIndex, false);
                }
                Long realmGet$delayTimestamp = ((MessageItemRealmProxyInterface)object).realmGet$delayTimestamp();
                if (realmGet$delayTimestamp != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.delayTimestampIndex, rowIndex, realmGet$delayTimestamp, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.delayTimestampIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.errorIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$error(), false);
                String realmGet$errorDescription = ((MessageItemRealmProxyInterface)object).realmGet$errorDescription();
                if (realmGet$errorDescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.errorDescriptionIndex, rowIndex, realmGet$errorDescription, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.errorDescriptionIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.deliveredIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$delivered(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.sentIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$sent(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.readIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$read(), false);
                String realmGet$stanzaId = ((MessageItemRealmProxyInterface)object).realmGet$stanzaId();
                if (realmGet$stanzaId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stanzaIdIndex, rowIndex, realmGet$stanzaId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.stanzaIdIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isReceivedFromMessageArchiveIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$isReceivedFromMessageArchive(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.forwardedIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$forwarded(), false);
                String realmGet$fileUrl = ((MessageItemRealmProxyInterface)object).realmGet$fileUrl();
                if (realmGet$fileUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fileUrlIndex, rowIndex, realmGet$fileUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.fileUrlIndex, rowIndex, false);
                }
                String realmGet$filePath = ((MessageItemRealmProxyInterface)object).realmGet$filePath();
                if (realmGet$filePath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.filePathIndex, rowIndex, realmGet$filePath, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.filePathIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isImageIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$isImage(), false);
                Integer realmGet$imageWidth = ((MessageItemRealmProxyInterface)object).realmGet$imageWidth();
                if (realmGet$imageWidth != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.imageWidthIndex, rowIndex, realmGet$imageWidth, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.imageWidthIndex, rowIndex, false);
                }
                Integer realmGet$imageHeight = ((MessageItemRealmProxyInterface)object).realmGet$imageHeight();
                if (realmGet$imageHeight != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.imageHeightIndex, rowIndex, realmGet$imageHeight, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.imageHeightIndex, rowIndex, false);
                }
                Long realmGet$fileSize = ((MessageItemRealmProxyInterface)object).realmGet$fileSize();
                if (realmGet$fileSize != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.fileSizeIndex, rowIndex, realmGet$fileSize, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.fileSizeIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.acknowledgedIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$acknowledged(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isInProgressIndex, rowIndex, ((MessageItemRealmProxyInterface)object).realmGet$isInProgress(), false);
            }
        }
    }

    /**
     * Produces a plain MessageItem holding the same values as a managed one, bounded by depth. A
     * null input, or currentDepth above maxDepth, gives null: with maxDepth 0, depth 0 copies and
     * depth 1 returns null. This class copies no linked objects, so the depth test is the only use
     * of the two depth arguments.
     */
    public static MessageItem createDetachedCopy(MessageItem realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache remembers, per source, the copy and the smallest depth it was made at.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MessageItem unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (MessageItem) cachedObject.object;
            }
            // Met again at a smaller depth than before: the same copy is reused, its recorded
            // depth lowered and its fields copied again. Example: first copied at depth 2, now
            // reached at depth 1, so minDepth becomes 1 and the values are refreshed.
            unmanagedObject = (MessageItem) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // New sources get a fresh instance cached before its fields are filled.
            unmanagedObject = new MessageItem();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        MessageItemRealmProxyInterface unmanagedCopy = (MessageItemRealmProxyInterface) unmanagedObject;
        MessageItemRealmProxyInterface realmSource = (MessageItemRealmProxyInterface) realmObject;
        // Unlike copy and update, this path sets uniqueId through its setter, because the target
        // is a new plain MessageItem and not a proxy.
        unmanagedCopy.realmSet$uniqueId(realmSource.realmGet$uniqueId());
        unmanagedCopy.realmSet$account(realmSource.realmGet$account());
        unmanagedCopy.realmSet$user(realmSource.realmGet$user());
        unmanagedCopy.realmSet$resource(realmSource.realmGet$resource());
        unmanagedCopy.realmSet$text(realmSource.realmGet$text());
        unmanagedCopy.realmSet$action(realmSource.realmGet$action());
        unmanagedCopy.realmSet$incoming(realmSource.realmGet$incoming());
        unmanagedCopy.realmSet$encrypted(realmSource.realmGet$encrypted());
        unmanagedCopy.realmSet$offline(realmSource.realmGet$offline());
        unmanagedCopy.realmSet$timestamp(realmSource.realmGet$timestamp());
        unmanagedCopy.realmSet$delayTimestamp(realmSource.realmGet$delayTimestamp());
        unmanagedCopy.realmSet$error(realmSource.realmGet$error());
        unmanagedCopy.realmSet$errorDescription(realmSource.realmGet$errorDescription());
        unmanagedCopy.realmSet$delivered(realmSource.realmGet$delivered());
        unmanagedCopy.realmSet$sent(realmSource.realmGet$sent());
        unmanagedCopy.realmSet$read(realmSource.realmGet$read());
        unmanagedCopy.realmSet$stanzaId(realmSource.realmGet$stanzaId());
        unmanagedCopy.realmSet$isReceivedFromMessageArchive(realmSource.realmGet$isReceivedFromMessageArchive());
        unmanagedCopy.realmSet$forwarded(realmSource.realmGet$forwarded());
        unmanagedCopy.realmSet$fileUrl(realmSource.realmGet$fileUrl());
        unmanagedCopy.realmSet$filePath(realmSource.realmGet$filePath());
        unmanagedCopy.realmSet$isImage(realmSource.realmGet$isImage());
        unmanagedCopy.realmSet$imageWidth(realmSource.realmGet$imageWidth());
        unmanagedCopy.realmSet$imageHeight(realmSource.realmGet$imageHeight());
        unmanagedCopy.realmSet$fileSize(realmSource.realmGet$fileSize());
        unmanagedCopy.realmSet$acknowledged(realmSource.realmGet$acknowledged());
        unmanagedCopy.realmSet$isInProgress(realmSource.realmGet$isInProgress());

        return unmanagedObject;
    }

    /**
     * Overwrites a managed row, bound in copyOrUpdate, with every field of newObject except
     * uniqueId, which already matches and whose setter throws on a finished proxy. Nullable fields
     * are copied including null, so a null on the source clears the row's value.
     */
    static MessageItem update(Realm realm, MessageItem realmObject, MessageItem newObject, Map<RealmModel, RealmObjectProxy> cache) {
        MessageItemRealmProxyInterface realmObjectTarget = (MessageItemRealmProxyInterface) realmObject;
        MessageItemRealmProxyInterface realmObjectSource = (MessageItemRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$account(realmObjectSource.realmGet$account());
        realmObjectTarget.realmSet$user(realmObjectSource.realmGet$user());
        realmObjectTarget.realmSet$resource(realmObjectSource.realmGet$resource());
        realmObjectTarget.realmSet$text(realmObjectSource.realmGet$text());
        realmObjectTarget.realmSet$action(realmObjectSource.realmGet$action());
        realmObjectTarget.realmSet$incoming(realmObjectSource.realmGet$incoming());
        realmObjectTarget.realmSet$encrypted(realmObjectSource.realmGet$encrypted());
        realmObjectTarget.realmSet$offline(realmObjectSource.realmGet$offline());
        realmObjectTarget.realmSet$timestamp(realmObjectSource.realmGet$timestamp());
        realmObjectTarget.realmSet$delayTimestamp(realmObjectSource.realmGet$delayTimestamp());
        realmObjectTarget.realmSet$error(realmObjectSource.realmGet$error());
        realmObjectTarget.realmSet$errorDescription(realmObjectSource.realmGet$errorDescription());
        realmObjectTarget.realmSet$delivered(realmObjectSource.realmGet$delivered());
        realmObjectTarget.realmSet$sent(realmObjectSource.realmGet$sent());
        realmObjectTarget.realmSet$read(realmObjectSource.realmGet$read());
        realmObjectTarget.realmSet$stanzaId(realmObjectSource.realmGet$stanzaId());
        realmObjectTarget.realmSet$isReceivedFromMessageArchive(realmObjectSource.realmGet$isReceivedFromMessageArchive());
        realmObjectTarget.realmSet$forwarded(realmObjectSource.realmGet$forwarded());
        realmObjectTarget.realmSet$fileUrl(realmObjectSource.realmGet$fileUrl());
        realmObjectTarget.realmSet$filePath(realmObjectSource.realmGet$filePath());
        realmObjectTarget.realmSet$isImage(realmObjectSource.realmGet$isImage());
        realmObjectTarget.realmSet$imageWidth(realmObjectSource.realmGet$imageWidth());
        realmObjectTarget.realmSet$imageHeight(realmObjectSource.realmGet$imageHeight());
        realmObjectTarget.realmSet$fileSize(realmObjectSource.realmGet$fileSize());
        realmObjectTarget.realmSet$acknowledged(realmObjectSource.realmGet$acknowledged());
        realmObjectTarget.realmSet$isInProgress(realmObjectSource.realmGet$isInProgress());
        return realmObject;
    }

    /**
     * Returns null until realm$injectObjectContext has run on this instance.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Prints the 27 fields as {name:value} groups inside "MessageItem = [ ... ]", or "Invalid
     * object" when the object is no longer valid, so no column is read from an unusable row.
     * Example: a row with uniqueId a and null account starts MessageItem =
     * [{uniqueId:a},{account:null}.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MessageItem = [");
        stringBuilder.append("{uniqueId:");
        // uniqueId is appended without a null guard; StringBuilder.append writes the text null for
        // a null String, so the output matches the guarded fields.
        stringBuilder.append(realmGet$uniqueId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{account:");
        stringBuilder.append(realmGet$account() != null ? realmGet$account() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user:");
        stringBuilder.append(realmGet$user() != null ? realmGet$user() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{resource:");
        stringBuilder.append(realmGet$resource() != null ? realmGet$resource() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{text:");
        stringBuilder.append(realmGet$text() != null ? realmGet$text() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{action:");
        stringBuilder.append(realmGet$action() != null ? realmGet$action() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{incoming:");
        stringBuilder.append(realmGet$incoming());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{encrypted:");
        stringBuilder.append(realmGet$encrypted());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{offline:");
        stringBuilder.append(realmGet$offline());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timestamp:");
        // The conditional mixes Long and String, so the Object overload of append is chosen and a
        // number is printed through its toString.
        stringBuilder.append(realmGet$timestamp() != null ? realmGet$timestamp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{delayTimestamp:");
        stringBuilder.append(realmGet$delayTimestamp() != null ? realmGet$delayTimestamp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{error:");
        stringBuilder.append(realmGet$error());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{errorDescription:");
        stringBuilder.append(realmGet$errorDescription() != null ? realmGet$errorDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{delivered:");
        stringBuilder.append(realmGet$delivered());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sent:");
        stringBuilder.append(realmGet$sent());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{read:");
        stringBuilder.append(realmGet$read());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stanzaId:");
        stringBuilder.append(realmGet$stanzaId() != null ? realmGet$stanzaId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isReceivedFromMessageArchive:");
        stringBuilder.append(realmGet$isReceivedFromMessageArchive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{forwarded:");
        stringBuilder.append(realmGet$forwarded());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileUrl:");
        stringBuilder.append(realmGet$fileUrl() != null ? realmGet$fileUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{filePath:");
        stringBuilder.append(realmGet$filePath() != null ? realmGet$filePath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isImage:");
        stringBuilder.append(realmGet$isImage());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageWidth:");
        stringBuilder.append(realmGet$imageWidth() != null ? realmGet$imageWidth() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageHeight:");
        stringBuilder.append(realmGet$imageHeight() != null ? realmGet$imageHeight() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileSize:");
        stringBuilder.append(realmGet$fileSize() != null ? realmGet$fileSize() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{acknowledged:");
        stringBuilder.append(realmGet$acknowledged());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isInProgress:");
        stringBuilder.append(realmGet$isInProgress());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes identity, not contents: realm path, table name and row index, the same three values
     * equals compares, so two proxies of one row hash alike whatever their field values.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts at 17 and folds each part in with a factor of 31; a null path or table name
        // contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int: rowIndex 5 contributes 5, while rowIndex 4294967297
        // (2^32 + 1) gives (2^32 + 1) ^ 1 = 2^32, whose int cast is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row: same realm path, same table name,
     * same row index. Field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Exact class comparison means a plain MessageItem never equals a proxy, even with
        // identical values.
        if (getClass() != o.getClass()) return false;

        MessageItemRealmProxy aMessageItem = (MessageItemRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMessageItem.proxyState.getRealm$realm().getPath();
        // Null-aware path comparison: two null paths count as equal, a null and a non-null path do
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMessageItem.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same path and table still differ when the row indexes differ.
        if (proxyState.getRow$realm().getIndex() != aMessageItem.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
