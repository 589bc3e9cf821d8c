// Stands in for Realm Java's io.realm.RealmQuery: equalTo conditions and a sort over the stored objects of one class.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E extends RealmModel> {
    final Realm realm;
    final Class<E> clazz;
    private final List<Object[]> conditions = new ArrayList<>();
    private String sortField;
    private Sort sortOrder;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * Only Long and Integer values can be matched here; the library also offers equalTo for
     * strings, booleans, dates and other types.
     */
    public RealmQuery<E> equalTo(String fieldName, Long value) {
        conditions.add(new Object[]{fieldName, value});
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        conditions.add(new Object[]{fieldName, value});
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        this.sortField = fieldName;
        this.sortOrder = sortOrder;
        return this;
    }

    public RealmResults<E> findAllAsync() {
        return new RealmResults<>(this, null, null, true);
    }

    public E findFirst() {
        List<E> rows = rows();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Returns a placeholder at once; it loads on the looper and then tells its listeners. */
    public E findFirstAsync() {
        final E placeholder;
        try {
            placeholder = clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        final RealmObject object = (RealmObject) placeholder;
        object.realm = realm;
        object.pending = true;
        realm.post(() -> {
            object.pending = false;
            E found = findFirst();
            if (found == null) {
                object.removed = true;
            } else {
                realm.replace(found, placeholder);
            }
            object.seen = object.removed ? "" : realm.valuesOf(object);
            object.notifyListeners();
        });
        return placeholder;
    }

    @SuppressWarnings("unchecked")
    List<E> rows() {
        List<E> rows = new ArrayList<>();
        for (RealmModel object : realm.table(clazz)) {
            boolean match = true;
            for (Object[] condition : conditions) {
                match &= same(value(object, (String) condition[0]), condition[1]);
            }
            if (match) {
                rows.add((E) object);
            }
        }
        return sort(rows, sortField, sortOrder);
    }

    static <T> List<T> sort(List<T> rows, final String fieldName, Sort order) {
        if (fieldName != null) {
            Comparator<T> comparator = new Comparator<T>() {
                @Override
                @SuppressWarnings("unchecked")
                public int compare(T a, T b) {
                    Comparable x = (Comparable) value(a, fieldName), y = (Comparable) value(b, fieldName);
                    return x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
                }
            };
            Collections.sort(rows, order == Sort.DESCENDING ? Collections.reverseOrder(comparator) : comparator);
        }
        return rows;
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Dotted paths through linked objects, which the library's queries accept, are not followed
     * here; such a name throws IllegalArgumentException.
     */
    static Object value(Object object, String fieldName) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in " + object.getClass().getSimpleName());
    }
}
