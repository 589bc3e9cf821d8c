/*
 * Keeps one user configuration row for Realm: a nullable Long uid, a dbKey string, and long
 * memberId, companyId and updateTime values. The public getters and setters delegate to the
 * realmGet$/realmSet$ accessors. A managed proxy subclass overrides those accessors to reach the
 * database, while on a plain instance they read and write the private fields.
 */
package com.mirelia.yijiantong.dbentity;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.com_mirelia_yijiantong_dbentity_UserConfigEntityRealmProxyInterface;

public class UserConfigEntity extends RealmObject implements com_mirelia_yijiantong_dbentity_UserConfigEntityRealmProxyInterface {
    /**
     * Boxed Long, so getUid can return null while the other numeric fields default to 0; unboxing
     * that null into a long throws NullPointerException.
     */
    private Long uid;
    private String dbKey;
    private long memberId;
    private long companyId;
    private long updateTime;

    /**
     * An unmanaged instance starts with a null uid and dbKey, and 0 for memberId, companyId and
     * updateTime.
     */
    public UserConfigEntity() {
        // A managed proxy binds its Realm context on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Long getUid() {
        return realmGet$uid();
    }

    public void setUid(Long uid) {
        realmSet$uid(uid);
    }

    public String getDbKey() {
        return realmGet$dbKey();
    }

    public void setDbKey(String dbKey) {
        realmSet$dbKey(dbKey);
    }

    public long getUpdateTime() {
        return realmGet$updateTime();
    }

    public void setUpdateTime(long updateTime) {
        realmSet$updateTime(updateTime);
    }

    public long getMemberId() {
        return realmGet$memberId();
    }

    public void setMemberId(long memberId) {
        realmSet$memberId(memberId);
    }

    public long getCompanyId() {
        return realmGet$companyId();
    }

    public void setCompanyId(long companyId) {
        realmSet$companyId(companyId);
    }

    @Override
    public Long realmGet$uid() {
        return uid;
    }

    public void realmSet$uid(Long l) {
        this.uid = l;
    }

    @Override
    public String realmGet$dbKey() {
        return dbKey;
    }

    @Override
    public void realmSet$dbKey(String s) {
        this.dbKey = s;
    }

    @Override
    public long realmGet$updateTime() {
        return updateTime;
    }

    @Override
    public void realmSet$updateTime(long l) {
        this.updateTime = l;
    }

    @Override
    public long realmGet$memberId() {
        return memberId;
    }

    @Override
    public void realmSet$memberId(long l) {
        this.memberId = l;
    }

    @Override
    public long realmGet$companyId() {
        return companyId;
    }

    @Override
    public void realmSet$companyId(long l) {
        this.companyId = l;
    }
}
