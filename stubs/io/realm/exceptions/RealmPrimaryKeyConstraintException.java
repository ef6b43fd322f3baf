// Stand-in for Realm (its native library is not loadable on the JVM): thrown when an object would
// take a primary-key value that another stored object of its class already has.
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RuntimeException {

    public RealmPrimaryKeyConstraintException(String detailMessage) {
        super(detailMessage);
    }
}
