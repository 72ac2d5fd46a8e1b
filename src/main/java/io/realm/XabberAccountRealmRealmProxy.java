/*
 * Maps the XabberAccountRealm model, which has six nullable String fields, a String primary key id
 * and three link lists, onto rows of class_XabberAccountRealm, and supplies the Realm runtime's
 * per-class helpers. validateTable resolves the ten column indices, and each proxy receives them
 * through the thread's BaseRealm.objectContext, which callers set right before constructing a
 * proxy and clear afterwards. Setters write straight to the row, with a separate path while the
 * proxy is being built, and list setters copy unmanaged elements into the realm before relinking
 * them. The JSON, copy, insert and detached-copy helpers walk the same fields and pass each list
 * element to the EmailRealm, SocialBindingRealm or XMPPUserRealm proxy. They thread one cache
 * through those calls so that one source object maps to one row or copy.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.talredex.chat.data.database.realm.EmailRealm;
import com.talredex.chat.data.database.realm.SocialBindingRealm;
import com.talredex.chat.data.database.realm.XMPPUserRealm;
import com.talredex.chat.data.database.realm.XabberAccountRealm;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed form of XabberAccountRealm. Its String fields are cells of the class_XabberAccountRealm
 * row bound through proxyState; its three list fields are that row's link lists to rows of
 * class_EmailRealm, class_SocialBindingRealm and class_XMPPUserRealm.
 */
public class XabberAccountRealmRealmProxy extends XabberAccountRealm
    implements RealmObjectProxy, XabberAccountRealmRealmProxyInterface {

    /**
     * Holds one resolved column position for each persisted field, looked up by field name in the
     * given table. The same values are registered in the indices map under their field names.
     */
    static final class XabberAccountRealmColumnInfo extends ColumnInfo
        implements Cloneable {
        /**
         * Positions of the six String columns, read and written by the realmGet$ and realmSet$
         * methods.
         */
        public long accountStatusIndex;
        public long registerDateIndex;
        /**
         * Key column position. validateTable requires the table's primary key to sit here.
         */
        public long idIndex;
        public long tokenIndex;
        public long usernameIndex;
        public long firstNameIndex;
        public long lastNameIndex;
        /**
         * Link-list columns. They are reached through Row.getLinkList, not through getString or
         * setString.
         */
        public long emailsIndex;
        public long socialBindingsIndex;
        public long xmppUsersIndex;

        XabberAccountRealmColumnInfo(String path, Table table) {
            // The capacity of 10 matches the field count that validateTable expects.
            final Map<String, Long> indicesMap = new HashMap<>(10);
            this.accountStatusIndex = getValidColumnIndex(path, table, "XabberAccountRealm", "accountStatus");
            indicesMap.put("accountStatus", this.accountStatusIndex);
            this.registerDateIndex = getValidColumnIndex(path, table, "XabberAccountRealm", "registerDate");
            indicesMap.put("registerDate", this.registerDateIndex);
            this.idIndex = getValidColumnIndex(path, table, "XabberAccountRealm", "id");
            indicesMap.put("id", this.idIndex);
            this.tokenIndex = getValidColumnIndex(path, table, "XabberAccountRealm", "token");
            indicesMap.put("token", this.tokenIndex);
            this.usernameIndex = getValidColumnIndex(path, table, "XabberAccountRealm", "username");
            indicesMap.put("username", this.usernameIndex);
            this.firstNameIndex = getValidColumnIndex(path, table, "XabberAccountRealm", "firstName");
            indicesMap.put("firstName", this.firstNameIndex);
            this.lastNameIndex = getValidColumnIndex(path, table, "XabberAccountRealm", "lastName");
            indicesMap.put("lastName", this.lastNameIndex);
            this.emailsIndex = getValidColumnIndex(path, table, "XabberAccountRealm", "emails");
            indicesMap.put("emails", this.emailsIndex);
            this.socialBindingsIndex = getValidColumnIndex(path, table, "XabberAccountRealm", "socialBindings");
            indicesMap.put("socialBindings", this.socialBindingsIndex);
            this.xmppUsersIndex = getValidColumnIndex(path, table, "XabberAccountRealm", "xmppUsers");
            indicesMap.put("xmppUsers", this.xmppUsersIndex);

            setIndicesMap(indicesMap);
        }

        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            // Every index must be copied here. A field added to the class but left out here would
            // keep an old position after a copy.
            final XabberAccountRealmColumnInfo src = (XabberAccountRealmColumnInfo) other;
            this.accountStatusIndex = src.accountStatusIndex;
            this.registerDateIndex = src.registerDateIndex;
            this.idIndex = src.idIndex;
            this.tokenIndex = src.tokenIndex;
            this.usernameIndex = src.usernameIndex;
            this.firstNameIndex = src.firstNameIndex;
            this.lastNameIndex = src.lastNameIndex;
            this.emailsIndex = src.emailsIndex;
            this.socialBindingsIndex = src.socialBindingsIndex;
            this.xmppUsersIndex = src.xmppUsersIndex;

            setIndicesMap(src.getIndicesMap());
        }

        @Override
        public final XabberAccountRealmColumnInfo clone() {
            // Narrows the inherited clone to this type so callers need no cast.
            return (XabberAccountRealmColumnInfo) super.clone();
        }

    }
    /**
     * Set once by realm$injectObjectContext and null before it. Every accessor dereferences them,
     * so no accessor may run before injection.
     */
    private XabberAccountRealmColumnInfo columnInfo;
    private ProxyState<XabberAccountRealm> proxyState;
    /**
     * Wrappers over this row's link lists, made on the first realmGet$ call and reused after that.
     */
    private RealmList<EmailRealm> emailsRealmList;
    private RealmList<SocialBindingRealm> socialBindingsRealmList;
    private RealmList<XMPPUserRealm> xmppUsersRealmList;
    /**
     * Names are listed in the same order as the indices in the column info and are handed out
     * unmodifiable.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("accountStatus");
        fieldNames.add("registerDate");
        fieldNames.add("id");
        fieldNames.add("token");
        fieldNames.add("username");
        fieldNames.add("firstName");
        fieldNames.add("lastName");
        fieldNames.add("emails");
        fieldNames.add("socialBindings");
        fieldNames.add("xmppUsers");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * realm$injectObjectContext has run from the model's constructor before this body.
     */
    XabberAccountRealmRealmProxy() {
        // Ends the construction phase. From here on, setters check the realm and write to the row,
        // and realmSet$id throws.
        proxyState.setConstructionFinished();
    }

    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // Injection happens once; later calls keep the first row and column info. The cast
        // requires the context to hold this class's column info, which the callers here supply
        // through realm.schema.getColumnInfo.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (XabberAccountRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<XabberAccountRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        // Binds the proxy to the row placed in the context, for example the row found by a primary
        // key lookup in copyOrUpdate.
        proxyState.setRow$realm(context.getRow());
        // The flag and the exclude list only affect the construction-phase branches of the
        // setters.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    public String realmGet$accountStatus() {
        proxyState.getRealm$realm().checkIfValid();
        // The result can be null because validateTable requires the column to be nullable.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.accountStatusIndex);
    }

    /**
     * During construction the value is ignored unless acceptDefaultValue is true. When it is
     * accepted, it is written through the Table without a validity check and with the trailing
     * true flag. After construction the realm is checked first and the row written directly. In
     * both paths null goes to setNull, so the String branch only sees non-null values.
     */
    public void realmSet$accountStatus(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.accountStatusIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.accountStatusIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.accountStatusIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.accountStatusIndex, value);
    }

    public String realmGet$registerDate() {
        proxyState.getRealm$realm().checkIfValid();
        // The result can be null because validateTable requires the column to be nullable.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.registerDateIndex);
    }

    /**
     * Same two-path pattern as realmSet$accountStatus, applied to the registerDate column.
     */
    public void realmSet$registerDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.registerDateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.registerDateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.registerDateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.registerDateIndex, value);
    }

    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the key column that createObjectInternal filled when the row was created.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * The primary key is set only by the create call; during construction the value is dropped.
     */
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // A value given during construction is ignored, because the key was already written
            // when the row was created.
            return;
        }

        // Primary key fields are not allowed to be changed after they are set.
        proxyState.getRealm$realm().checkIfValid();
        // Reached only after construction, and it throws even when value equals the stored key.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    public String realmGet$token() {
        proxyState.getRealm$realm().checkIfValid();
        // The result can be null because validateTable requires the column to be nullable.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tokenIndex);
    }

    /**
     * Same two-path pattern as realmSet$accountStatus, applied to the token column.
     */
    public void realmSet$token(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tokenIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.tokenIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tokenIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.tokenIndex, value);
    }

    public String realmGet$username() {
        proxyState.getRealm$realm().checkIfValid();
        // The result can be null because validateTable requires the column to be nullable.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.usernameIndex);
    }

    /**
     * Same two-path pattern as realmSet$accountStatus, applied to the username column.
     */
    public void realmSet$username(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.usernameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.usernameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.usernameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.usernameIndex, value);
    }

    public String realmGet$firstName() {
        proxyState.getRealm$realm().checkIfValid();
        // The result can be null because validateTable requires the column to be nullable.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.firstNameIndex);
    }

    /**
     * Same two-path pattern as realmSet$accountStatus, applied to the firstName column.
     */
    public void realmSet$firstName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.firstNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.firstNameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.firstNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.firstNameIndex, value);
    }

    public String realmGet$lastName() {
        proxyState.getRealm$realm().checkIfValid();
        // The result can be null because validateTable requires the column to be nullable.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lastNameIndex);
    }

    /**
     * Same two-path pattern as realmSet$accountStatus, applied to the lastName column.
     */
    public void realmSet$lastName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lastNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.lastNameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lastNameIndex, value);
    }

    /**
     * The managed list is made once; it reads this row's link list on every access.
     */
    public RealmList<EmailRealm> realmGet$emails() {
        proxyState.getRealm$realm().checkIfValid();
        // Every caller shares the one wrapper. It wraps this row's link list, so additions and
        // removals made through it change the row's links.
        if (emailsRealmList == null) {
            emailsRealmList = new RealmList<EmailRealm>(EmailRealm.class, proxyState.getRow$realm().getLinkList(columnInfo.emailsIndex), proxyState.getRealm$realm());
        }
        return emailsRealmList;
    }

    /**
     * Replaces the row's links with the objects of value (null empties the list); an unmanaged
     * object is copied into the realm first. During construction a value is dropped unless
     * acceptDefaultValue is true and the field is not excluded.
     */
    public void realmSet$emails(RealmList<EmailRealm> value) {
        if (proxyState.isUnderConstruction()) {
            // Unlike the String setters, a list given during construction is also ignored when its
            // field name appears in the exclude list.
            if (!proxyState.getAcceptDefaultValue$realm() || proxyState.getExcludeFields$realm().contains("emails")) {
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        final LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.emailsIndex);
        // The links are cleared before the null check, so passing null leaves the list empty
        // rather than unchanged.
        links.clear();
        if (value == null) {
            return;
        }
        for (EmailRealm linkedObject : value) {
            if (!(linkedObject instanceof RealmObjectProxy)) {
                // An unmanaged element is first stored with copyToRealmOrUpdate. An element whose
                // key already has a row is therefore merged into that row instead of added twice.
                linkedObject = ((Realm) proxyState.getRealm$realm()).copyToRealmOrUpdate(linkedObject);
            }
            // Links store row indices, so each element is appended by its managed row's index.
            // Example: elements at rows 4 and 9 give links [4, 9] in source order.
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Lazy shared wrapper over the socialBindings link list, built the same way as
     * realmGet$emails.
     */
    public RealmList<SocialBindingRealm> realmGet$socialBindings() {
        proxyState.getRealm$realm().checkIfValid();
        if (socialBindingsRealmList == null) {
            socialBindingsRealmList = new RealmList<SocialBindingRealm>(SocialBindingRealm.class, proxyState.getRow$realm().getLinkList(columnInfo.socialBindingsIndex), proxyState.getRealm$realm());
        }
        return socialBindingsRealmList;
    }

    /**
     * Same steps as realmSet$emails: honour the construction rules, clear the links, then copy
     * unmanaged elements with copyToRealmOrUpdate and link their rows.
     */
    public void realmSet$socialBindings(RealmList<SocialBindingRealm> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm() || proxyState.getExcludeFields$realm().contains("socialBindings")) {
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        final LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.socialBindingsIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (SocialBindingRealm linkedObject : value) {
            if (!(linkedObject instanceof RealmObjectProxy)) {
                linkedObject = ((Realm) proxyState.getRealm$realm()).copyToRealmOrUpdate(linkedObject);
            }
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Lazy shared wrapper over the xmppUsers link list, built the same way as realmGet$emails.
     */
    public RealmList<XMPPUserRealm> realmGet$xmppUsers() {
        proxyState.getRealm$realm().checkIfValid();
        if (xmppUsersRealmList == null) {
            xmppUsersRealmList = new RealmList<XMPPUserRealm>(XMPPUserRealm.class, proxyState.getRow$realm().getLinkList(columnInfo.xmppUsersIndex), proxyState.getRealm$realm());
        }
        return xmppUsersRealmList;
    }

    /**
     * Same steps as realmSet$emails. Unmanaged XMPPUserRealm elements go through
     * copyToRealmOrUpdate and are matched by their id key.
     */
    public void realmSet$xmppUsers(RealmList<XMPPUserRealm> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm() || proxyState.getExcludeFields$realm().contains("xmppUsers")) {
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        final LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.xmppUsersIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (XMPPUserRealm linkedObject : value) {
            if (!(linkedObject instanceof RealmObjectProxy)) {
                linkedObject = ((Realm) proxyState.getRealm$realm()).copyToRealmOrUpdate(linkedObject);
            }
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Returns the XabberAccountRealm schema, creating it (and the schemas of the three list
     * element classes) only when no schema of that name exists.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("XabberAccountRealm")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("XabberAccountRealm");
            // The String fields are added with all three flags false; id is added with the first
            // two set to true.
            realmObjectSchema.add("accountStatus", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("registerDate", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("id", RealmFieldType.STRING, true, true, false);
            realmObjectSchema.add("token", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("username", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("firstName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("lastName", RealmFieldType.STRING, false, false, false);
            // Each list field needs its target schema, so the element proxy's
            // createRealmObjectSchema is called first. It returns the existing schema when that
            // class already has one.
            realmObjectSchema.add("emails", RealmFieldType.LIST, EmailRealmRealmProxy.createRealmObjectSchema(realmSchema));
            realmObjectSchema.add("socialBindings", RealmFieldType.LIST, SocialBindingRealmRealmProxy.createRealmObjectSchema(realmSchema));
            realmObjectSchema.add("xmppUsers", RealmFieldType.LIST, XMPPUserRealmRealmProxy.createRealmObjectSchema(realmSchema));
            return realmObjectSchema;
        }
        return realmSchema.get("XabberAccountRealm");
    }

    /**
     * Checks that class_XabberAccountRealm matches this class: column count, primary key, then for
     * each field its presence, type and nullability (for the lists, their target table). The
     * first mismatch throws.
     */
    public static XabberAccountRealmColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_XabberAccountRealm")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'XabberAccountRealm' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_XabberAccountRealm");
        final long columnCount = table.getColumnCount();
        // Example: 11 columns pass with a debug log only when allowExtraColumns is true. 9 columns
        // always throw.
        if (columnCount != 10) {
            if (columnCount < 10) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 10 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 10 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 10 but was " + columnCount);
            }
        }
        // Holds every column by name, including extra tolerated ones, so each field is found by
        // name wherever it sits.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the key check, which compares the table's key column with idIndex.
        final XabberAccountRealmColumnInfo columnInfo = new XabberAccountRealmColumnInfo(sharedRealm.getPath(), table);

        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
        } else {
            if (table.getPrimaryKey() != columnInfo.idIndex) {
                // Example: a key on the token column gives a message naming token as the field it
                // changed from.
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field id");
            }
        }

        // Each String field is checked in the same order: the column exists, then its type is
        // STRING, then it is nullable.
        if (!columnTypes.containsKey("accountStatus")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'accountStatus' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("accountStatus") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'accountStatus' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.accountStatusIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'accountStatus' is required. Either set @Required to field 'accountStatus' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("registerDate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'registerDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("registerDate") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'registerDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.registerDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'registerDate' is required. Either set @Required to field 'registerDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'id' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'id' is required. Either set @Required to field 'id' or migrate using RealmObjectSchema.setNullable().");
        }
        // Only id is checked for a search index; the other String columns are not.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("token")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'token' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("token") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'token' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.tokenIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'token' is required. Either set @Required to field 'token' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("username")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'username' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("username") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'username' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.usernameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'username' is required. Either set @Required to field 'username' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("firstName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'firstName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("firstName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'firstName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.firstNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'firstName' is required. Either set @Required to field 'firstName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("lastName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'lastName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'lastName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.lastNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'lastName' is required. Either set @Required to field 'lastName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("emails")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'emails' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // A list field is checked for type LIST and then for its link target table's name.
        if (columnTypes.get("emails") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'EmailRealm' for field 'emails' in existing Realm file.");
        }
        // The target must be the element class's table name, for example class_EmailRealm as
        // returned by that proxy's getTableName.
        if (!table.getLinkTarget(columnInfo.emailsIndex).getName().equals("class_EmailRealm")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'emails': 'class_EmailRealm' expected - was '" + table.getLinkTarget(columnInfo.emailsIndex).getName() + "'");
        }
        if (!columnTypes.containsKey("socialBindings")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'socialBindings' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("socialBindings") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'SocialBindingRealm' for field 'socialBindings' in existing Realm file.");
        }
        if (!table.getLinkTarget(columnInfo.socialBindingsIndex).getName().equals("class_SocialBindingRealm")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'socialBindings': 'class_SocialBindingRealm' expected - was '" + table.getLinkTarget(columnInfo.socialBindingsIndex).getName() + "'");
        }
        if (!columnTypes.containsKey("xmppUsers")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'xmppUsers' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("xmppUsers") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'XMPPUserRealm' for field 'xmppUsers' in existing Realm file.");
        }
        if (!table.getLinkTarget(columnInfo.xmppUsersIndex).getName().equals("class_XMPPUserRealm")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'xmppUsers': 'class_XMPPUserRealm' expected - was '" + table.getLinkTarget(columnInfo.xmppUsersIndex).getName() + "'");
        }
        return columnInfo;
    }

    public static String getTableName() {
        // Must match the table name that validateTable opens.
        return "class_XabberAccountRealm";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates a managed XabberAccountRealm from a JSONObject, as
     * MessageItemRealmProxy does; a JSON array of a list field replaces that list with the
     * elements made or updated from its objects.
     */
    @SuppressWarnings("cast")
    public static XabberAccountRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        XabberAccountRealm obj = null;
        // With update true, a missing id and a JSON null id both skip the lookup, because isNull
        // is true for either. rowIndex then stays -1 and the object is created.
        if (update) {
            Table table = realm.getTable(XabberAccountRealm.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            if (!json.isNull("id")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context is set only around the constructor so the proxy binds to the
                    // found row, and the finally clears it even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(XabberAccountRealm.class), false, Collections.<String> emptyList());
                    obj = new io.realm.XabberAccountRealmRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // The key must be present in the JSON: {"id":null} creates a row with a null key,
            // while {} throws before any field is written.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.XabberAccountRealmRealmProxy) realm.createObjectInternal(XabberAccountRealm.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.XabberAccountRealmRealmProxy) realm.createObjectInternal(XabberAccountRealm.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // An absent name leaves the stored value unchanged, while an explicit JSON null sets the
        // column to null. Example: {"id":"a","token":null} on an existing row clears token and
        // keeps firstName.
        if (json.has("accountStatus")) {
            if (json.isNull("accountStatus")) {
                ((XabberAccountRealmRealmProxyInterface) obj).realmSet$accountStatus(null);
            } else {
                ((XabberAccountRealmRealmProxyInterface) obj).realmSet$accountStatus((String) json.getString("accountStatus"));
            }
        }
        if (json.has("registerDate")) {
            if (json.isNull("registerDate")) {
                ((XabberAccountRealmRealmProxyInterface) obj).realmSet$registerDate(null);
            } else {
                ((XabberAccountRealmRealmProxyInterface) obj).realmSet$registerDate((String) json.getString("registerDate"));
            }
        }
        if (json.has("token")) {
            if (json.isNull("token")) {
                ((XabberAccountRealmRealmProxyInterface) obj).realmSet$token(null);
            } else {
                ((XabberAccountRealmRealmProxyInterface) obj).realmSet$token((String) json.getString("token"));
            }
        }
        if (json.has("username")) {
            if (json.isNull("username")) {
                ((XabberAccountRealmRealmProxyInterface) obj).realmSet$username(null);
            } else {
                ((XabberAccountRealmRealmProxyInterface) obj).realmSet$username((String) json.getString("username"));
            }
        }
        if (json.has("firstName")) {
            if (json.isNull("firstName")) {
                ((XabberAccountRealmRealmProxyInterface) obj).realmSet$firstName(null);
            } else {
                ((XabberAccountRealmRealmProxyInterface) obj).realmSet$firstName((String) json.getString("firstName"));
            }
        }
        if (json.has("lastName")) {
            if (json.isNull("lastName")) {
                ((XabberAccountRealmRealmProxyInterface) obj).realmSet$lastName(null);
            } else {
                ((XabberAccountRealmRealmProxyInterface) obj).realmSet$lastName((String) json.getString("lastName"));
            }
        }
        if (json.has("emails")) {
            if (json.isNull("emails")) {
                ((XabberAccountRealmRealmProxyInterface) obj).realmSet$emails(null);
            } else {
                ((XabberAccountRealmRealmProxyInterface) obj).realmGet$emails().clear();
                // The current list was cleared just above, so the array replaces it. Each JSON
                // object becomes a managed element through EmailRealmRealmProxy with the same
                // update flag; an array of two objects gives a list of two links.
                JSONArray array = json.getJSONArray("emails");
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws JSONException if an array entry is not an object.
                    // realmGet$emails returns the same cached wrapper on every iteration.
                    EmailRealm item = EmailRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((XabberAccountRealmRealmProxyInterface) obj).realmGet$emails().add(item);
                }
            }
        }
        if (json.has("socialBindings")) {
            if (json.isNull("socialBindings")) {
                ((XabberAccountRealmRealmProxyInterface) obj).realmSet$socialBindings(null);
            } else {
                ((XabberAccountRealmRealmProxyInterface) obj).realmGet$socialBindings().clear();
                JSONArray array = json.getJSONArray("socialBindings");
                for (int i = 0; i < array.length(); i++) {
                    // Elements are built with the same update flag as the parent, so with update
                    // true a matching SocialBindingRealm row is reused.
                    SocialBindingRealm item = SocialBindingRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((XabberAccountRealmRealmProxyInterface) obj).realmGet$socialBindings().add(item);
                }
            }
        }
        if (json.has("xmppUsers")) {
            if (json.isNull("xmppUsers")) {
                ((XabberAccountRealmRealmProxyInterface) obj).realmSet$xmppUsers(null);
            } else {
                ((XabberAccountRealmRealmProxyInterface) obj).realmGet$xmppUsers().clear();
                JSONArray array = json.getJSONArray("xmppUsers");
                for (int i = 0; i < array.length(); i++) {
                    // XMPPUserRealmRealmProxy reuses a row with the same id when update is true
                    // and otherwise creates one, so each array entry must have an id.
                    XMPPUserRealm item = XMPPUserRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((XabberAccountRealmRealmProxyInterface) obj).realmGet$xmppUsers().add(item);
                }
            }
        }
        // Returned managed. Every field named in the JSON has been written to the row.
        return obj;
    }

    /**
     * Parses one JSON object into an unmanaged XabberAccountRealm and copies it into the realm at
     * the end; the elements of its arrays are stored as they are read.
     */
    @TargetApi(11)
    @SuppressWarnings("cast")
    public static XabberAccountRealm createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        XabberAccountRealm obj = new XabberAccountRealm();
        boolean jsonHasPrimaryKey = false;
        // Names are read one by one in whatever order the JSON uses, and each branch must consume
        // exactly one value so the next nextName lines up.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("accountStatus")) {
                // A JSON null is consumed with skipValue before null is set on the unmanaged
                // object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((XabberAccountRealmRealmProxyInterface) obj).realmSet$accountStatus(null);
                } else {
                    ((XabberAccountRealmRealmProxyInterface) obj).realmSet$accountStatus((String) reader.nextString());
                }
            } else if (name.equals("registerDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((XabberAccountRealmRealmProxyInterface) obj).realmSet$registerDate(null);
                } else {
                    ((XabberAccountRealmRealmProxyInterface) obj).realmSet$registerDate((String) reader.nextString());
                }
            } else if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((XabberAccountRealmRealmProxyInterface) obj).realmSet$id(null);
                } else {
                    ((XabberAccountRealmRealmProxyInterface) obj).realmSet$id((String) reader.nextString());
                }
                // An id given as JSON null still counts as present. Only a missing name throws
                // later.
                jsonHasPrimaryKey = true;
            } else if (name.equals("token")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((XabberAccountRealmRealmProxyInterface) obj).realmSet$token(null);
                } else {
                    ((XabberAccountRealmRealmProxyInterface) obj).realmSet$token((String) reader.nextString());
                }
            } else if (name.equals("username")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((XabberAccountRealmRealmProxyInterface) obj).realmSet$username(null);
                } else {
                    ((XabberAccountRealmRealmProxyInterface) obj).realmSet$username((String) reader.nextString());
                }
            } else if (name.equals("firstName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((XabberAccountRealmRealmProxyInterface) obj).realmSet$firstName(null);
                } else {
                    ((XabberAccountRealmRealmProxyInterface) obj).realmSet$firstName((String) reader.nextString());
                }
            } else if (name.equals("lastName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((XabberAccountRealmRealmProxyInterface) obj).realmSet$lastName(null);
                } else {
                    ((XabberAccountRealmRealmProxyInterface) obj).realmSet$lastName((String) reader.nextString());
                }
            } else if (name.equals("emails")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((XabberAccountRealmRealmProxyInterface) obj).realmSet$emails(null);
                } else {
                    ((XabberAccountRealmRealmProxyInterface) obj).realmSet$emails(new RealmList<EmailRealm>());
                    // A fresh empty list is set first, so realmGet$emails below returns it. Each
                    // array entry is read as a nested object by
                    // EmailRealmRealmProxy.createUsingJsonStream.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        EmailRealm item = EmailRealmRealmProxy.createUsingJsonStream(realm, reader);
                        ((XabberAccountRealmRealmProxyInterface) obj).realmGet$emails().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("socialBindings")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((XabberAccountRealmRealmProxyInterface) obj).realmSet$socialBindings(null);
                } else {
                    ((XabberAccountRealmRealmProxyInterface) obj).realmSet$socialBindings(new RealmList<SocialBindingRealm>());
                    // Same array handling as emails, applied to the socialBindings field.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        SocialBindingRealm item = SocialBindingRealmRealmProxy.createUsingJsonStream(realm, reader);
                        ((XabberAccountRealmRealmProxyInterface) obj).realmGet$socialBindings().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("xmppUsers")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((XabberAccountRealmRealmProxyInterface) obj).realmSet$xmppUsers(null);
                } else {
                    ((XabberAccountRealmRealmProxyInterface) obj).realmSet$xmppUsers(new RealmList<XMPPUserRealm>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // XMPPUserRealmRealmProxy.createUsingJsonStream copies each element into
                        // the realm as soon as its object ends. It throws for an entry without an
                        // id.
                        XMPPUserRealm item = XMPPUserRealmRealmProxy.createUsingJsonStream(realm, reader);
                        ((XabberAccountRealmRealmProxyInterface) obj).realmGet$xmppUsers().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown names are skipped so that unrelated keys do not stop the parse.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The unmanaged object, together with the elements gathered in its lists, is copied into
        // the realm in one call.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed XabberAccountRealm for object, as MessageItemRealmProxy.copyOrUpdate does;
     * the list elements go through their own proxies' copyOrUpdate with the same cache.
     */
    public static XabberAccountRealm copyOrUpdate(Realm realm, XabberAccountRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // An object managed on another thread is refused first. Realms are compared by threadId.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        // A managed object of the same realm file is returned as it is.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // One source object always maps to the same managed result within one operation, which
        // also stops repeated visits.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (XabberAccountRealm) cachedRealmObject;
        }

        XabberAccountRealm realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(XabberAccountRealm.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Looks up the source's id in the key column. -1 means no row exists, and the object
            // then goes to copy.
            long rowIndex = table.findFirstString(pkColumnIndex, ((XabberAccountRealmRealmProxyInterface) object).realmGet$id());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(XabberAccountRealm.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.XabberAccountRealmRealmProxy();
                    // Cached before update runs, so any later reference to this source during the
                    // update reuses this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // A found row is overwritten by update; otherwise copy creates a new row. Both receive the
        // same cache.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source's id and copies every other field into it.
     */
    public static XabberAccountRealm copy(Realm realm, XabberAccountRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // The cache is checked again here because copy can also be called directly.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (XabberAccountRealm) cachedRealmObject;
        }

        // The row is created with the key and cached before the fields are copied, so later
        // references to the same source resolve through the cache.
        XabberAccountRealm realmObject = realm.createObjectInternal(XabberAccountRealm.class, ((XabberAccountRealmRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);

        XabberAccountRealmRealmProxyInterface realmObjectSource = (XabberAccountRealmRealmProxyInterface) newObject;
        XabberAccountRealmRealmProxyInterface realmObjectCopy = (XabberAccountRealmRealmProxyInterface) realmObject;
        // id is not copied here because createObjectInternal already wrote it.
        realmObjectCopy.realmSet$accountStatus(realmObjectSource.realmGet$accountStatus());
        realmObjectCopy.realmSet$registerDate(realmObjectSource.realmGet$registerDate());
        realmObjectCopy.realmSet$token(realmObjectSource.realmGet$token());
        realmObjectCopy.realmSet$username(realmObjectSource.realmGet$username());
        realmObjectCopy.realmSet$firstName(realmObjectSource.realmGet$firstName());
        realmObjectCopy.realmSet$lastName(realmObjectSource.realmGet$lastName());

        RealmList<EmailRealm> emailsList = realmObjectSource.realmGet$emails();
        // A null list on the source is skipped, which leaves the new row's list empty.
        if (emailsList != null) {
            RealmList<EmailRealm> emailsRealmList = realmObjectCopy.realmGet$emails();
            for (EmailRealm emailsItem : emailsList) {
                // Each element goes through its own proxy's copyOrUpdate with the caller's update
                // flag and the shared cache. An element that is already managed in this realm is
                // linked as it is.
                emailsRealmList.add(EmailRealmRealmProxy.copyOrUpdate(realm, emailsItem, update, cache));
            }
        }

        RealmList<SocialBindingRealm> socialBindingsList = realmObjectSource.realmGet$socialBindings();
        if (socialBindingsList != null) {
            RealmList<SocialBindingRealm> socialBindingsRealmList = realmObjectCopy.realmGet$socialBindings();
            for (SocialBindingRealm socialBindingsItem : socialBindingsList) {
                socialBindingsRealmList.add(SocialBindingRealmRealmProxy.copyOrUpdate(realm, socialBindingsItem, update, cache));
            }
        }

        RealmList<XMPPUserRealm> xmppUsersList = realmObjectSource.realmGet$xmppUsers();
        if (xmppUsersList != null) {
            RealmList<XMPPUserRealm> xmppUsersRealmList = realmObjectCopy.realmGet$xmppUsers();
            for (XMPPUserRealm xmppUsersItem : xmppUsersList) {
                xmppUsersRealmList.add(XMPPUserRealmRealmProxy.copyOrUpdate(realm, xmppUsersItem, update, cache));
            }
        }
        return realmObject;
    }

    /**
     * Writes object's fields into a new row and returns its index; its list elements are inserted
     * through their own proxies (or found in the cache) and linked. A row that already has this id
     * is refused.
     */
    public static long insert(Realm realm, XabberAccountRealm object, Map<RealmModel,Long> cache) {
        // update false means a row that already has this id is refused rather than reused.
        return insert(realm, object, cache, false);
    }

    /**
     * Inserts each element not in the cache yet; every element must be a XabberAccountRealm.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // Objects already in the cache are skipped, including ones inserted earlier as elements or
        // duplicates in the iterator. Elements of another type fail the cast.
        while (objects.hasNext()) {
            XabberAccountRealm object = (XabberAccountRealm) objects.next();
            if (!cache.containsKey(object)) {
                insert(realm, object, cache, false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused: its cells and links are
     * overwritten, nulls included.
     */
    public static long insertOrUpdate(Realm realm, XabberAccountRealm object, Map<RealmModel,Long> cache) {
        // update true means a row with the same id is reused and overwritten.
        return insert(realm, object, cache, true);
    }

    /**
     * Batch insertOrUpdate: each object not yet cached goes through the shared private insert with
     * update true.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            XabberAccountRealm object = (XabberAccountRealm) objects.next();
            if (!cache.containsKey(object)) {
                insert(realm, object, cache, true);
            }
        }
    }

    /**
     * Shared by insert and insertOrUpdate. It finds or adds the row by key, writes all six String
     * cells, then rebuilds the three link lists. Cells are written through the table's native
     * pointer.
     */
    private static long insert(Realm realm, XabberAccountRealm object, Map<RealmModel,Long> cache, boolean update) {
        // An object already managed by this realm file is not written; only its row index is
        // returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(XabberAccountRealm.class);
        long tableNativePtr = table.getNativeTablePointer();
        // Column positions come from the realm's schema, because this static method has no proxy
        // instance.
        XabberAccountRealmColumnInfo columnInfo = (XabberAccountRealmColumnInfo) realm.schema.getColumnInfo(XabberAccountRealm.class);
        long pkColumnIndex = table.getPrimaryKey();
        String primaryKeyValue = ((XabberAccountRealmRealmProxyInterface) object).realmGet$id();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            // A null key skips the search, so a new row with a null key is added.
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        } else if (!update) {
            // With update false, a found row goes to throwDuplicatePrimaryKeyException instead of
            // being reused.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before any cell or link is written, so the batch loops skip this object if it
        // comes up again.
        cache.put(object, rowIndex);
        String realmGet$accountStatus = ((XabberAccountRealmRealmProxyInterface)object).realmGet$accountStatus();
        // A null value is written as an explicit null. An update therefore clears a cell that the
        // source leaves null instead of keeping the old value.
        if (realmGet$accountStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.accountStatusIndex, rowIndex, realmGet$accountStatus, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.accountStatusIndex, rowIndex, false);
        }
        String realmGet$registerDate = ((XabberAccountRealmRealmProxyInterface)object).realmGet$registerDate();
        if (realmGet$registerDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.registerDateIndex, rowIndex, realmGet$registerDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.registerDateIndex, rowIndex, false);
        }
        String realmGet$token = ((XabberAccountRealmRealmProxyInterface)object).realmGet$token();
        if (realmGet$token != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tokenIndex, rowIndex, realmGet$token, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tokenIndex, rowIndex, false);
        }
        String realmGet$username = ((XabberAccountRealmRealmProxyInterface)object).realmGet$username();
        if (realmGet$username != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usernameIndex, rowIndex, realmGet$username, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.usernameIndex, rowIndex, false);
        }
        String realmGet$firstName = ((XabberAccountRealmRealmProxyInterface)object).realmGet$firstName();
        if (realmGet$firstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstNameIndex, rowIndex, realmGet$firstName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.firstNameIndex, rowIndex, false);
        }
        String realmGet$lastName = ((XabberAccountRealmRealmProxyInterface)object).realmGet$lastName();
        if (realmGet$lastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastNameIndex, rowIndex, realmGet$lastName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastNameIndex, rowIndex, false);
        }

        // The link list is cleared first, so an update replaces the old links. Example: with
        // source elements A and B, where A is already cached at row 3 and B is inserted at row 7,
        // the list becomes [3, 7].
        LinkView emailsLinkView = table.getUncheckedRow(rowIndex).getLinkList(columnInfo.emailsIndex);
        emailsLinkView.clear();
        RealmList<EmailRealm> emailsList = ((XabberAccountRealmRealmProxyInterface) object).realmGet$emails();
        if (emailsList != null) {
            for (EmailRealm emailsItem : emailsList) {
                // A cached element reuses its row index, so an element shared between lists or
                // objects is inserted once.
                Long cacheItemIndexemails = cache.get(emailsItem);
                if (cacheItemIndexemails == null) {
                    // Uses the element proxy's insertOrUpdate or insert to match this call's
                    // update flag; the result is also stored in the cache.
                    cacheItemIndexemails = update ? EmailRealmRealmProxy.insertOrUpdate(realm, emailsItem, cache) : EmailRealmRealmProxy.insert(realm, emailsItem, cache);
                }
                emailsLinkView.add(cacheItemIndexemails);
            }
        }

        LinkView socialBindingsLinkView = table.getUncheckedRow(rowIndex).getLinkList(columnInfo.socialBindingsIndex);
        socialBindingsLinkView.clear();
        RealmList<SocialBindingRealm> socialBindingsList = ((XabberAccountRealmRealmProxyInterface) object).realmGet$socialBindings();
        if (socialBindingsList != null) {
            for (SocialBindingRealm socialBindingsItem : socialBindingsList) {
                Long cacheItemIndexsocialBindings = cache.get(socialBindingsItem);
                if (cacheItemIndexsocialBindings == null) {
                    // Same lookup-or-insert step as for emails, using
                    // SocialBindingRealmRealmProxy.
                    cacheItemIndexsocialBindings = update ? SocialBindingRealmRealmProxy.insertOrUpdate(realm, socialBindingsItem, cache) : SocialBindingRealmRealmProxy.insert(realm, socialBindingsItem, cache);
                }
                socialBindingsLinkView.add(cacheItemIndexsocialBindings);
            }
        }

        LinkView xmppUsersLinkView = table.getUncheckedRow(rowIndex).getLinkList(columnInfo.xmppUsersIndex);
        xmppUsersLinkView.clear();
        RealmList<XMPPUserRealm> xmppUsersList = ((XabberAccountRealmRealmProxyInterface) object).realmGet$xmppUsers();
        if (xmppUsersList != null) {
            for (XMPPUserRealm xmppUsersItem : xmppUsersList) {
                Long cacheItemIndexxmppUsers = cache.get(xmppUsersItem);
                if (cacheItemIndexxmppUsers == null) {
                    // XMPPUserRealmRealmProxy.insert refuses an element whose id already has a
                    // row. insertOrUpdate reuses that row.
                    cacheItemIndexxmppUsers = update ? XMPPUserRealmRealmProxy.insertOrUpdate(realm, xmppUsersItem, cache) : XMPPUserRealmRealmProxy.insert(realm, xmppUsersItem, cache);
                }
                xmppUsersLinkView.add(cacheItemIndexxmppUsers);
            }
        }
        // Returns the index of the new or reused row, the same value stored in the cache.
        return rowIndex;
    }

    /**
     * Returns an unmanaged XabberAccountRealm holding the current values of realmObject; the list
     * elements are copied one level deeper, and at maxDepth the lists are left null.
     */
    public static XabberAccountRealm createDetachedCopy(XabberAccountRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example with maxDepth 2: depth 2 still produces a copy, with null lists, while depth 3
        // returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        XabberAccountRealm unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Already copied at this depth or a shallower one, so the same unmanaged instance
                // is returned.
                return (XabberAccountRealm) cachedObject.object;
            }
            // The object was first copied at a deeper level. The same instance is refilled from
            // here with a smaller minDepth, so its lists can now reach further.
            unmanagedObject = (XabberAccountRealm) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new XabberAccountRealm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        XabberAccountRealmRealmProxyInterface unmanagedCopy = (XabberAccountRealmRealmProxyInterface) unmanagedObject;
        XabberAccountRealmRealmProxyInterface realmSource = (XabberAccountRealmRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$accountStatus(realmSource.realmGet$accountStatus());
        unmanagedCopy.realmSet$registerDate(realmSource.realmGet$registerDate());
        // The key is copied too, unlike in copy and update, because this target is unmanaged.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$token(realmSource.realmGet$token());
        unmanagedCopy.realmSet$username(realmSource.realmGet$username());
        unmanagedCopy.realmSet$firstName(realmSource.realmGet$firstName());
        unmanagedCopy.realmSet$lastName(realmSource.realmGet$lastName());

        // At the depth limit the lists are left null rather than empty. Example: maxDepth 0 gives
        // an object with its String fields and three null lists.
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$emails(null);
        } else {
            RealmList<EmailRealm> unmanagedemailsList = new RealmList<EmailRealm>();
            unmanagedCopy.realmSet$emails(unmanagedemailsList);
            for (EmailRealm item : realmSource.realmGet$emails()) {
                // Here currentDepth is below maxDepth, so currentDepth + 1 never exceeds maxDepth
                // and the depth limit never turns an element into null.
                unmanagedemailsList.add(EmailRealmRealmProxy.createDetachedCopy(item, currentDepth + 1, maxDepth, cache));
            }
        }

        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$socialBindings(null);
        } else {
            RealmList<SocialBindingRealm> unmanagedsocialBindingsList = new RealmList<SocialBindingRealm>();
            unmanagedCopy.realmSet$socialBindings(unmanagedsocialBindingsList);
            for (SocialBindingRealm item : realmSource.realmGet$socialBindings()) {
                // Same depth handling as for emails, using SocialBindingRealmRealmProxy.
                unmanagedsocialBindingsList.add(SocialBindingRealmRealmProxy.createDetachedCopy(item, currentDepth + 1, maxDepth, cache));
            }
        }

        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$xmppUsers(null);
        } else {
            RealmList<XMPPUserRealm> unmanagedxmppUsersList = new RealmList<XMPPUserRealm>();
            unmanagedCopy.realmSet$xmppUsers(unmanagedxmppUsersList);
            for (XMPPUserRealm item : realmSource.realmGet$xmppUsers()) {
                // XMPPUserRealmRealmProxy.createDetachedCopy copies only the element's id.
                unmanagedxmppUsersList.add(XMPPUserRealmRealmProxy.createDetachedCopy(item, currentDepth + 1, maxDepth, cache));
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites every non-key field of the managed realmObject with newObject's values, nulls
     * included; each list is emptied and refilled through the element proxies' copyOrUpdate.
     */
    static XabberAccountRealm update(Realm realm, XabberAccountRealm realmObject, XabberAccountRealm newObject, Map<RealmModel, RealmObjectProxy> cache) {
        XabberAccountRealmRealmProxyInterface realmObjectTarget = (XabberAccountRealmRealmProxyInterface) realmObject;
        XabberAccountRealmRealmProxyInterface realmObjectSource = (XabberAccountRealmRealmProxyInterface) newObject;
        // The target is managed, so these setters take the post-construction path and write
        // directly to its row.
        realmObjectTarget.realmSet$accountStatus(realmObjectSource.realmGet$accountStatus());
        realmObjectTarget.realmSet$registerDate(realmObjectSource.realmGet$registerDate());
        realmObjectTarget.realmSet$token(realmObjectSource.realmGet$token());
        realmObjectTarget.realmSet$username(realmObjectSource.realmGet$username());
        realmObjectTarget.realmSet$firstName(realmObjectSource.realmGet$firstName());
        realmObjectTarget.realmSet$lastName(realmObjectSource.realmGet$lastName());

        RealmList<EmailRealm> emailsList = realmObjectSource.realmGet$emails();
        RealmList<EmailRealm> emailsRealmList = realmObjectTarget.realmGet$emails();
        // Cleared before refilling, so a null source list leaves the managed list empty.
        emailsRealmList.clear();
        if (emailsList != null) {
            for (EmailRealm emailsItem : emailsList) {
                // Elements always go through copyOrUpdate with update true, whatever flag the
                // caller of copyOrUpdate used, so element rows with matching keys are updated too.
                emailsRealmList.add(EmailRealmRealmProxy.copyOrUpdate(realm, emailsItem, true, cache));
            }
        }

        RealmList<SocialBindingRealm> socialBindingsList = realmObjectSource.realmGet$socialBindings();
        RealmList<SocialBindingRealm> socialBindingsRealmList = realmObjectTarget.realmGet$socialBindings();
        socialBindingsRealmList.clear();
        if (socialBindingsList != null) {
            for (SocialBindingRealm socialBindingsItem : socialBindingsList) {
                // Same rebuild as for emails, using SocialBindingRealmRealmProxy.copyOrUpdate.
                socialBindingsRealmList.add(SocialBindingRealmRealmProxy.copyOrUpdate(realm, socialBindingsItem, true, cache));
            }
        }

        RealmList<XMPPUserRealm> xmppUsersList = realmObjectSource.realmGet$xmppUsers();
        RealmList<XMPPUserRealm> xmppUsersRealmList = realmObjectTarget.realmGet$xmppUsers();
        xmppUsersRealmList.clear();
        if (xmppUsersList != null) {
            for (XMPPUserRealm xmppUsersItem : xmppUsersList) {
                // XMPPUserRealmRealmProxy.copyOrUpdate returns an existing row with the same id
                // unchanged and otherwise creates one.
                xmppUsersRealmList.add(XMPPUserRealmRealmProxy.copyOrUpdate(realm, xmppUsersItem, true, cache));
            }
        }
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // copyOrUpdate and insert read this state on other objects to find the realm and row they
        // belong to.
        return proxyState;
    }

}
