/*
 * Stand-in for the Realm 3.x Java runtime (io.realm.log.RealmLog), written for this project.
 * Writes to System.err, so it works on a plain JVM as on a device.
 */
package io.realm.log;

import java.util.Locale;

/**
 * Realm's log.
 */
public final class RealmLog {

    private RealmLog() {
    }

    /**
     * Logs message, a String.format pattern filled with args, at debug level.
     */
    public static void debug(String message, Object... args) {
        System.err.println("D/REALM: " + String.format(Locale.US, message, args));
    }
}
