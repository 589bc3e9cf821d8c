package com.mirelia.yijiantong.dbentity;

import io.realm.RealmList;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.com_mirelia_yijiantong_dbentity_ReplyGroupEntityRealmProxyInterface;

/**
 * Realm-persisted group of replies sharing one status value. list is null until assigned, because
 * the constructor does not create it.
 */
public class ReplyGroupEntity extends RealmObject implements com_mirelia_yijiantong_dbentity_ReplyGroupEntityRealmProxyInterface {
    public int status;
    public RealmList<ReplyEntity> list;

    public ReplyGroupEntity() {
        // Realm proxies need their state initialised before any field access
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public RealmList realmGet$list() {
        return list;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    /**
     * The raw RealmList is accepted without an element-type check. Anything stored must still hold
     * ReplyEntity items.
     */
    public void realmSet$list(RealmList list) {
        this.list = list;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }
}
