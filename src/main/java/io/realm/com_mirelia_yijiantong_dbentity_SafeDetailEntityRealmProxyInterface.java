// Stands in for the Realm annotation processor's output: the accessor interface of com.mirelia.yijiantong.dbentity.SafeDetailEntity.
package io.realm;

import com.mirelia.yijiantong.dbentity.DutyEntity;
import com.mirelia.yijiantong.dbentity.ResourceEntity;

/**
 * Declares one get/set pair per persisted field, named realmGet$ or realmSet$ plus the field name,
 * through which a proxy routes every read and write. Every numeric field is a primitive long or
 * int, so none can be null and each starts at zero. resourceList links to ResourceEntity objects
 * and chargerList to DutyEntity objects, both as RealmList to-many links.
 */
public interface com_mirelia_yijiantong_dbentity_SafeDetailEntityRealmProxyInterface {
    public String realmGet$code();
    public void realmSet$code(String value);
    public long realmGet$expirationDate();
    public void realmSet$expirationDate(long value);
    public String realmGet$employeeName();
    public void realmSet$employeeName(String value);
    public long realmGet$employeeId();
    public void realmSet$employeeId(long value);
    public long realmGet$saferMemberId();
    public void realmSet$saferMemberId(long value);
    public RealmList<ResourceEntity> realmGet$resourceList();
    public void realmSet$resourceList(RealmList<ResourceEntity> value);
    public int realmGet$newStatus();
    public void realmSet$newStatus(int value);
    public long realmGet$saferEmployeeId();
    public void realmSet$saferEmployeeId(long value);
    public long realmGet$securityCheckId();
    public void realmSet$securityCheckId(long value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public RealmList<DutyEntity> realmGet$chargerList();
    public void realmSet$chargerList(RealmList<DutyEntity> value);
    public long realmGet$securityCheckMemberRelationId();
    public void realmSet$securityCheckMemberRelationId(long value);
}
