package com.mirelia.yijiantong.dbentity;

import io.realm.f1;
import io.realm.internal.n;
import io.realm.j1;
import io.realm.y1;

/**
 * Realm-persisted draft of a safety-check report. The id is a boxed Long, so it can be null before
 * one is assigned.
 */
public class SafeCheckedEntity extends j1 implements y1 {
    private Long id;
    private long employeeId; //当前用户的员工id
    private long memberId; //当前用户的过程成员id
    private long companyId;
    private String code;		//编码
    private int level;
    private String content;	//填报内容
    private long countDown; //倒计时时长
    private int valid;
    private int moduleType; //模块类型

    /**
     * Each entry is a DutyPersonEntity, even though the name and comment describe id records.
     */
    private f1<DutyPersonEntity> chargerIdList;		//安责人分配历史记录id集合
    private f1<ResourceEntity> mediaList;
    private f1<ResourceEntity> audioList;

    /**
     * The three lists are created empty right after the proxy initialisation. That way an
     * unmanaged instance never returns null from getChargerIdList, getMediaList or getAudioList,
     * though a later setter can still store null.
     */
    public SafeCheckedEntity() {
        // Realm proxies need their state initialised before any field access
        if (this instanceof n) {
            ((n) this).j();
        }
        realmSet$chargerIdList(new f1<>());
        realmSet$mediaList(new f1<>());
        realmSet$audioList(new f1<>());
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

    public f1<DutyPersonEntity> getChargerIdList() {
        return realmGet$chargerIdList();
    }

    public void setChargerIdList(f1<DutyPersonEntity> chargerIdList) {
        realmSet$chargerIdList(chargerIdList);
    }

    public f1<ResourceEntity> getMediaList() {
        return realmGet$mediaList();
    }

    public void setMediaList(f1<ResourceEntity> mediaList) {
        realmSet$mediaList(mediaList);
    }

    public f1<ResourceEntity> getAudioList() {
        return realmGet$audioList();
    }

    public void setAudioList(f1<ResourceEntity> audioList) {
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

    /**
     * Returns the boxed value, which may be null. Unboxing the result without a check can throw a
     * NullPointerException.
     */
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
     * The list accessors use raw f1 to match the interface. The typed getters above cast it
     * unchecked to f1 of the declared element type.
     */
    @Override
    public f1 realmGet$chargerIdList() {
        return chargerIdList;
    }

    public void realmSet$chargerIdList(f1 chargerIdList) {
        this.chargerIdList = chargerIdList;
    }

    @Override
    public f1 realmGet$mediaList() {
        return mediaList;
    }

    public void realmSet$mediaList(f1 mediaList) {
        this.mediaList = mediaList;
    }

    @Override
    public f1 realmGet$audioList() {
        return audioList;
    }

    public void realmSet$audioList(f1 audioList) {
        this.audioList = audioList;
    }
}
