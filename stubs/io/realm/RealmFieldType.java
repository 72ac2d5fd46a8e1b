/*
 * Stand-in for the Realm 3.x Java runtime (io.realm.RealmFieldType), written for this project.
 */
package io.realm;

/**
 * The type of a column: 64-bit integer, boolean, string, or list of links to another table.
 */
public enum RealmFieldType {
    INTEGER,
    BOOLEAN,
    STRING,
    LIST
}
