/*
 * Stand-in for the Realm 3.x Java runtime (io.realm.ProxyState), written for this project.
 * What a proxy knows of its place: Realm instance, row, and whether it is still being built.
 */
package io.realm;

import io.realm.internal.Row;

import java.util.List;

/**
 * The binding of one proxy.
 */
public final class ProxyState<E extends RealmModel> {

    private boolean underConstruction = true;
    private BaseRealm realm;
    private Row row;
    private boolean acceptDefaultValue;
    private List<String> excludeFields;

    /**
     * @param model the proxy this state belongs to
     */
    public ProxyState(E model) {
    }

    public void setConstructionFinished() {
        underConstruction = false;
    }

    /**
     * True until the proxy's constructor has finished.
     */
    public boolean isUnderConstruction() {
        return underConstruction;
    }

    public BaseRealm getRealm$realm() {
        return realm;
    }

    public void setRealm$realm(BaseRealm realm) {
        this.realm = realm;
    }

    public Row getRow$realm() {
        return row;
    }

    public void setRow$realm(Row row) {
        this.row = row;
    }

    /**
     * Whether values assigned while the model constructor runs go into the row.
     */
    public boolean getAcceptDefaultValue$realm() {
        return acceptDefaultValue;
    }

    public void setAcceptDefaultValue$realm(boolean acceptDefaultValue) {
        this.acceptDefaultValue = acceptDefaultValue;
    }

    /**
     * The fields whose construction-time values the creator will write itself.
     */
    public List<String> getExcludeFields$realm() {
        return excludeFields;
    }

    public void setExcludeFields$realm(List<String> excludeFields) {
        this.excludeFields = excludeFields;
    }
}
