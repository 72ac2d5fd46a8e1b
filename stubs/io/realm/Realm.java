/*
 * Stand-in for the Realm 3.x Java runtime (io.realm.Realm), written for this project.
 * Opens an in-memory Realm per path (getInstance), writes objects through the proxies of the
 * configuration's modules and queries them (where).
 */
package io.realm;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.List;

/**
 * A Realm instance: the typed API over the store of its configuration's path.
 */
public class Realm extends BaseRealm {

    /**
     * The work of executeTransaction.
     */
    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration configuration) {
        super(configuration);
    }

    /**
     * Opens a new instance on the configuration's path, creating the tables of the modules'
     * model classes that the path does not hold yet and validating all of them.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        Realm realm = new Realm(configuration);
        realm.buildSchema();
        return realm;
    }

    /**
     * Adds a row keyed by primaryKeyValue to the table of clazz and returns its proxy.
     */
    <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        Table table = getTable(clazz);
        long rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, true);
        return configuration.mediator(clazz).newInstance(clazz, this, table.getUncheckedRow(rowIndex), schema.getColumnInfo(clazz), acceptDefaultValue, excludeFields);
    }

    /**
     * Copies an unmanaged object into a new row and returns the managed object; a key already
     * stored is refused.
     */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkIfValid();
        return configuration.mediator(modelClass(object)).copyOrUpdate(this, object, false, new HashMap<RealmModel, RealmObjectProxy>());
    }

    /**
     * Like copyToRealm, but the row holding the object's primary key, if any, is overwritten.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkIfValid();
        return configuration.mediator(modelClass(object)).copyOrUpdate(this, object, true, new HashMap<RealmModel, RealmObjectProxy>());
    }

    private static Class<? extends RealmModel> modelClass(RealmModel object) {
        Class<?> clazz = object instanceof RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass();
        return clazz.asSubclass(RealmModel.class);
    }

    /**
     * Runs transaction inside a write transaction; when it throws, its changes are taken back.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<E>(this, clazz);
    }
}
