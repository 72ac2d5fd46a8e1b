/*
 * Stand-in for the Realm 3.x Java runtime (io.realm.RealmQuery), written for this project.
 * Equality conditions on the fields of one model class, answered by a sorted RealmResults.
 */
package io.realm;

import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.List;

/**
 * A query over the objects of one class; all conditions must hold.
 */
public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    private final Table table;
    private final List<Long> columns = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = realm.getTable(clazz);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    private RealmQuery<E> condition(String fieldName, Object value) {
        columns.add(columnIndex(fieldName));
        values.add(value);
        return this;
    }

    /**
     * The matching objects in ascending order of fieldName (nulls first, then storing order).
     */
    public RealmResults<E> findAllSorted(String fieldName) {
        realm.checkIfValid();
        long[] columnIndices = new long[columns.size()];
        for (int i = 0; i < columnIndices.length; i++) {
            columnIndices[i] = columns.get(i);
        }
        return new RealmResults<E>(realm, clazz, table, columnIndices, values.toArray(), columnIndex(fieldName));
    }

    private long columnIndex(String fieldName) {
        Long columnIndex = realm.schema.getColumnInfo(clazz).getIndicesMap().get(fieldName);
        if (columnIndex == null) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist.");
        }
        return columnIndex;
    }
}
