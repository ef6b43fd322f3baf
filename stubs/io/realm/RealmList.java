// Stand-in for Realm (its native library is not loadable on the JVM): a list field of a model
// class. It is a plain ArrayList; a list inside a stored object belongs to the in-memory store,
// which copies objects added to it into the store when the write transaction commits.
package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Adding, removing or setting elements is allowed outside a write transaction here, even on a
 * stored list; Realm throws IllegalStateException there.
 */
public class RealmList<E> extends ArrayList<E> {

    /** The store whose object holds this list, or null while the list is unmanaged. */
    transient RealmStore store;

    public RealmList() {
    }

    public E first() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return get(0);
    }

    public E last() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return get(size() - 1);
    }

    /** The objects of this stored list ordered by one field, ascending; kept up to date. */
    public RealmResults<E> sort(String fieldName) {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        if (!isEmpty() && get(0) != null) {
            RealmStore.checkSortable(get(0).getClass(), fieldName);
        }
        return new RealmResults<>(store, () -> {
            List<E> rows = new ArrayList<>(this);
            if (!rows.isEmpty() && rows.get(0) != null) {
                rows.sort(RealmStore.comparator(RealmStore.field(rows.get(0).getClass(), fieldName),
                        Sort.ASCENDING));
            }
            return rows;
        });
    }
}
