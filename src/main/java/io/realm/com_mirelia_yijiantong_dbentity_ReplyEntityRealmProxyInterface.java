// Stands in for the Realm annotation processor's output: the accessor interface of com.mirelia.yijiantong.dbentity.ReplyEntity.
package io.realm;

import com.mirelia.yijiantong.dbentity.ResourceEntity;

/**
 * Accessor pairs for ReplyEntity, the element type of ReplyGroupEntity's list.
 */
public interface com_mirelia_yijiantong_dbentity_ReplyEntityRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    /**
     * The four primitive long ids that start here refer to related records by number only; none of
     * them is a Realm link.
     */
    public long realmGet$securityCheckMemberRelationId();
    public void realmSet$securityCheckMemberRelationId(long value);
    public long realmGet$securityCheckId();
    public void realmSet$securityCheckId(long value);
    public long realmGet$sendMemberId();
    public void realmSet$sendMemberId(long value);
    public long realmGet$sendEmployeeId();
    public void realmSet$sendEmployeeId(long value);
    public String realmGet$sendName();
    public void realmSet$sendName(String value);
    public String realmGet$sendJobName();
    public void realmSet$sendJobName(String value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public long realmGet$createdTime();
    public void realmSet$createdTime(long value);
    /**
     * resourceList is the only link field, a RealmList of ResourceEntity, the same element type
     * that ConfideDetailEntity uses for resources.
     */
    public RealmList<ResourceEntity> realmGet$resourceList();
    public void realmSet$resourceList(RealmList<ResourceEntity> value);
    public int realmGet$status();
    public void realmSet$status(int value);
}
