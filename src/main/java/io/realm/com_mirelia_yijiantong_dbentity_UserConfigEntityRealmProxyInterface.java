// Stands in for the Realm annotation processor's output: the accessor interface of com.mirelia.yijiantong.dbentity.UserConfigEntity.
package io.realm;

/**
 * Declares a get/set pair per persisted field, named realmGet$ or realmSet$ plus the field name;
 * uid is a boxed Long that may be null, while memberId, companyId and updateTime are primitive
 * longs.
 */
public interface com_mirelia_yijiantong_dbentity_UserConfigEntityRealmProxyInterface {
    public Long realmGet$uid();
    public void realmSet$uid(Long value);
    public String realmGet$dbKey();
    public void realmSet$dbKey(String value);
    public long realmGet$memberId();
    public void realmSet$memberId(long value);
    public long realmGet$companyId();
    public void realmSet$companyId(long value);
    public long realmGet$updateTime();
    public void realmSet$updateTime(long value);
}
