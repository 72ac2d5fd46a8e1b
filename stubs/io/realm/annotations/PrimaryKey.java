/*
 * Stand-in for the Realm 3.x Java runtime (io.realm.annotations.PrimaryKey), written for this project.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The model field that holds each object's unique key (a unique, indexed column).
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
