/* Stand-in for Realm Java (io.realm): served by a registry, but its native store cannot run on a JVM host. Own code
 * written from this app's callers. An in-memory store for the process: objects are kept by class, created with their
 * no-argument constructor, and matched by their fields (read by reflection) in queries. Nothing is written to disk. */
package io.realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static Realm sDefault;

    private final Map<Class<?>, List<Object>> mTables = new HashMap<>();
    private boolean mInTransaction;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm() {
    }

    public static synchronized Realm getDefaultInstance() {
        if (sDefault == null) {
            sDefault = new Realm();
        }
        return sDefault;
    }

    synchronized List<Object> table(Class<?> clazz) {
        List<Object> table = mTables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            mTables.put(clazz, table);
        }
        return table;
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        if (mInTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        mInTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        mInTransaction = false;
    }

    private void cancelTransaction() {
        checkInTransaction();
        mInTransaction = false;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException e) {
            if (mInTransaction) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /** Makes a new object of the class (no-argument constructor) and keeps it in the store. */
    public <E> E createObject(Class<E> clazz) {
        checkInTransaction();
        try {
            java.lang.reflect.Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            E object = constructor.newInstance();
            synchronized (this) {
                table(clazz).add(object);
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
    }

    void checkInTransaction() {
        if (!mInTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction");
        }
    }

    synchronized void remove(Class<?> clazz, List<?> objects) {
        List<Object> table = table(clazz);
        for (Object o : objects) {
            for (int i = 0; i < table.size(); i++) {
                if (table.get(i) == o) {
                    table.remove(i);
                    break;
                }
            }
        }
    }
}
