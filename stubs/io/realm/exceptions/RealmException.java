// Stand-in for Realm (its native library is not loadable on the JVM): the general Realm error.
package io.realm.exceptions;

/**
 * Has only the message constructor; Realm's RealmException also has one that takes a cause.
 */
public class RealmException extends RuntimeException {

    public RealmException(String detailMessage) {
        super(detailMessage);
    }
}
