// Stand-in for Realm (its native library is not loadable on the JVM): the in-memory database
// behind one Realm file name. Each model class is a table holding the stored objects themselves;
// fields are read and written by reflection. One static store per file name, so every
// Realm.getDefaultInstance() sees the same data.
package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    /** Every object that was ever stored, with its store; deleted objects stay here. */
    private static final Map<Object, RealmStore> OWNERS =
            Collections.synchronizedMap(new IdentityHashMap<>());
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    final String name;
    /** Only one write transaction at a time; other threads wait, as with Realm. */
    private final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    private final Set<Object> deleted = Collections.newSetFromMap(new IdentityHashMap<>());
    private Snapshot snapshot;
    /** Raised at every commit, cancel and reset, so results know to run their query again. */
    long version;

    private RealmStore(String name) {
        this.name = name;
    }

    static RealmStore forName(String name) {
        synchronized (STORES) {
            return STORES.computeIfAbsent(name, RealmStore::new);
        }
    }

    /** Empties the store of this name; its objects become invalid. */
    static void reset(String name) {
        RealmStore store;
        synchronized (STORES) {
            store = STORES.get(name);
        }
        if (store != null) {
            synchronized (store) {
                store.deleted.addAll(store.allObjects());
                store.tables.clear();
                store.version++;
            }
        }
    }

    static RealmStore ownerOf(Object object) {
        return OWNERS.get(object);
    }

    // ---- transactions

    boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException(
                    "Changing Realm data can only be done from inside a transaction.");
        }
    }

    void begin() {
        writeLock.lock();
        synchronized (this) {
            snapshot = new Snapshot();
        }
    }

    /** Stores whatever the transaction linked into stored objects, then lets other writers in. */
    void commit() {
        try {
            synchronized (this) {
                for (Object object : allObjects()) {
                    if (hasLinks(object.getClass())) {
                        adopt(object, new IdentityHashMap<>());
                    }
                }
                snapshot = null;
                version++;
            }
        } finally {
            writeLock.unlock();
        }
    }

    /** Puts back every table, field and list as they were when the transaction began. */
    void cancel() {
        try {
            synchronized (this) {
                snapshot.restore();
                snapshot = null;
                version++;
            }
        } finally {
            writeLock.unlock();
        }
    }

    // ---- reading

    @SuppressWarnings("unchecked")
    synchronized <E> List<E> rows(Class<E> clazz) {
        List<Object> table = tables.get(clazz);
        return table == null ? new ArrayList<>() : new ArrayList<>((List<E>) table);
    }

    synchronized boolean isEmpty() {
        for (List<Object> table : tables.values()) {
            if (!table.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    synchronized boolean isValid(Object object) {
        return OWNERS.get(object) == this && !deleted.contains(object);
    }

    private List<Object> allObjects() {
        List<Object> all = new ArrayList<>();
        for (List<Object> table : tables.values()) {
            all.addAll(table);
        }
        return all;
    }

    // ---- writing

    synchronized <E> E create(Class<E> clazz, boolean withPrimaryKey, Object primaryKeyValue) {
        Field primaryKey = primaryKey(clazz);
        if (withPrimaryKey && primaryKey == null) {
            throw new RealmException("'" + clazz.getSimpleName() + "' has no primary key;"
                    + " use 'createObject(Class<E>)' instead.");
        }
        if (!withPrimaryKey && primaryKey != null) {
            throw new RealmException("'" + clazz.getSimpleName() + "' has a primary key,"
                    + " use 'createObject(Class<E>, Object)' instead.");
        }
        E object = newInstance(clazz);
        if (withPrimaryKey) {
            if (findByPrimaryKey(clazz, primaryKey, primaryKeyValue) != null) {
                throw new RealmPrimaryKeyConstraintException(
                        "Primary key value already exists: " + primaryKeyValue + " .");
            }
            set(object, primaryKey, primaryKeyValue);
        }
        register(object);
        adopt(object, new IdentityHashMap<>());
        return object;
    }

    /** Copies an object and everything it links to into the store; update replaces by key. */
    @SuppressWarnings("unchecked")
    synchronized <E> E copyIn(E object, boolean update) {
        return (E) copyIn(object, update, new IdentityHashMap<>());
    }

    synchronized void delete(Collection<?> objects) {
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Object object : objects) {
            if (OWNERS.get(object) != this) {
                throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
            }
            if (deleted.contains(object)) {
                throw new IllegalStateException("Object is no longer valid to operate on."
                        + " Was it deleted by another thread?");
            }
            gone.add(object);
        }
        if (gone.isEmpty()) {
            return;
        }
        for (List<Object> table : tables.values()) {
            table.removeIf(gone::contains);
        }
        deleted.addAll(gone);
        // As in Realm, lists drop a deleted object and links to it become null.
        for (Object object : allObjects()) {
            if (!hasLinks(object.getClass())) {
                continue;
            }
            for (Field field : fields(object.getClass())) {
                Object value = get(object, field);
                if (value instanceof RealmList) {
                    ((RealmList<?>) value).removeIf(gone::contains);
                } else if (value != null && gone.contains(value)) {
                    set(object, field, null);
                }
            }
        }
    }

    private Object copyIn(Object source, boolean update, IdentityHashMap<Object, Object> done) {
        if (!(source instanceof RealmModel) || OWNERS.get(source) == this) {
            return source;
        }
        Object copy = done.get(source);
        if (copy != null) {
            return copy;
        }
        Class<?> clazz = source.getClass();
        Field primaryKey = primaryKey(clazz);
        if (primaryKey != null) {
            Object key = get(source, primaryKey);
            copy = findByPrimaryKey(clazz, primaryKey, key);
            if (copy != null && !update) {
                throw new RealmPrimaryKeyConstraintException(
                        "Primary key value already exists: " + key + " .");
            }
        }
        if (copy == null) {
            copy = newInstance(clazz);
            register(copy);
        }
        done.put(source, copy);
        for (Field field : fields(clazz)) {
            Object value = get(source, field);
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                list.store = this;
                for (Object element : (RealmList<?>) value) {
                    list.add(copyIn(element, update, done));
                }
                set(copy, field, list);
            } else {
                set(copy, field, copyIn(value, update, done));
            }
        }
        return copy;
    }

    /**
     * Makes a stored object's links and lists stored too: a list from outside is replaced by a
     * stored copy, and unstored objects in it or linked from it are copied in (by key if any).
     */
    private void adopt(Object object, IdentityHashMap<Object, Object> done) {
        for (Field field : fields(object.getClass())) {
            Object value = get(object, field);
            if (value instanceof RealmList) {
                @SuppressWarnings("unchecked")
                RealmList<Object> list = (RealmList<Object>) value;
                if (list.store != this) {
                    RealmList<Object> stored = new RealmList<>();
                    stored.store = this;
                    for (Object element : list) {
                        stored.add(copyIn(element, true, done));
                    }
                    set(object, field, stored);
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        Object element = list.get(i);
                        Object stored = copyIn(element, true, done);
                        if (stored != element) {
                            list.set(i, stored);
                        }
                    }
                }
            } else if (value instanceof RealmModel) {
                Object stored = copyIn(value, true, done);
                if (stored != value) {
                    set(object, field, stored);
                }
            }
        }
    }

    /**
     * Stored objects are the plain instances, not proxies. Their setters therefore work outside a
     * write transaction and on any thread here, where Realm throws IllegalStateException.
     */
    private void register(Object object) {
        tables.computeIfAbsent(object.getClass(), c -> new ArrayList<>()).add(object);
        OWNERS.put(object, this);
    }

    private Object findByPrimaryKey(Class<?> clazz, Field primaryKey, Object key) {
        List<Object> table = tables.get(clazz);
        if (table != null) {
            for (Object object : table) {
                if (Objects.equals(get(object, primaryKey), key)) {
                    return object;
                }
            }
        }
        return null;
    }

    // ---- detached copies

    static Object detach(Object source, IdentityHashMap<Object, Object> done) {
        if (!(source instanceof RealmModel)) {
            return source instanceof Date ? new Date(((Date) source).getTime()) : source;
        }
        Object copy = done.get(source);
        if (copy != null) {
            return copy;
        }
        copy = newInstance(source.getClass());
        done.put(source, copy);
        for (Field field : fields(source.getClass())) {
            Object value = get(source, field);
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (RealmList<?>) value) {
                    list.add(detach(element, done));
                }
                set(copy, field, list);
            } else {
                set(copy, field, detach(value, done));
            }
        }
        return copy;
    }

    // ---- fields by reflection

    /** The stored fields: all instance fields up to RealmObject, without static or transient ones. */
    static List<Field> fields(Class<?> clazz) {
        // Fields annotated with @Ignore are still stored and copied here; Realm leaves them out,
        // just as it leaves out static and transient fields.
        return FIELDS.computeIfAbsent(clazz, c -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class;
                    k = k.getSuperclass()) {
                for (Field field : k.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                            || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            return fields;
        });
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException(
                "Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static boolean hasLinks(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (RealmList.class.isAssignableFrom(field.getType())
                    || RealmModel.class.isAssignableFrom(field.getType())) {
                return true;
            }
        }
        return false;
    }

    static Object get(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException(e.toString());
        }
    }

    static void set(Object object, Field field, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new RealmException(e.toString());
        }
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not create an instance of " + clazz.getName() + ": " + e);
        }
    }

    /** Orders by one field; null first when ascending, as Realm does. */
    static Comparator<Object> comparator(Field field, Sort sortOrder) {
        Comparator<Object> ascending = (a, b) -> compare(get(a, field), get(b, field));
        return sortOrder == Sort.DESCENDING ? ascending.reversed() : ascending;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        if (a instanceof Number && b instanceof Number) {
            // Comparing through double makes distinct long values beyond 2^53 tie here. For
            // example, 9007199254740993 and 9007199254740992 compare as 0, while Realm orders
            // integer fields exactly.
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    static void checkSortable(Class<?> clazz, String fieldName) {
        Class<?> type = field(clazz, fieldName).getType();
        if (RealmList.class.isAssignableFrom(type) || RealmModel.class.isAssignableFrom(type)
                || type == byte[].class) {
            throw new IllegalArgumentException("Field '" + fieldName + "' cannot be used to sort.");
        }
    }

    /** The state at the start of a write transaction, for cancelTransaction. */
    private final class Snapshot {
        private final Map<Class<?>, List<Object>> savedTables = new LinkedHashMap<>();
        private final Set<Object> savedDeleted = Collections.newSetFromMap(new IdentityHashMap<>());
        private final Map<Object, Object[]> values = new IdentityHashMap<>();
        private final Map<RealmList<?>, List<Object>> lists = new IdentityHashMap<>();

        Snapshot() {
            for (Map.Entry<Class<?>, List<Object>> table : tables.entrySet()) {
                savedTables.put(table.getKey(), new ArrayList<>(table.getValue()));
            }
            savedDeleted.addAll(deleted);
            for (Object object : allObjects()) {
                List<Field> fields = fields(object.getClass());
                Object[] saved = new Object[fields.size()];
                for (int i = 0; i < saved.length; i++) {
                    saved[i] = get(object, fields.get(i));
                    if (saved[i] instanceof RealmList) {
                        lists.put((RealmList<?>) saved[i], new ArrayList<>((RealmList<?>) saved[i]));
                    }
                }
                values.put(object, saved);
            }
        }

        @SuppressWarnings("unchecked")
        void restore() {
            Set<Object> before = Collections.newSetFromMap(new IdentityHashMap<>());
            before.addAll(values.keySet());
            for (Object object : allObjects()) {
                if (!before.contains(object)) {
                    // Created in the cancelled transaction: no longer valid.
                    savedDeleted.add(object);
                }
            }
            tables.clear();
            tables.putAll(savedTables);
            deleted.clear();
            deleted.addAll(savedDeleted);
            for (Map.Entry<Object, Object[]> entry : values.entrySet()) {
                List<Field> fields = fields(entry.getKey().getClass());
                for (int i = 0; i < fields.size(); i++) {
                    set(entry.getKey(), fields.get(i), entry.getValue()[i]);
                }
            }
            for (Map.Entry<RealmList<?>, List<Object>> entry : lists.entrySet()) {
                RealmList<Object> list = (RealmList<Object>) entry.getKey();
                list.clear();
                list.addAll(entry.getValue());
            }
        }
    }
}
