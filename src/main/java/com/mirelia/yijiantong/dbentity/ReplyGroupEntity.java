package com.mirelia.yijiantong.dbentity;

import io.realm.f1;
import io.realm.internal.n;
import io.realm.j1;
import io.realm.u1;

/**
 * Realm-persisted group of replies sharing one status value. list is null until assigned, because
 * the constructor does not create it.
 */
public class ReplyGroupEntity extends j1 implements u1 {
    public int status;
    public f1<ReplyEntity> list;

    public ReplyGroupEntity() {
        // Realm proxies need their state initialised before any field access
        if (this instanceof n) {
            ((n) this).j();
        }
    }

    @Override
    public f1 realmGet$list() {
        return list;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    /**
     * The raw f1 is accepted without an element-type check. Anything stored must still hold
     * ReplyEntity items.
     */
    public void realmSet$list(f1 list) {
        this.list = list;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }
}
