/*
 * Stand-in for the Realm 3.x Java runtime (io.realm.RealmResults), written for this project.
 * The answer of a query, as a read-only List of managed objects. It follows the store: after any
 * change on its path the query runs again on the next read.
 */
package io.realm;

import io.realm.internal.Table;

import java.util.AbstractList;

/**
 * The objects a query found, as proxies of their rows.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final Table table;
    private final long[] columnIndices;
    private final Object[] values;
    private final long sortColumnIndex;
    private long version = -1L;
    private long[] rowIndices;

    RealmResults(Realm realm, Class<E> clazz, Table table, long[] columnIndices, Object[] values, long sortColumnIndex) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = table;
        this.columnIndices = columnIndices;
        this.values = values;
        this.sortColumnIndex = sortColumnIndex;
    }

    private synchronized long[] rows() {
        realm.checkIfValid();
        long current = realm.sharedRealm.getVersion();
        if (rowIndices == null || current != version) {
            version = current;
            rowIndices = table.where(columnIndices, values, sortColumnIndex);
        }
        return rowIndices;
    }

    @Override
    public E get(int location) {
        return realm.get(clazz, rows()[location]);
    }

    @Override
    public int size() {
        return rows().length;
    }

    /**
     * The last object; an empty result has none.
     */
    public E last() {
        long[] rows = rows();
        if (rows.length == 0) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return realm.get(clazz, rows[rows.length - 1]);
    }
}
