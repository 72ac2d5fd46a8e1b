/*
 * Stand-in for the Realm 3.x Java runtime (io.realm.internal.Table), written for this project.
 * An in-memory table of typed columns and rows: nullable and non-null cells, a primary key whose
 * values are unique, search indexes that serve lookups, and link lists to rows of another table.
 * The "native" statics find the table by the number getNativeTablePointer hands out.
 */
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One table of a SharedRealm. Rows are never removed, so a row index stays valid.
 */
public class Table {

    /**
     * Here the pointer is a number counted up from 1 and found again through TABLES, while in
     * Realm the table pointer is the address of the native table that the native methods work on
     * directly.
     */
    private static final AtomicLong NEXT_POINTER = new AtomicLong(1);
    private static final Map<Long, Table> TABLES = new ConcurrentHashMap<>();

    private final SharedRealm sharedRealm;
    private final String name;
    private final long nativePtr;
    private final List<Column> columns = new ArrayList<>();
    private long primaryKey = -1L;
    private int rowCount;

    /**
     * The cells of one column, and its search index (value to rows) when it has one.
     */
    private static final class Column {
        final String name;
        final RealmFieldType type;
        final boolean nullable;
        final Table linkTarget;
        final List<Object> values = new ArrayList<>();
        Map<Object, TreeSet<Long>> index;

        Column(String name, RealmFieldType type, boolean nullable, Table linkTarget) {
            this.name = name;
            this.type = type;
            this.nullable = nullable;
            this.linkTarget = linkTarget;
        }

        Object defaultValue() {
            if (nullable) {
                return null;
            }
            switch (type) {
                case STRING:
                    return "";
                case INTEGER:
                    return 0L;
                case BOOLEAN:
                    return Boolean.FALSE;
                default:
                    return Collections.<Long>emptyList();
            }
        }
    }

    Table(SharedRealm sharedRealm, String name) {
        this.sharedRealm = sharedRealm;
        this.name = name;
        this.nativePtr = NEXT_POINTER.getAndIncrement();
        TABLES.put(nativePtr, this);
    }

    public String getName() {
        return name;
    }

    public long getNativeTablePointer() {
        return nativePtr;
    }

    /**
     * Adds a column; existing rows get its default value (null, "", 0 or false).
     */
    public synchronized long addColumn(RealmFieldType type, String columnName, boolean isNullable) {
        return add(new Column(columnName, type, isNullable, null));
    }

    /**
     * Adds a column of links to rows of target; existing rows get an empty list.
     */
    public synchronized long addColumnLink(RealmFieldType type, String columnName, Table target) {
        return add(new Column(columnName, type, false, target));
    }

    private long add(Column column) {
        sharedRealm.checkInTransaction();
        for (int i = 0; i < rowCount; i++) {
            column.values.add(column.defaultValue());
        }
        columns.add(column);
        return columns.size() - 1;
    }

    public synchronized void addSearchIndex(long columnIndex) {
        sharedRealm.checkInTransaction();
        Column column = columns.get((int) columnIndex);
        column.index = new HashMap<>();
        for (int i = 0; i < rowCount; i++) {
            index(column, column.values.get(i), i);
        }
    }

    /**
     * Makes the column the primary key; it gets a search index when it has none.
     */
    public synchronized void setPrimaryKey(long columnIndex) {
        if (columns.get((int) columnIndex).index == null) {
            addSearchIndex(columnIndex);
        }
        primaryKey = columnIndex;
    }

    public synchronized long getColumnCount() {
        return columns.size();
    }

    public synchronized String getColumnName(long columnIndex) {
        return columns.get((int) columnIndex).name;
    }

    public synchronized RealmFieldType getColumnType(long columnIndex) {
        return columns.get((int) columnIndex).type;
    }

    /**
     * The index of the column called columnName, or -1.
     */
    public synchronized long getColumnIndex(String columnName) {
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).name.equals(columnName)) {
                return i;
            }
        }
        return -1L;
    }

    public synchronized boolean isColumnNullable(long columnIndex) {
        return columns.get((int) columnIndex).nullable;
    }

    public synchronized boolean hasSearchIndex(long columnIndex) {
        return columns.get((int) columnIndex).index != null;
    }

    public synchronized Table getLinkTarget(long columnIndex) {
        return columns.get((int) columnIndex).linkTarget;
    }

    public synchronized boolean hasPrimaryKey() {
        return primaryKey != -1L;
    }

    public synchronized long getPrimaryKey() {
        return primaryKey;
    }

    /**
     * The first row whose cell equals value (null finds a null cell), or -1.
     */
    public synchronized long findFirstString(long columnIndex, String value) {
        return findFirst(columnIndex, value);
    }

    public synchronized long findFirstNull(long columnIndex) {
        return findFirst(columnIndex, null);
    }

    private long findFirst(long columnIndex, Object value) {
        Column column = columns.get((int) columnIndex);
        if (column.index != null) {
            TreeSet<Long> rows = column.index.get(value);
            return rows == null || rows.isEmpty() ? -1L : rows.first();
        }
        for (int i = 0; i < rowCount; i++) {
            if (Objects.equals(column.values.get(i), value)) {
                return i;
            }
        }
        return -1L;
    }

    /**
     * The rows whose cells in columnIndices equal the given values, in row order, or ordered by
     * sortColumnIndex (nulls first) when it is not -1. An indexed column narrows the search.
     */
    public synchronized long[] where(long[] columnIndices, Object[] values, long sortColumnIndex) {
        List<Long> candidates = null;
        for (int k = 0; k < columnIndices.length && candidates == null; k++) {
            Column column = columns.get((int) columnIndices[k]);
            if (column.index != null) {
                TreeSet<Long> rows = column.index.get(values[k]);
                candidates = rows == null ? new ArrayList<Long>() : new ArrayList<>(rows);
            }
        }
        if (candidates == null) {
            candidates = new ArrayList<>();
            for (long i = 0; i < rowCount; i++) {
                candidates.add(i);
            }
        }
        List<Long> found = new ArrayList<>();
        for (Long row : candidates) {
            boolean matches = true;
            for (int k = 0; k < columnIndices.length && matches; k++) {
                matches = Objects.equals(get(columnIndices[k], row), values[k]);
            }
            if (matches) {
                found.add(row);
            }
        }
        if (sortColumnIndex != -1L) {
            final List<Object> sortValues = columns.get((int) sortColumnIndex).values;
            found.sort(Comparator.comparing(row -> sortValues.get((int) (long) row),
                    Comparator.nullsFirst(new Comparator<Object>() {
                        @SuppressWarnings({"unchecked", "rawtypes"})
                        @Override
                        public int compare(Object a, Object b) {
                            return ((Comparable) a).compareTo(b);
                        }
                    })));
        }
        long[] result = new long[found.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = found.get(i);
        }
        return result;
    }

    public Row getUncheckedRow(long rowIndex) {
        return new Row(this, rowIndex);
    }

    /**
     * Adds a row whose primary key holds primaryKeyValue and whose other cells hold their
     * defaults. A value another row already holds is refused. validation is accepted for the
     * callers' signature: values are always checked.
     */
    public synchronized long addEmptyRowWithPrimaryKey(Object primaryKeyValue, boolean validation) {
        sharedRealm.checkInTransaction();
        Column key = columns.get((int) primaryKey);
        if (primaryKeyValue == null && !key.nullable) {
            throw new IllegalArgumentException("Trying to set non-nullable field '" + key.name + "' to null.");
        }
        if (findFirst(primaryKey, primaryKeyValue) != -1L) {
            throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        final int row = rowCount;
        for (Column column : columns) {
            column.values.add(column.defaultValue());
            index(column, column.defaultValue(), row);
        }
        rowCount++;
        sharedRealm.addUndo(new Runnable() {
            @Override
            public void run() {
                removeLastRow();
            }
        });
        set(primaryKey, row, primaryKeyValue);
        return row;
    }

    private synchronized void removeLastRow() {
        rowCount--;
        for (Column column : columns) {
            unindex(column, column.values.remove(rowCount), rowCount);
        }
    }

    public void setNull(long columnIndex, long rowIndex, boolean isDefault) {
        set(columnIndex, rowIndex, null);
    }

    public void setString(long columnIndex, long rowIndex, String value, boolean isDefault) {
        set(columnIndex, rowIndex, value);
    }

    public void setLong(long columnIndex, long rowIndex, long value, boolean isDefault) {
        set(columnIndex, rowIndex, value);
    }

    public void setBoolean(long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        set(columnIndex, rowIndex, value);
    }

    synchronized Object get(long columnIndex, long rowIndex) {
        return columns.get((int) columnIndex).values.get((int) rowIndex);
    }

    @SuppressWarnings("unchecked")
    synchronized List<Long> getLinks(long columnIndex, long rowIndex) {
        return (List<Long>) get(columnIndex, rowIndex);
    }

    void setLinks(long columnIndex, long rowIndex, List<Long> targetRows) {
        set(columnIndex, rowIndex, Collections.unmodifiableList(new ArrayList<>(targetRows)));
    }

    /**
     * Writes one cell inside the write transaction: a null into a non-null column, or another
     * row's primary key value, is refused.
     */
    private synchronized void set(long columnIndex, long rowIndex, Object value) {
        sharedRealm.checkInTransaction();
        final Column column = columns.get((int) columnIndex);
        if (value == null && !column.nullable) {
            throw new IllegalArgumentException("Trying to set non-nullable field '" + column.name + "' to null.");
        }
        if (columnIndex == primaryKey) {
            long holder = findFirst(columnIndex, value);
            if (holder != -1L && holder != rowIndex) {
                throwDuplicatePrimaryKeyException(value);
            }
        }
        final int row = (int) rowIndex;
        final Object old = put(column, row, value);
        sharedRealm.addUndo(new Runnable() {
            @Override
            public void run() {
                put(column, row, old);
            }
        });
    }

    private synchronized Object put(Column column, int row, Object value) {
        Object old = column.values.set(row, value);
        unindex(column, old, row);
        index(column, value, row);
        return old;
    }

    private static void index(Column column, Object value, long row) {
        if (column.index != null) {
            TreeSet<Long> rows = column.index.get(value);
            if (rows == null) {
                rows = new TreeSet<>();
                column.index.put(value, rows);
            }
            rows.add(row);
        }
    }

    private static void unindex(Column column, Object value, long row) {
        if (column.index != null && column.index.containsKey(value)) {
            column.index.get(value).remove(row);
        }
    }

    private static Table fromPointer(long nativeTablePtr) {
        return TABLES.get(nativeTablePtr);
    }

    public static long nativeFindFirstString(long nativeTablePtr, long columnIndex, String value) {
        return fromPointer(nativeTablePtr).findFirstString(columnIndex, value);
    }

    public static void nativeSetString(long nativeTablePtr, long columnIndex, long rowIndex, String value, boolean isDefault) {
        fromPointer(nativeTablePtr).setString(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetLong(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        fromPointer(nativeTablePtr).setLong(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetBoolean(long nativeTablePtr, long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        fromPointer(nativeTablePtr).setBoolean(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetNull(long nativeTablePtr, long columnIndex, long rowIndex, boolean isDefault) {
        fromPointer(nativeTablePtr).setNull(columnIndex, rowIndex, isDefault);
    }

    /**
     * Realm's Table throws RealmPrimaryKeyConstraintException for a duplicate key, but this stub
     * throws IllegalArgumentException, so code that catches one of them does not catch the other.
     */
    public static void throwDuplicatePrimaryKeyException(Object value) {
        throw new IllegalArgumentException("Primary key value already exists: " + value);
    }
}
