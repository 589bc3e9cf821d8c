/*
 * Stores one notification in Realm, keyed by a unique id. It records the member it belongs to, a
 * title, the content, a creation time as a long, the id of the data it points to, and three
 * integer codes for module type, data type and validity. Public getters and setters forward to
 * realmGet$ and realmSet$ methods so a RealmObjectProxy subclass can override the storage, while a
 * plain instance uses the fields. The integer codes are stored as given, and nothing here maps
 * them to meanings or checks their range.
 */
package com.mirelia.yijiantong.dbentity;

import io.realm.com_mirelia_yijiantong_dbentity_NotificationEntityRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class NotificationEntity extends RealmObject implements com_mirelia_yijiantong_dbentity_NotificationEntityRealmProxyInterface {
    /**
     * Realm treats id as the primary key, so no two stored notifications can share it.
     */
    @PrimaryKey
    private long id;
    private long memberId;
    private String content;
    /**
     * The creation time is a long rather than the String used by ConfideDetailEntity, and this
     * class does not fix its unit.
     */
    private long createdTime;
    private long dataId;
    private String title;
    private int moduleType;
    private int dataType;
    /**
     * An int rather than a boolean; it is zero on a new instance, and other values pass through
     * unchanged.
     */
    private int valid;

    public NotificationEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getContent() {
        return realmGet$content();
    }

    public long getCreatedTime() {
        return realmGet$createdTime();
    }

    public long getDataId() {
        return realmGet$dataId();
    }

    public int getDataType() {
        return realmGet$dataType();
    }

    /**
     * Returns the primitive id boxed as a Long, so the result is never null; a new instance
     * reports 0.
     */
    public Long getId() {
        return realmGet$id();
    }

    public long getMemberId() {
        return realmGet$memberId();
    }

    public int getModuleType() {
        return realmGet$moduleType();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public int getValid() {
        return realmGet$valid();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public void setCreatedTime(long createdTime) {
        realmSet$createdTime(createdTime);
    }

    public void setDataId(long dataId) {
        realmSet$dataId(dataId);
    }

    public void setDataType(int dataType) {
        realmSet$dataType(dataType);
    }

    /**
     * Takes a Long but unboxes it for realmSet$id(long), so passing null throws
     * NullPointerException instead of clearing the id.
     */
    public void setId(Long id) {
        realmSet$id(id);
    }

    public void setMemberId(long memberId) {
        realmSet$memberId(memberId);
    }

    public void setModuleType(int moduleType) {
        realmSet$moduleType(moduleType);
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public void setValid(int valid) {
        realmSet$valid(valid);
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public long realmGet$createdTime() {
        return createdTime;
    }

    @Override
    public long realmGet$dataId() {
        return dataId;
    }

    @Override
    public int realmGet$dataType() {
        return dataType;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public long realmGet$memberId() {
        return memberId;
    }

    @Override
    public int realmGet$moduleType() {
        return moduleType;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public int realmGet$valid() {
        return valid;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$createdTime(long createdTime) {
        this.createdTime = createdTime;
    }

    @Override
    public void realmSet$dataId(long dataId) {
        this.dataId = dataId;
    }

    @Override
    public void realmSet$dataType(int dataType) {
        this.dataType = dataType;
    }

    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$memberId(long memberId) {
        this.memberId = memberId;
    }

    @Override
    public void realmSet$moduleType(int moduleType) {
        this.moduleType = moduleType;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$valid(int valid) {
        this.valid = valid;
    }
}
