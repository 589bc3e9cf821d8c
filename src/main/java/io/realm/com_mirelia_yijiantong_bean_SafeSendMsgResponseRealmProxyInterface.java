// Stands in for the Realm annotation processor's output: the accessor interface of com.mirelia.yijiantong.bean.SafeSendMsgResponse.
package io.realm;

import com.mirelia.yijiantong.bean.SafeSendMsgBean;

/**
 * Its only field is items, a RealmList of SafeSendMsgBean, so the response keeps its beans as a
 * to-many link.
 */
public interface com_mirelia_yijiantong_bean_SafeSendMsgResponseRealmProxyInterface {
    public RealmList<SafeSendMsgBean> realmGet$items();
    public void realmSet$items(RealmList<SafeSendMsgBean> value);
}
