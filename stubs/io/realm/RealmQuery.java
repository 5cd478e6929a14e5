/* Stand-in for Realm Java (io.realm): served by a registry, but its native store cannot run on a JVM host. Own code
 * written from this app's callers. A query over one class of the in-memory store: equality conditions on fields,
 * optionally sorted by one field. */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E> {

    private final Realm mRealm;
    private final Class<E> mClass;
    private final List<String> mFields = new ArrayList<>();
    private final List<Object> mValues = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        mRealm = realm;
        mClass = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addCondition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return addCondition(fieldName, value);
    }

    private RealmQuery<E> addCondition(String fieldName, Object value) {
        field(fieldName);
        mFields.add(fieldName);
        mValues.add(value);
        return this;
    }

    /**
     * The matches are copied into a list once. Realm's results are live and follow later writes,
     * but these do not change when the store does.
     */
    public RealmResults<E> findAll() {
        List<E> matches = new ArrayList<>();
        synchronized (mRealm) {
            for (Object o : mRealm.table(mClass)) {
                if (matches(o)) {
                    matches.add(mClass.cast(o));
                }
            }
        }
        return new RealmResults<>(mRealm, mClass, matches);
    }

    public RealmResults<E> findAllSorted(String fieldName, final Sort sortOrder) {
        final Field field = field(fieldName);
        RealmResults<E> results = findAll();
        Collections.sort(results.list(), new Comparator<E>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(E a, E b) {
                Comparable<Object> va = (Comparable<Object>) read(field, a);
                Object vb = read(field, b);
                int c;
                if (va == null || vb == null) {
                    c = va == null ? (vb == null ? 0 : -1) : 1;
                } else {
                    c = va.compareTo(vb);
                }
                return sortOrder == Sort.DESCENDING ? -c : c;
            }
        });
        return results;
    }

    private boolean matches(Object o) {
        for (int i = 0; i < mFields.size(); i++) {
            Object v = read(field(mFields.get(i)), o);
            Object wanted = mValues.get(i);
            if (v == null ? wanted != null : !v.equals(wanted)) {
                return false;
            }
        }
        return true;
    }

    private Field field(String name) {
        for (Class<?> c = mClass; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + mClass.getName());
    }

    private static Object read(Field field, Object o) {
        try {
            return field.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
