// Stand-in for Realm (its native library is not loadable on the JVM): base class of the model
// classes. Stored objects are plain instances kept by the in-memory store (see RealmStore).
package io.realm;

import java.util.Collections;

/**
 * Fields of a deleted object can still be read here; Realm throws IllegalStateException instead.
 */
public abstract class RealmObject implements RealmModel {

    /**
     * Removes this object from its Realm, inside a write transaction. Lists that hold it drop it
     * and links to it become null; afterwards the object is no longer valid.
     */
    public final void deleteFromRealm() {
        RealmStore store = RealmStore.ownerOf(this);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.checkInTransaction();
        store.delete(Collections.singletonList(this));
    }
}
