// Stand-in for Realm (its native library is not loadable on the JVM): sort order of a query.
package io.realm;

/**
 * Has no getValue(), unlike Realm's Sort, where it gives true for ASCENDING.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
