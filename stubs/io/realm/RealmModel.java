/*
 * Stand-in for the Realm 3.x Java runtime (io.realm.RealmModel), written for this project.
 */
package io.realm;

/**
 * Marks a class whose objects a Realm stores.
 */
public interface RealmModel {
}
