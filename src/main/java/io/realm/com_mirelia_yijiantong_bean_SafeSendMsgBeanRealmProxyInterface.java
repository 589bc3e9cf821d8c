// Stands in for the Realm annotation processor's output: the accessor interface of com.mirelia.yijiantong.bean.SafeSendMsgBean.
package io.realm;

import com.mirelia.yijiantong.dbentity.ReceiveModel;

/**
 * Realm implements these accessors to read and write each stored field of SafeSendMsgBean, with
 * one realmGet$/realmSet$ pair per field using the field's declared type.
 */
public interface com_mirelia_yijiantong_bean_SafeSendMsgBeanRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$securityPromiseId();
    public void realmSet$securityPromiseId(long value);
    public long realmGet$memberId();
    public void realmSet$memberId(long value);
    public String realmGet$imageUrl();
    public void realmSet$imageUrl(String value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public int realmGet$combineStatus();
    public void realmSet$combineStatus(int value);
    public int realmGet$newStatus();
    public void realmSet$newStatus(int value);
    public int realmGet$level();
    public void realmSet$level(int value);
    public int realmGet$status();
    public void realmSet$status(int value);
    /**
     * createdTime is a long here, while ConfideDetailEntity stores its createdTime as a String.
     */
    public long realmGet$createdTime();
    public void realmSet$createdTime(long value);
    public int realmGet$moduleType();
    public void realmSet$moduleType(int value);
    public String realmGet$code();
    public void realmSet$code(String value);
    /**
     * sender and issuer are single ReceiveModel links, while receivers is a RealmList, so one bean
     * refers to one sender, one issuer and any number of receivers.
     */
    public ReceiveModel realmGet$sender();
    public void realmSet$sender(ReceiveModel value);
    public ReceiveModel realmGet$issuer();
    public void realmSet$issuer(ReceiveModel value);
    public int realmGet$apiType();
    public void realmSet$apiType(int value);
    public RealmList<ReceiveModel> realmGet$receivers();
    public void realmSet$receivers(RealmList<ReceiveModel> value);
}
