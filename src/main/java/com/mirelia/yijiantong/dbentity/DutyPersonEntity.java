/*
 * Pairs an id with a name as a Realm object, with getters and setters that forward to the
 * realmGet$ and realmSet$ methods so a RealmObjectProxy subclass can override the field access. No
 * primary key is declared.
 */
package com.mirelia.yijiantong.dbentity;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.com_mirelia_yijiantong_dbentity_DutyPersonEntityRealmProxyInterface;

public class DutyPersonEntity extends RealmObject implements com_mirelia_yijiantong_dbentity_DutyPersonEntityRealmProxyInterface {

    private long id;
    /**
     * Null on a new instance until setName is called.
     */
    private String name;

    public DutyPersonEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
