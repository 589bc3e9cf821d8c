// Stands in for Realm Java's io.realm.internal.RealmObjectProxy (generated proxies; the stand-in makes none).
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
