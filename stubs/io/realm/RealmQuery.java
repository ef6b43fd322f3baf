// Stand-in for Realm (its native library is not loadable on the JVM): a query over one model
// class of the in-memory store. Conditions compare field values read by reflection; all of them
// must hold.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private Field sortField;
    private Sort sortOrder;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field field = typedField(fieldName, String.class, String.class);
        conditions.add(object -> Objects.equals(RealmStore.get(object, field), value));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        Field field = typedField(fieldName, Boolean.class, boolean.class);
        conditions.add(object -> Objects.equals(RealmStore.get(object, field), value));
        return this;
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        Field field = typedField(fieldName, String.class, String.class);
        conditions.add(object -> !Objects.equals(RealmStore.get(object, field), value));
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        RealmStore.checkSortable(clazz, fieldName);
        this.sortField = RealmStore.field(clazz, fieldName);
        this.sortOrder = sortOrder;
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        RealmStore store = realm.store;
        List<Predicate<Object>> where = new ArrayList<>(conditions);
        Field by = sortField;
        Sort order = sortOrder;
        return new RealmResults<>(store, () -> {
            List<E> rows = store.rows(clazz);
            rows.removeIf(object -> !where.stream().allMatch(condition -> condition.test(object)));
            if (by != null) {
                rows.sort(RealmStore.comparator(by, order));
            }
            return rows;
        });
    }

    /** Runs the query at once: the results are loaded when returned. */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    /**
     * Takes only a direct field name, so a link path with a dot throws IllegalArgumentException
     * here, while Realm follows the links.
     */
    private Field typedField(String fieldName, Class<?> boxed, Class<?> primitive) {
        Field field = RealmStore.field(clazz, fieldName);
        if (field.getType() != boxed && field.getType() != primitive) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was "
                    + field.getType().getSimpleName() + ", expected " + boxed.getSimpleName() + ".");
        }
        return field;
    }
}
