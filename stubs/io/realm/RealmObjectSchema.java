/*
 * Stand-in for the Realm 3.x Java runtime (io.realm.RealmObjectSchema), written for this project.
 * Adds the fields of one model class to its table.
 */
package io.realm;

import io.realm.internal.Table;

/**
 * The schema of one class, over its table.
 */
public class RealmObjectSchema {

    private final Table table;

    RealmObjectSchema(Table table) {
        this.table = table;
    }

    /**
     * Adds a field: required makes its column refuse null, indexed gives it a search index,
     * primaryKey makes it the class's primary key.
     */
    public void add(String fieldName, RealmFieldType fieldType, boolean primaryKey, boolean indexed, boolean required) {
        long columnIndex = table.addColumn(fieldType, fieldName, !required);
        if (indexed) {
            table.addSearchIndex(columnIndex);
        }
        if (primaryKey) {
            table.setPrimaryKey(columnIndex);
        }
    }

    /**
     * Adds a field that links to objects of linkedSchema's class.
     */
    public void add(String fieldName, RealmFieldType fieldType, RealmObjectSchema linkedSchema) {
        table.addColumnLink(fieldType, fieldName, linkedSchema.table);
    }
}
