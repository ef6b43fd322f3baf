// Stand-in for Realm (its native library is not loadable on the JVM): marks a class whose objects
// the in-memory store can hold.
package io.realm;

public interface RealmModel {
}
