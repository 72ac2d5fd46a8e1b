/*
 * Stand-in for the Realm 3.x Java runtime (io.realm.internal.LinkView), written for this project.
 * The list of target rows held in one cell of a link-list column.
 */
package io.realm.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The ordered target row indices of one row's link-list cell; changes need the write transaction.
 */
public class LinkView {

    private final Table table;
    private final long columnIndex;
    private final long rowIndex;

    LinkView(Table table, long columnIndex, long rowIndex) {
        this.table = table;
        this.columnIndex = columnIndex;
        this.rowIndex = rowIndex;
    }

    public long size() {
        return table.getLinks(columnIndex, rowIndex).size();
    }

    public long getTargetRowIndex(long position) {
        return table.getLinks(columnIndex, rowIndex).get((int) position);
    }

    public void add(long targetRowIndex) {
        List<Long> links = new ArrayList<>(table.getLinks(columnIndex, rowIndex));
        links.add(targetRowIndex);
        table.setLinks(columnIndex, rowIndex, links);
    }

    public void clear() {
        table.setLinks(columnIndex, rowIndex, Collections.<Long>emptyList());
    }
}
