// Stands in for Realm Java's io.realm.RealmList: a plain list, stored inside its owner.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
