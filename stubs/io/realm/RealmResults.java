// Stands in for Realm Java's io.realm.RealmResults: the objects a query found, kept up to date after each commit.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private final String sortField;
    private final Sort sortOrder;
    private List<E> rows = new ArrayList<>();
    private boolean pending;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private String seen;

    RealmResults(RealmQuery<E> query, String sortField, Sort sortOrder, boolean async) {
        this.query = query;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
        if (!async) {
            rows = rows();
            return;
        }
        pending = true;
        query.realm.post(() -> {
            if (pending) {
                load();
                seen = query.realm.valuesOf(rows);
                notifyListeners();
            }
        });
    }

    private List<E> rows() {
        return RealmQuery.sort(query.rows(), sortField, sortOrder);
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public boolean isValid() {
        return true;
    }

    public boolean isLoaded() {
        return !pending;
    }

    public boolean load() {
        if (pending) {
            pending = false;
            rows = rows();
        }
        return true;
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        load();
        return new RealmResults<>(query, fieldName, sortOrder, false);
    }

    public boolean deleteAllFromRealm() {
        query.realm.checkInTransaction();
        List<E> found = rows();
        query.realm.delete(found);
        rows = new ArrayList<>();
        return !found.isEmpty();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listeners.isEmpty()) {
            query.realm.observers.add(this);
        }
        if (seen == null && !pending) {
            seen = query.realm.valuesOf(rows);
        }
        listeners.add(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }

    /** After a commit: refreshes the rows and tells the listeners if what they saw changed. */
    void refresh() {
        // Only results with listeners are refreshed, so others keep their old rows, while the
        // library's results on a looper thread stay live without listeners.
        if (pending || listeners.isEmpty()) {
            return;
        }
        rows = rows();
        String now = query.realm.valuesOf(rows);
        if (!now.equals(seen)) {
            seen = now;
            notifyListeners();
        }
    }

    private void notifyListeners() {
        for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
            listener.onChange(this);
        }
    }
}
