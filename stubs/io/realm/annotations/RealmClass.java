// Stand-in for Realm (its native library is not loadable on the JVM): marks a RealmModel class.
// The in-memory store takes any RealmModel class as a table, so the mark carries no data.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares no elements, unlike Realm's RealmClass, which has elements such as name and embedded.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RealmClass {
}
