/*
 * Stand-in for the Realm 3.x Java runtime (io.realm.RealmList), written for this project.
 * A list field of a model: a plain list while unmanaged, the row's link list while managed.
 */
package io.realm;

import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Objects of one model class held by another object.
 */
public class RealmList<E extends RealmModel> extends AbstractList<E> {

    private final List<E> unmanagedList;
    private final Class<E> clazz;
    private final LinkView linkView;
    private final BaseRealm realm;

    /**
     * An unmanaged list.
     */
    public RealmList() {
        this.unmanagedList = new ArrayList<>();
        this.clazz = null;
        this.linkView = null;
        this.realm = null;
    }

    /**
     * A managed list over linkView, whose targets are rows of clazz's table in realm.
     */
    RealmList(Class<E> clazz, LinkView linkView, BaseRealm realm) {
        this.unmanagedList = null;
        this.clazz = clazz;
        this.linkView = linkView;
        this.realm = realm;
    }

    @Override
    public E get(int location) {
        if (linkView == null) {
            return unmanagedList.get(location);
        }
        realm.checkIfValid();
        return realm.get(clazz, linkView.getTargetRowIndex(location));
    }

    @Override
    public int size() {
        if (linkView == null) {
            return unmanagedList.size();
        }
        realm.checkIfValid();
        return (int) linkView.size();
    }

    /**
     * Appends object; a managed list takes managed objects of its Realm and links their rows.
     */
    @Override
    public boolean add(E object) {
        if (linkView == null) {
            return unmanagedList.add(object);
        }
        realm.checkIfValid();
        linkView.add(((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
        return true;
    }

    @Override
    public void clear() {
        if (linkView == null) {
            unmanagedList.clear();
            return;
        }
        realm.checkIfValid();
        linkView.clear();
    }
}
