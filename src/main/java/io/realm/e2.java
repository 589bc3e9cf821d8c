// Stands in for the Realm annotation processor's output: the accessor interface of com.mirelia.yijiantong.bean.SafeSendMsgResponse.
package io.realm;

import com.mirelia.yijiantong.bean.SafeSendMsgBean;

public interface e2 {
    public RealmList<SafeSendMsgBean> realmGet$items();
    public void realmSet$items(RealmList<SafeSendMsgBean> value);
}
