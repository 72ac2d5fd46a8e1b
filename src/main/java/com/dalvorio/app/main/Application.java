package com.dalvorio.app.main;

import com.talredex.chat.data.BaseUIListener;
import com.talredex.chat.data.database.messagerealm.MessageRealmDatabaseModule;
import com.talredex.chat.data.database.realm.RealmDatabaseModule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The app's Application: holds the running instance and the UI listeners that the chat data
 * layer notifies.
 */
public class Application extends android.app.Application {

    private static Application instance;

    /**
     * Listeners per listener interface, in the order they were added.
     */
    private final Map<Class<? extends BaseUIListener>, Collection<? extends BaseUIListener>> uiListeners = new HashMap<>();

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Opening builds and validates each Realm's schema; the data stays for later instances.
        Realm.getInstance(new RealmConfiguration.Builder().name("xabber.realm")
                .modules(new RealmDatabaseModule()).build()).close();
        Realm.getInstance(new RealmConfiguration.Builder().name("message.realm")
                .modules(new MessageRealmDatabaseModule()).build()).close();
    }

    @SuppressWarnings("unchecked")
    private <T extends BaseUIListener> Collection<T> getOrCreateUIListeners(Class<T> cls) {
        Collection<T> collection = (Collection<T>) uiListeners.get(cls);
        if (collection == null) {
            collection = new ArrayList<>();
            uiListeners.put(cls, collection);
        }
        return collection;
    }

    public <T extends BaseUIListener> void addUIListener(Class<T> cls, T listener) {
        synchronized (uiListeners) {
            Collection<T> collection = getOrCreateUIListeners(cls);
            if (!collection.contains(listener))
                collection.add(listener);
        }
    }

    public <T extends BaseUIListener> void removeUIListener(Class<T> cls, T listener) {
        synchronized (uiListeners) {
            getOrCreateUIListeners(cls).remove(listener);
        }
    }

    /**
     * A copy, so a listener may remove itself while the others are notified.
     */
    public <T extends BaseUIListener> Collection<T> getUIListeners(Class<T> cls) {
        synchronized (uiListeners) {
            return new ArrayList<>(getOrCreateUIListeners(cls));
        }
    }
}
