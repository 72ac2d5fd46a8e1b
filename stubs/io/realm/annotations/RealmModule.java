/*
 * Stand-in for the Realm 3.x Java runtime (io.realm.annotations.RealmModule), written for this
 * project. Marks a module class (its mediator is io.realm.<Module>Mediator) and the mediators.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A set of model classes; RealmConfiguration.Builder.modules accepts only classes carrying it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RealmModule {

    /**
     * True for a module of a library, which names its classes.
     */
    boolean library() default false;

    Class<?>[] classes() default {};
}
