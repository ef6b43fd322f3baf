// Stand-in for Realm (its native library is not loadable on the JVM): marks the primary-key field;
// the in-memory store reads it at run time to keep keys unique and to update by key.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
