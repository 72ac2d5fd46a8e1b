/*
 * Stand-in for the Realm 3.x Java runtime (io.realm.internal.SharedRealm), written for this project.
 * The in-memory store of one Realm path: every Realm instance opened on the same path, on any thread,
 * shares it. A write transaction holds the store's write lock; cancelling it undoes its changes.
 */
package io.realm.internal;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The tables of one Realm path and its write lock.
 */
public final class SharedRealm {

    private static final Map<String, SharedRealm> STORES = new HashMap<>();

    private final String path;
    private final Map<String, Table> tables = new HashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private final Deque<Runnable> undoLog = new ArrayDeque<>();
    private volatile long version;

    private SharedRealm(String path) {
        this.path = path;
    }

    /**
     * Returns the store of path, made empty on the first call for that path.
     */
    public static SharedRealm getInstance(String path) {
        synchronized (STORES) {
            SharedRealm store = STORES.get(path);
            if (store == null) {
                store = new SharedRealm(path);
                STORES.put(path, store);
            }
            return store;
        }
    }

    public String getPath() {
        return path;
    }

    public synchronized boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /**
     * The table called name, or null when the store has none.
     */
    public synchronized Table getTable(String name) {
        return tables.get(name);
    }

    /**
     * Adds an empty table without columns. Needs the write transaction.
     */
    public synchronized Table createTable(String name) {
        checkInTransaction();
        Table table = new Table(this, name);
        tables.put(name, table);
        return table;
    }

    /**
     * Waits for the write lock. A thread that already holds it is refused.
     */
    public void beginTransaction() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + path);
        }
        writeLock.lock();
    }

    public void commitTransaction() {
        checkInTransaction();
        undoLog.clear();
        writeLock.unlock();
    }

    /**
     * Undoes every change of the current transaction, newest first, and releases the lock.
     */
    public void cancelTransaction() {
        checkInTransaction();
        while (!undoLog.isEmpty()) {
            undoLog.pop().run();
        }
        version++;
        writeLock.unlock();
    }

    /**
     * True when the calling thread holds this store's write transaction.
     */
    public boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    /**
     * Grows with every change, so a reader can tell whether its last answer is still current.
     */
    public long getVersion() {
        return version;
    }

    void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /**
     * Records how to take back one change of the running transaction.
     */
    void addUndo(Runnable undo) {
        undoLog.push(undo);
        version++;
    }
}
