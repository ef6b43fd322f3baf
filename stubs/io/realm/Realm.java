// Stand-in for Realm (its native library is not loadable on the JVM): the database handle. Data
// lives in memory in one static store per Realm file name (RealmStore), shared by all instances.
// As with Realm, instances are cached per thread and counted: getDefaultInstance() on a thread
// returns the same open instance, and close() ends it when every opener has closed it.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {

    private static final ThreadLocal<Map<String, Realm>> OPEN_INSTANCES =
            ThreadLocal.withInitial(HashMap::new);
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    final RealmStore store;
    private final Map<String, Realm> threadInstances;
    private int openCount = 1;
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration configuration, Map<String, Realm> threadInstances) {
        this.store = RealmStore.forName(configuration.getRealmFileName());
        this.threadInstances = threadInstances;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context appContext = context.getApplicationContext();
        applicationContext = appContext != null ? appContext : context;
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized Context getApplicationContext() {
        return applicationContext;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        Map<String, Realm> instances = OPEN_INSTANCES.get();
        synchronized (instances) {
            Realm realm = instances.get(configuration.getRealmFileName());
            if (realm != null) {
                realm.openCount++;
                return realm;
            }
            realm = new Realm(configuration, instances);
            instances.put(configuration.getRealmFileName(), realm);
            return realm;
        }
    }

    /**
     * Deletes all data of the configuration's Realm, so tests can start empty. Objects read
     * before become invalid; open instances stay usable and see the empty Realm.
     */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        // This stub never checks for open instances and always returns true; Realm throws
        // IllegalStateException while an instance of the file is still open, and it returns false
        // when a file cannot be deleted.
        RealmStore.reset(configuration.getRealmFileName());
        return true;
    }

    public void beginTransaction() {
        checkIfValid();
        if (store.isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction in "
                    + store.name + ". Nested transactions are not allowed.");
        }
        store.begin();
    }

    public void commitTransaction() {
        checkIfValid();
        if (!store.isInTransaction()) {
            throw new IllegalStateException("Can't commit a non-existing write transaction");
        }
        store.commit();
    }

    public boolean isInTransaction() {
        return store.isInTransaction();
    }

    public void cancelTransaction() {
        checkIfValid();
        if (!store.isInTransaction()) {
            throw new IllegalStateException("Can't cancel a non-existing write transaction");
        }
        store.cancel();
    }

    /** Runs the transaction and commits it; if it throws, everything it changed is undone. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (store.isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkIfValid();
        store.checkInTransaction();
        return store.create(clazz, false, null);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkIfValid();
        store.checkInTransaction();
        return store.create(clazz, true, primaryKeyValue);
    }

    /** Copies the object, and all it links to, into the Realm and returns the stored copy. */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkIfValid();
        store.checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        return store.copyIn(object, false);
    }

    /** Like copyToRealm, but a stored object with the same primary key is updated instead. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkIfValid();
        store.checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (RealmStore.primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: "
                    + object.getClass());
        }
        return store.copyIn(object, true);
    }

    /** An unmanaged deep copy of a stored object. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkIfValid();
        checkValidObjectForDetach(realmObject);
        return (E) RealmStore.detach(realmObject, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkIfValid();
        List<E> copies = new ArrayList<>();
        if (realmObjects == null) {
            return copies;
        }
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (E realmObject : realmObjects) {
            checkValidObjectForDetach(realmObject);
            copies.add((E) RealmStore.detach(realmObject, done));
        }
        return copies;
    }

    public boolean isEmpty() {
        checkIfValid();
        return store.isEmpty();
    }

    /** All instances share the store, so there is always the latest data; nothing to fetch. */
    public void refresh() {
        checkIfValid();
        if (store.isInTransaction()) {
            throw new IllegalStateException("Cannot refresh a Realm instance inside a transaction.");
        }
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        synchronized (threadInstances) {
            if (closed) {
                return;
            }
            if (--openCount > 0) {
                return;
            }
            if (store.isInTransaction()) {
                store.cancel();
            }
            closed = true;
            threadInstances.remove(store.name, this);
        }
    }

    /**
     * Only the closed state is checked here; Realm also throws IllegalStateException when an
     * instance, or an object or result read from it, is used on a thread other than the one that
     * opened it.
     */
    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException(
                    "This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkValidObjectForDetach(RealmModel realmObject) {
        if (realmObject == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        if (!store.isValid(realmObject)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }
}
