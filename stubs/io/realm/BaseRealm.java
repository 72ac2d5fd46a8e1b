/*
 * Stand-in for the Realm 3.x Java runtime (io.realm.BaseRealm), written for this project.
 * What every Realm instance has: its configuration, the shared in-memory store of its path, its
 * schema with the validated column info of each model class, and the thread that opened it.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.io.Closeable;
import java.util.Collections;
import java.util.List;

/**
 * One open Realm instance. Instances on the same path share their data.
 */
public abstract class BaseRealm implements Closeable {

    /**
     * The realm, row and column info a proxy being constructed on this thread binds to.
     */
    static final ThreadLocal<RealmObjectContext> objectContext = new ThreadLocal<RealmObjectContext>() {
        @Override
        protected RealmObjectContext initialValue() {
            return new RealmObjectContext();
        }
    };

    final RealmConfiguration configuration;
    final SharedRealm sharedRealm;
    /** The id of the thread that opened this instance. */
    final long threadId;
    /** The schema: tables of the model classes and their column info. */
    final RealmSchema schema;
    private volatile boolean closed;
    private boolean inTransaction;

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.sharedRealm = SharedRealm.getInstance(configuration.getPath());
        this.threadId = Thread.currentThread().getId();
        this.schema = new RealmSchema(sharedRealm);
    }

    public String getPath() {
        return configuration.getPath();
    }

    /**
     * Refuses any use of a closed instance.
     */
    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Starts a write transaction, waiting while another thread has one on this path.
     */
    public void beginTransaction() {
        checkIfValid();
        sharedRealm.beginTransaction();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkIfValid();
        sharedRealm.commitTransaction();
        inTransaction = false;
    }

    /**
     * Takes back every change of this instance's running transaction.
     */
    void cancelTransaction() {
        sharedRealm.cancelTransaction();
        inTransaction = false;
    }

    boolean isInTransaction() {
        return inTransaction;
    }

    /**
     * Closes this instance (a running transaction of it is cancelled); the data stays in the
     * store of its path for the next instance.
     */
    @Override
    public void close() {
        if (inTransaction) {
            cancelTransaction();
        }
        closed = true;
    }

    /**
     * Creates the table of each model class the file does not hold yet, then validates every
     * table and keeps its column info for the proxies.
     */
    void buildSchema() {
        boolean complete = true;
        for (RealmProxyMediator mediator : configuration.getMediators()) {
            for (Class<? extends RealmModel> clazz : mediator.getModelClasses()) {
                complete &= sharedRealm.hasTable(mediator.getTableName(clazz));
            }
        }
        if (!complete) {
            sharedRealm.beginTransaction();
            try {
                for (RealmProxyMediator mediator : configuration.getMediators()) {
                    for (Class<? extends RealmModel> clazz : mediator.getModelClasses()) {
                        if (!sharedRealm.hasTable(mediator.getTableName(clazz))) {
                            mediator.createRealmObjectSchema(clazz, schema);
                        }
                    }
                }
                sharedRealm.commitTransaction();
            } catch (RuntimeException e) {
                sharedRealm.cancelTransaction();
                throw e;
            }
        }
        for (RealmProxyMediator mediator : configuration.getMediators()) {
            for (Class<? extends RealmModel> clazz : mediator.getModelClasses()) {
                schema.putColumnInfo(clazz, mediator.validateTable(clazz, sharedRealm, false));
            }
        }
    }

    /**
     * The table of a model class.
     */
    Table getTable(Class<? extends RealmModel> clazz) {
        return sharedRealm.getTable(configuration.mediator(clazz).getTableName(clazz));
    }

    /**
     * A proxy of clazz bound to the given row of its table.
     */
    <E extends RealmModel> E get(Class<E> clazz, long rowIndex) {
        return configuration.mediator(clazz).newInstance(clazz, this, getTable(clazz).getUncheckedRow(rowIndex), schema.getColumnInfo(clazz), false, Collections.<String>emptyList());
    }

    /**
     * Holds, for the proxy being constructed on this thread, what it binds to.
     */
    static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        /**
         * The Realm instance.
         */
        BaseRealm getRealm() {
            return realm;
        }

        public Row getRow() {
            return row;
        }

        public ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        public boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        public List<String> getExcludeFields() {
            return excludeFields;
        }

        public void clear() {
            realm = null;
            row = null;
            columnInfo = null;
            acceptDefaultValue = false;
            excludeFields = null;
        }
    }
}
