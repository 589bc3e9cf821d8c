/*
 * Stores one reply as a Realm object: the sender's identity, the text, a time, a status code and a
 * list of attached ResourceEntity items. The realmGet$/realmSet$ pairs read and write the public
 * fields directly. The constructor only injects the proxy context, so no field gets a default
 * beyond Java's own (null or 0).
 */
package com.mirelia.yijiantong.dbentity;

import io.realm.RealmList;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.com_mirelia_yijiantong_dbentity_ReplyEntityRealmProxyInterface;

public class ReplyEntity extends RealmObject implements com_mirelia_yijiantong_dbentity_ReplyEntityRealmProxyInterface {
    public long id;
    public long securityCheckMemberRelationId;                     //不安全行为回复所属群发消息记录id
    public long securityCheckId;		//不安全行为记录id
    public long sendMemberId;           //回复发起人过程成员id
    public long sendEmployeeId;         //回复发起人员工id
    public String sendName;             //回复发起人名字
    public String sendJobName;          //回复发起人岗位
    public String content;              //回复内容
    public long createdTime;          //回复时间
    /**
     * resourceList is not created in the constructor, so on a new unmanaged reply it stays null
     * until realmSet$resourceList or a direct assignment supplies a list. Code iterating over the
     * attachments must allow for null.
     */
    public RealmList<ResourceEntity> resourceList; //附件
    public int status;                  //状态

    public ReplyEntity() {
        // Realm proxies need their state initialised before any field access
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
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
    public long realmGet$id() {
        return id;
    }

    /**
     * This uses the raw RealmList type to match the interface signature. The element type ResourceEntity
     * is only enforced by the field declaration.
     */
    @Override
    public RealmList realmGet$resourceList() {
        return resourceList;
    }

    @Override
    public long realmGet$securityCheckId() {
        return securityCheckId;
    }

    @Override
    public long realmGet$securityCheckMemberRelationId() {
        return securityCheckMemberRelationId;
    }

    @Override
    public long realmGet$sendEmployeeId() {
        return sendEmployeeId;
    }

    @Override
    public String realmGet$sendJobName() {
        return sendJobName;
    }

    @Override
    public long realmGet$sendMemberId() {
        return sendMemberId;
    }

    @Override
    public String realmGet$sendName() {
        return sendName;
    }

    @Override
    public int realmGet$status() {
        return status;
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
    public void realmSet$id(long id) {
        this.id = id;
    }

    /**
     * Passing null here clears the attachment list, after which realmGet$resourceList returns
     * null. A non-null list is stored as the same object, not copied.
     */
    public void realmSet$resourceList(RealmList resourceList) {
        this.resourceList = resourceList;
    }

    @Override
    public void realmSet$securityCheckId(long securityCheckId) {
        this.securityCheckId = securityCheckId;
    }

    @Override
    public void realmSet$securityCheckMemberRelationId(long securityCheckMemberRelationId) {
        this.securityCheckMemberRelationId = securityCheckMemberRelationId;
    }

    @Override
    public void realmSet$sendEmployeeId(long sendEmployeeId) {
        this.sendEmployeeId = sendEmployeeId;
    }

    @Override
    public void realmSet$sendJobName(String sendJobName) {
        this.sendJobName = sendJobName;
    }

    @Override
    public void realmSet$sendMemberId(long sendMemberId) {
        this.sendMemberId = sendMemberId;
    }

    @Override
    public void realmSet$sendName(String sendName) {
        this.sendName = sendName;
    }

    /**
     * status accepts any int without checks, and a reply that was never given one reads 0.
     */
    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }

}
