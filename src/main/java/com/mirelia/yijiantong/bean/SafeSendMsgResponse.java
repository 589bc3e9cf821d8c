package com.mirelia.yijiantong.bean;

import io.realm.e2;
import io.realm.f1;
import io.realm.internal.n;
import io.realm.j1;

/**
 * Wraps a page of SafeSendMsgBean items so the whole list can be stored as one Realm object.
 */
public class SafeSendMsgResponse extends j1 implements e2 {

    public f1<SafeSendMsgBean> items;

    /**
     * The same instanceof n check as in SafeSendMsgBean; a plain instance skips the call.
     */
    public SafeSendMsgResponse() {
        if (this instanceof n) {
            ((n) this).j();
        }
    }

    @Override
    public f1 realmGet$items() {
        return this.items;
    }

    /**
     * Raw f1 parameter, so the element type is not checked at compile time.
     */
    public void realmSet$items(f1 items) {
        this.items = items;
    }
}
