/*
 * Stand-in for the Realm 3.x Java runtime (io.realm.exceptions.RealmException), written for this
 * project.
 */
package io.realm.exceptions;

/**
 * A Realm operation that cannot be done.
 */
public class RealmException extends RuntimeException {

    public RealmException(String detailMessage) {
        super(detailMessage);
    }

    public RealmException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
