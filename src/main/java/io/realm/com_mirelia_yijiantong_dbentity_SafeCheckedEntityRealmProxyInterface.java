// Stands in for the Realm annotation processor's output: the accessor interface of com.mirelia.yijiantong.dbentity.SafeCheckedEntity.
package io.realm;

import com.mirelia.yijiantong.dbentity.DutyPersonEntity;
import com.mirelia.yijiantong.dbentity.ResourceEntity;

/**
 * Declares one get/set pair per persisted field, each named realmGet$ or realmSet$ followed by the
 * field name, so that a proxy class can route every read and write of that field through it. The
 * id is a boxed Long and so may be null, unlike the primitive long and int fields. The three
 * RealmList accessors hold to-many links: charger entries as DutyPersonEntity objects, and media
 * and audio as ResourceEntity objects.
 */
public interface com_mirelia_yijiantong_dbentity_SafeCheckedEntityRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public long realmGet$employeeId();
    public void realmSet$employeeId(long value);
    public long realmGet$memberId();
    public void realmSet$memberId(long value);
    public long realmGet$companyId();
    public void realmSet$companyId(long value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public int realmGet$level();
    public void realmSet$level(int value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public long realmGet$countDown();
    public void realmSet$countDown(long value);
    public int realmGet$valid();
    public void realmSet$valid(int value);
    public int realmGet$moduleType();
    public void realmSet$moduleType(int value);
    public RealmList<DutyPersonEntity> realmGet$chargerIdList();
    public void realmSet$chargerIdList(RealmList<DutyPersonEntity> value);
    public RealmList<ResourceEntity> realmGet$mediaList();
    public void realmSet$mediaList(RealmList<ResourceEntity> value);
    public RealmList<ResourceEntity> realmGet$audioList();
    public void realmSet$audioList(RealmList<ResourceEntity> value);
}
