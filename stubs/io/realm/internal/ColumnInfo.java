/*
 * Stand-in for the Realm 3.x Java runtime (io.realm.internal.ColumnInfo), written for this project.
 * Base of a proxy's column indices: resolves a field to its column and keeps the name-to-index map.
 */
package io.realm.internal;

import io.realm.exceptions.RealmMigrationNeededException;

import java.util.Map;

/**
 * The column index of each field of one model class in its table.
 */
public abstract class ColumnInfo implements Cloneable {

    private Map<String, Long> indicesMap;

    /**
     * The index of the column of fieldName in table; a missing column means the file needs a
     * migration.
     */
    protected final long getValidColumnIndex(String realmPath, Table table, String className, String fieldName) {
        long columnIndex = table.getColumnIndex(fieldName);
        if (columnIndex == -1L) {
            throw new RealmMigrationNeededException(realmPath, "Field '" + fieldName + "' not found for type " + className);
        }
        return columnIndex;
    }

    /**
     * Keeps the field-name-to-column map (the queries look fields up in it).
     */
    protected final void setIndicesMap(Map<String, Long> indicesMap) {
        this.indicesMap = indicesMap;
    }

    public Map<String, Long> getIndicesMap() {
        return indicesMap;
    }

    /**
     * Takes over every index of other, which is of the same class.
     */
    public abstract void copyColumnInfoFrom(ColumnInfo other);

    @Override
    public ColumnInfo clone() {
        try {
            return (ColumnInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
