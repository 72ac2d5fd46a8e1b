/*
 * Stand-in for the Realm 3.x Java runtime (io.realm.RealmSchema), written for this project.
 * The classes of one Realm instance: their tables (class_<name>) and validated column info.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.SharedRealm;

import java.util.HashMap;
import java.util.Map;

/**
 * The schema of one Realm instance.
 */
public class RealmSchema {

    private static final String TABLE_PREFIX = "class_";

    private final SharedRealm sharedRealm;
    private final Map<Class<? extends RealmModel>, ColumnInfo> columnInfos = new HashMap<>();

    RealmSchema(SharedRealm sharedRealm) {
        this.sharedRealm = sharedRealm;
    }

    public boolean contains(String className) {
        return sharedRealm.hasTable(TABLE_PREFIX + className);
    }

    /**
     * Adds the empty table of className; its fields follow through the returned schema.
     */
    public RealmObjectSchema create(String className) {
        return new RealmObjectSchema(sharedRealm.createTable(TABLE_PREFIX + className));
    }

    /**
     * The schema of className, or null when the Realm has no such class.
     */
    public RealmObjectSchema get(String className) {
        return contains(className) ? new RealmObjectSchema(sharedRealm.getTable(TABLE_PREFIX + className)) : null;
    }

    void putColumnInfo(Class<? extends RealmModel> clazz, ColumnInfo columnInfo) {
        columnInfos.put(clazz, columnInfo);
    }

    /**
     * The column info validateTable returned for clazz.
     */
    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        return columnInfos.get(clazz);
    }
}
