/*
 * Stand-in for the Realm 3.x Java runtime (io.realm.exceptions.RealmMigrationNeededException),
 * written for this project.
 */
package io.realm.exceptions;

/**
 * The tables of the Realm at path do not match the model classes.
 */
public class RealmMigrationNeededException extends RuntimeException {

    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        super(canonicalRealmPath + ": " + detailMessage);
    }
}
