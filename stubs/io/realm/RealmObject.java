// Stands in for Realm Java's io.realm.RealmObject: whether an entity is stored and loaded, and its change listeners.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public abstract class RealmObject implements RealmModel {
    transient Realm realm;          // the Realm that stores this object (null while unmanaged)
    transient boolean pending;      // a findFirstAsync result that has not loaded yet
    transient boolean removed;      // deleted, or a findFirstAsync that found nothing
    transient List<RealmChangeListener> listeners;
    transient String seen;          // the values last reported to the listeners

    public final boolean isValid() {
        return !pending && !removed;
    }

    public final boolean isLoaded() {
        return !pending;
    }

    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
            // An unmanaged object keeps the listener here but is never observed, so it is never
            // called; the library throws IllegalArgumentException instead.
            if (realm != null) {
                realm.observers.add(this);
            }
        }
        if (seen == null && realm != null && !pending) {
            seen = realm.valuesOf(this);
        }
        listeners.add(listener);
    }

    public final void removeAllChangeListeners() {
        if (listeners != null) {
            listeners.clear();
        }
    }

    @SuppressWarnings("unchecked")
    void notifyListeners() {
        if (listeners != null) {
            for (RealmChangeListener listener : new ArrayList<>(listeners)) {
                listener.onChange(this);
            }
        }
    }
}
