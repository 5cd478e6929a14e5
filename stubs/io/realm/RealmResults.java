/* Stand-in for Realm Java (io.realm): served by a registry, but its native store cannot run on a JVM host. Own code
 * written from this app's callers. The objects a query found, as a read-only list taken when the query ran. */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final Realm mRealm;
    private final Class<E> mClass;
    private final List<E> mList;

    RealmResults(Realm realm, Class<E> clazz, List<E> list) {
        mRealm = realm;
        mClass = clazz;
        mList = list;
    }

    List<E> list() {
        return mList;
    }

    @Override
    public E get(int index) {
        return mList.get(index);
    }

    @Override
    public int size() {
        return mList.size();
    }

    /** Deletes these objects from the store (inside a transaction); the results are empty afterwards. */
    public boolean deleteAllFromRealm() {
        mRealm.checkInTransaction();
        if (mList.isEmpty()) {
            return false;
        }
        mRealm.remove(mClass, mList);
        mList.clear();
        return true;
    }
}
