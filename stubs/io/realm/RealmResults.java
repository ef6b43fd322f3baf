// Stand-in for Realm (its native library is not loadable on the JVM): the result of a query, a
// read-only list that runs its query again whenever the in-memory store has changed since (and on
// every read inside a write transaction of this thread), so it stays up to date as Realm's does.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

public class RealmResults<E> extends AbstractList<E> {

    private final RealmStore store;
    private final Supplier<List<E>> query;
    private List<E> rows;
    private long rowsVersion;

    RealmResults(RealmStore store, Supplier<List<E>> query) {
        this.store = store;
        this.query = query;
    }

    /**
     * Rows can still be read after the Realm is closed, since only the store is kept here; Realm
     * throws IllegalStateException.
     */
    private List<E> rows() {
        synchronized (store) {
            if (rows == null || rowsVersion != store.version || store.isInTransaction()) {
                rows = query.get();
                rowsVersion = store.version;
            }
            return rows;
        }
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Iterates over the rows as they are now, so deleting while iterating skips nothing. */
    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(new ArrayList<>(rows())).iterator();
    }

    public E first() {
        List<E> current = rows();
        if (current.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return current.get(0);
    }

    public E last() {
        List<E> current = rows();
        if (current.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return current.get(current.size() - 1);
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        List<E> current = rows();
        if (!current.isEmpty()) {
            RealmStore.checkSortable(current.get(0).getClass(), fieldName);
        }
        return new RealmResults<>(store, () -> {
            List<E> sorted = new ArrayList<>(rows());
            if (!sorted.isEmpty()) {
                sorted.sort(RealmStore.comparator(
                        RealmStore.field(sorted.get(0).getClass(), fieldName), sortOrder));
            }
            return sorted;
        });
    }

    /** Deletes every object of these results; true if there was any. */
    public boolean deleteAllFromRealm() {
        store.checkInTransaction();
        List<E> current = new ArrayList<>(rows());
        store.delete(current);
        return !current.isEmpty();
    }

    public void deleteFromRealm(int location) {
        store.checkInTransaction();
        store.delete(Collections.singletonList(rows().get(location)));
    }
}
