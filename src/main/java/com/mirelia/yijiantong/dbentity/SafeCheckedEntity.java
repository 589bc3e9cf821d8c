/*
 * Holds one filed record as a Realm object keyed by id. It carries the current user's ids, the
 * company, a code, level, content, countdown, validity flag and module type. It also holds lists
 * of DutyPersonEntity entries, media resources and audio resources. Public getters and setters
 * forward to realmGet$/realmSet$, which use the private fields on an unmanaged object. The
 * constructor starts all three lists empty, so the getters return a list rather than null until a
 * setter replaces it.
 */
package com.mirelia.yijiantong.dbentity;

import io.realm.RealmList;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.com_mirelia_yijiantong_dbentity_SafeCheckedEntityRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class SafeCheckedEntity extends RealmObject implements com_mirelia_yijiantong_dbentity_SafeCheckedEntityRealmProxyInterface {
    /**
     * As a Realm primary key, id identifies the stored row. copyToRealm fails for a second object
     * with an id that already exists, while the update variants overwrite that row. Because the
     * type is a boxed Long, id can be null; getId then returns null, and unboxing that into a long
     * throws NullPointerException.
     */
    @PrimaryKey
    private Long id;
    private long employeeId; //当前用户的员工id
    private long memberId; //当前用户的过程成员id
    private long companyId;
    private String code;		//编码
    private int level;
    private String content;	//填报内容
    /**
     * countDown is stored as a plain long; nothing in this class decrements it.
     */
    private long countDown; //倒计时时长
    /**
     * valid is an int, not a boolean, and no values are defined here, so it is stored as given and
     * reads 0 when unset.
     */
    private int valid;
    private int moduleType; //模块类型

    private RealmList<DutyPersonEntity> chargerIdList;		//安责人分配历史记录id集合
    /**
     * mediaList and audioList both hold ResourceEntity items, and nothing here sorts them by
     * resourceType, so keeping each kind in the right list is up to callers.
     */
    private RealmList<ResourceEntity> mediaList;
    private RealmList<ResourceEntity> audioList;

    public SafeCheckedEntity() {
        // Realm proxies need their state initialised before any field access
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The three lists are created empty so that a new unmanaged entity returns an empty list
        // from each getter instead of null. Items can be added to them at once, without calling a
        // setter first.
        realmSet$chargerIdList(new RealmList<>());
        realmSet$mediaList(new RealmList<>());
        realmSet$audioList(new RealmList<>());
    }

    public int getValid() {
        return realmGet$valid();
    }

    public void setValid(int valid) {
        realmSet$valid(valid);
    }

    public long getCountDown() {
        return realmGet$countDown();
    }

    public void setCountDown(long countDown) {
        realmSet$countDown(countDown);
    }

    public long getCompanyId() {
        return realmGet$companyId();
    }

    public void setCompanyId(long companyId) {
        realmSet$companyId(companyId);
    }

    public String getCode() {
        return realmGet$code();
    }

    public void setCode(String code) {
        realmSet$code(code);
    }

    public int getLevel() {
        return realmGet$level();
    }

    public void setLevel(int level) {
        realmSet$level(level);
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public RealmList<DutyPersonEntity> getChargerIdList() {
        return realmGet$chargerIdList();
    }

    /**
     * Passing null replaces the constructor's empty list, after which getChargerIdList returns
     * null; setMediaList and setAudioList behave the same way.
     */
    public void setChargerIdList(RealmList<DutyPersonEntity> chargerIdList) {
        realmSet$chargerIdList(chargerIdList);
    }

    public RealmList<ResourceEntity> getMediaList() {
        return realmGet$mediaList();
    }

    public void setMediaList(RealmList<ResourceEntity> mediaList) {
        realmSet$mediaList(mediaList);
    }

    public RealmList<ResourceEntity> getAudioList() {
        return realmGet$audioList();
    }

    public void setAudioList(RealmList<ResourceEntity> audioList) {
        realmSet$audioList(audioList);
    }

    public long getEmployeeId() {
        return realmGet$employeeId();
    }

    public void setEmployeeId(long employeeId) {
        realmSet$employeeId(employeeId);
    }

    public long getMemberId() {
        return realmGet$memberId();
    }

    public void setMemberId(long memberId) {
        realmSet$memberId(memberId);
    }

    public Long getId() {
        return realmGet$id();
    }

    public void setId(Long id) {
        realmSet$id(id);
    }

    public int getModuleType() {
        return realmGet$moduleType();
    }

    public void setModuleType(int moduleType) {
        realmSet$moduleType(moduleType);
    }

    @Override
    public long realmGet$employeeId() {
        return employeeId;
    }

    @Override
    public void realmSet$employeeId(long employeeId) {
        this.employeeId = employeeId;
    }

    @Override
    public long realmGet$memberId() {
        return memberId;
    }

    @Override
    public void realmSet$memberId(long memberId) {
        this.memberId = memberId;
    }

    @Override
    public Long realmGet$id() {
        return id;
    }

    /**
     * Assigns without checks. Realm does not allow the primary key of a managed object to be
     * changed, so id must be set before the entity is stored.
     */
    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public int realmGet$moduleType() {
        return moduleType;
    }

    @Override
    public void realmSet$moduleType(int moduleType) {
        this.moduleType = moduleType;
    }

    @Override
    public long realmGet$companyId() {
        return companyId;
    }

    @Override
    public void realmSet$companyId(long companyId) {
        this.companyId = companyId;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public int realmGet$level() {
        return level;
    }

    @Override
    public void realmSet$level(int level) {
        this.level = level;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public long realmGet$countDown() {
        return countDown;
    }

    @Override
    public void realmSet$countDown(long countDown) {
        this.countDown = countDown;
    }

    @Override
    public int realmGet$valid() {
        return valid;
    }

    @Override
    public void realmSet$valid(int valid) {
        this.valid = valid;
    }

    /**
     * The list accessors use raw RealmList to match the interface. The typed getters above cast it
     * unchecked to RealmList of the declared element type.
     */
    @Override
    public RealmList realmGet$chargerIdList() {
        return chargerIdList;
    }

    /**
     * Assigns the raw list as given, so any RealmList or null is accepted. A compile-time element
     * check comes only from calling through the typed setChargerIdList.
     */
    public void realmSet$chargerIdList(RealmList chargerIdList) {
        this.chargerIdList = chargerIdList;
    }

    @Override
    public RealmList realmGet$mediaList() {
        return mediaList;
    }

    public void realmSet$mediaList(RealmList mediaList) {
        this.mediaList = mediaList;
    }

    @Override
    public RealmList realmGet$audioList() {
        return audioList;
    }

    /**
     * Like the other two raw list setters, it replaces the list object itself rather than copying
     * items into the current list.
     */
    public void realmSet$audioList(RealmList audioList) {
        this.audioList = audioList;
    }
}
