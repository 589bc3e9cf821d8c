package com.mirelia.yijiantong.bean;

import io.realm.com_mirelia_yijiantong_bean_SafeSendMsgResponseRealmProxyInterface;
import io.realm.RealmList;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

/**
 * Wraps a page of SafeSendMsgBean items so the whole list can be stored as one Realm object.
 */
public class SafeSendMsgResponse extends RealmObject implements com_mirelia_yijiantong_bean_SafeSendMsgResponseRealmProxyInterface {

    public RealmList<SafeSendMsgBean> items;

    /**
     * The same instanceof RealmObjectProxy check as in SafeSendMsgBean; a plain instance skips the call.
     */
    public SafeSendMsgResponse() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public RealmList<SafeSendMsgBean> realmGet$items() {
        return this.items;
    }

    /**
     * Raw RealmList parameter, so the element type is not checked at compile time.
     */
    public void realmSet$items(RealmList items) {
        this.items = items;
    }
}
