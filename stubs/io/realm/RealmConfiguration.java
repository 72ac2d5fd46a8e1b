/*
 * Stand-in for the Realm 3.x Java runtime (io.realm.RealmConfiguration), written for this project.
 * A Realm's path (its name) and the mediators of its modules, each found by name as
 * io.realm.<module class>Mediator.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.exceptions.RealmException;
import io.realm.internal.RealmProxyMediator;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Which Realm to open and which model classes it holds.
 */
public class RealmConfiguration {

    private final String path;
    private final List<RealmProxyMediator> mediators;

    private RealmConfiguration(String path, List<RealmProxyMediator> mediators) {
        this.path = path;
        this.mediators = mediators;
    }

    String getPath() {
        return path;
    }

    List<RealmProxyMediator> getMediators() {
        return mediators;
    }

    /**
     * The mediator whose module holds clazz; a class no module holds goes to the first one, which
     * refuses it.
     */
    RealmProxyMediator mediator(Class<? extends RealmModel> clazz) {
        for (RealmProxyMediator mediator : mediators) {
            if (mediator.getModelClasses().contains(clazz)) {
                return mediator;
            }
        }
        return mediators.get(0);
    }

    /**
     * Builds a configuration: name (default "default.realm") and at least one module.
     */
    public static class Builder {
        private String name = "default.realm";
        private Object[] modules = new Object[0];

        public Builder name(String filename) {
            this.name = filename;
            return this;
        }

        /**
         * Instances of classes annotated with @RealmModule.
         */
        public Builder modules(Object... modules) {
            this.modules = modules;
            return this;
        }

        public RealmConfiguration build() {
            if (modules.length == 0) {
                throw new IllegalStateException("A RealmConfiguration needs at least one module.");
            }
            List<RealmProxyMediator> mediators = new ArrayList<>();
            for (Object module : modules) {
                mediators.add(mediatorOf(module));
            }
            return new RealmConfiguration(name, Collections.unmodifiableList(mediators));
        }

        private static RealmProxyMediator mediatorOf(Object module) {
            Class<?> moduleClass = module.getClass();
            if (!moduleClass.isAnnotationPresent(RealmModule.class)) {
                throw new IllegalArgumentException(moduleClass.getName() + " is not a RealmModule. Add @RealmModule to the class definition.");
            }
            String mediatorName = "io.realm." + moduleClass.getSimpleName() + "Mediator";
            try {
                Constructor<?> constructor = Class.forName(mediatorName).getDeclaredConstructor();
                constructor.setAccessible(true);
                return (RealmProxyMediator) constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RealmException("Could not create the mediator " + mediatorName, e);
            }
        }
    }
}
