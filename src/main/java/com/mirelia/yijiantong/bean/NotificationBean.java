/*
 * Serializable notification that loadEntity turns into a NotificationEntity row, tagged with the
 * id of the member who owns it.
 */
package com.mirelia.yijiantong.bean;

import com.mirelia.yijiantong.dbentity.NotificationEntity;

import java.io.Serializable;

public class NotificationBean implements Serializable {
    public long id;
    public long createdTime;
    public String title;
    public String content;
    public int moduleType;
    public int dataType;
    public long dataId;
    public boolean showPoint;

    /**
     * Copies every field except showPoint into a new entity. The member id comes from the caller,
     * not from this bean, so the same bean can be stored under different members.
     */
    public NotificationEntity loadEntity(long mMemberId) {
        NotificationEntity entity = new NotificationEntity();
        entity.setContent(this.content);
        entity.setCreatedTime(this.createdTime);
        entity.setDataId(this.dataId);
        entity.setDataType(this.dataType);
        entity.setTitle(this.title);
        entity.setId(this.id);
        entity.setModuleType(this.moduleType);
        entity.setMemberId(mMemberId);
        return entity;
    }
}
