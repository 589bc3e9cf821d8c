/*
 * Holds one authentication record as private fields behind plain getters and setters, which store
 * and return values unchanged with no checks or conversion. Identifiers are ints, and dates and
 * timestamps stay strings exactly as received. Image links and resource ids are plain strings too.
 * The work type appears twice, as the number workTypeId and as the text workType, and nothing here
 * keeps the two in step.
 */
package com.mirelia.yijiantong.bean;

import java.util.List;

public class AuthenticationInfo {


    private int id;//资料ID
    private int userId;//用户ID
    private int companyId;//公司ID
    private int memberId;//劳务公司成员ID

    private String personName;//姓名
    /** 工种 */
    private int workTypeId;

    /** 证件号码 */
    private String identity;

    /**
     * Stored as a bare int with no mapping to labels here, so callers must interpret the codes.
     */
    private int sex;

    private String phone;//联系电话

    /**
     * Both validity dates are raw strings, and no parsing or start-before-end check happens here.
     */
    private String startDate;//证件有效期起始时间
    private String endDate;//证件有效期结束时间

    /**
     * Int flags are copied as given and never tested in this class, so any value, including 0 or a
     * negative, is accepted.
     */
    private int isLive;

    private int leader;

    /** ocr识别的证件id与用户输入的证件id是否一致 */
    private int isSame;

    /**
     * 认证状态
     */
    private int status ;

    private String workType;

    private String faceUrl;//面部照片链接

    private String backUrl;//身份证背面链接路径
    private String frontUrl;//身份证正面链接路径
    /**
     * Several ids are held in one string; any splitting or joining is left to callers.
     */
    private String resourceIds;// 资源ids
    /**
     * Null until setWorkerList is called. getWorkerList returns this same list, so changes made
     * through it show in this object.
     */
    private List<Worker> workerList;

    /**
     * Timestamps are kept as strings, with no format enforced.
     */
    private String createdTime;
    private String updatedTime;

    public String getBackUrl() {
        return backUrl;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getFrontUrl() {
        return frontUrl;
    }

    public int getId() {
        return id;
    }

    public String getIdentity() {
        return identity;
    }

    public int getIsLive() {
        return isLive;
    }

    public int getIsSame() {
        return isSame;
    }

    public int getLeader() {
        return leader;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getPersonName() {
        return personName;
    }

    public String getPhone() {
        return phone;
    }

    public String getResourceIds() {
        return resourceIds;
    }

    public int getSex() {
        return sex;
    }

    public String getStartDate() {
        return startDate;
    }

    /**
     * Returns the raw status code; this class defines no states for it.
     */
    public int getStatus() {
        return status;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public int getUserId() {
        return userId;
    }

    public String getWorkType() {
        return workType;
    }

    public int getWorkTypeId() {
        return workTypeId;
    }

    public List<Worker> getWorkerList() {
        return workerList;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setFrontUrl(String frontUrl) {
        this.frontUrl = frontUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public void setIsSame(int isSame) {
        this.isSame = isSame;
    }

    public void setLeader(int leader) {
        this.leader = leader;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setResourceIds(String resourceIds) {
        this.resourceIds = resourceIds;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public void setWorkTypeId(int workTypeId) {
        this.workTypeId = workTypeId;
    }

    /**
     * Stores the given list reference itself, without copying it.
     */
    public void setWorkerList(List<Worker> workerList) {
        this.workerList = workerList;
    }
}
