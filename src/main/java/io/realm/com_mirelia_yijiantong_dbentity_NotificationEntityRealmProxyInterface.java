// Stands in for the Realm annotation processor's output: the accessor interface of com.mirelia.yijiantong.dbentity.NotificationEntity.
package io.realm;

/**
 * Accessor pairs for NotificationEntity. Every field is a primitive or a String, and none links to
 * another entity.
 */
public interface com_mirelia_yijiantong_dbentity_NotificationEntityRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$memberId();
    public void realmSet$memberId(long value);
    public String realmGet$content();
    public void realmSet$content(String value);
    /**
     * createdTime is a long, like SafeSendMsgBean's and unlike ConfideDetailEntity's String.
     */
    public long realmGet$createdTime();
    public void realmSet$createdTime(long value);
    public long realmGet$dataId();
    public void realmSet$dataId(long value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public int realmGet$moduleType();
    public void realmSet$moduleType(int value);
    public int realmGet$dataType();
    public void realmSet$dataType(int value);
    public int realmGet$valid();
    public void realmSet$valid(int value);
}
