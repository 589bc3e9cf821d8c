/*
 * Serializable profile of a person in the organisation: identity ids, contact details, job and
 * department names, safety roles, and UI flags such as checked. Identity for equals and hashCode
 * rests on id alone, so hash-based collections treat two models with the same id as one entry even
 * when every other field differs. getDBModel copies a subset of the fields into a ProfileEntity,
 * and the sex getters derive an icon resource and a label from the sex code.
 */
package com.mirelia.yijiantong.bean;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.dbentity.ProfileEntity;

import java.io.Serializable;
import java.util.Objects;

public class ProfileModel implements Serializable {

    /**
     * Sole key for equals and hashCode. Changing it while the object sits in a HashSet or a
     * HashMap key leaves it filed under the old hash.
     */
    private long id;
    /**
     * getDBModel writes this into the entity's pid, so the stored pid holds uid, not id.
     */
    private long uid;
    /**
     * id : 12
     * name : 变电所部长
     * memberId : 103
     * memberName : 变电所部长
     */
    private String name;
    private String jobName;
    private String primaryJobName;
    private long memberId;
    private String memberName;
    /**
     * These text fields start as empty strings, so a model built through the constructor returns
     * empty text rather than null until a setter assigns something else.
     */
    private String phone = "";
    private String avatar = "";
    private String email = "";
    private String address = "";
    private String landline = "";
    /**
     * This is an int code, not text; getDBModel passes it to the entity unchanged.
     */
    private int avatarIcon;
    /**
     * A UI selection flag that plays no part in equals, so toggling it never changes the model's
     * identity.
     */
    private boolean checked;
    private long companyId;
    private long employeeId;
    private String remark = "";
    private int status;
    private int type;
    private int count;
    /**
     * getSexRes and getSexStr treat 1 as female; 0 and every other value read as male.
     */
    private int sex;
    private int securityJobType;/*1:安全一办 2:安全二办*/
    private int securityJobType1;
    /**
     * The class has getters but no setters for these two flags.
     */
    private boolean isQualityCharger;
    private boolean isSafeCharger;/*true: 是, false: 否*/
    private String subCompanyName;/*分公司名字*/
    private String contact;/*检查人的姓名*/
    private String primarydepartmentName;
    private String realname;
    private long primaryMemberId;/*检查任务负责人*/
    private String employeeRemark = "";
    /**
     * id : 391
     * contactUid : 50
     * departmentId : 27
     */
    private long contactUid;/*被检查人*/
    private long departmentId;

    @Override
    public boolean equals(Object obj) {
        // The same-reference case returns early, before any field is read.
        if (this == obj) return true;
        if (obj == null || obj.getClass() != ProfileModel.class) return false;
        ProfileModel profileModel = (ProfileModel) obj;
        // Only id is compared, so two profiles that both keep the default id 0 are equal even if
        // their names differ.
        return this.id == profileModel.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getAvatarIcon() {
        return avatarIcon;
    }

    public void setAvatarIcon(int avatarIcon) {
        this.avatarIcon = avatarIcon;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLandline() {
        return landline;
    }

    public void setLandline(String landline) {
        this.landline = landline;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(long employeeId) {
        this.employeeId = employeeId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getEmployeeRemark() {
        return employeeRemark;
    }

    public void setEmployeeRemark(String employeeRemark) {
        this.employeeRemark = employeeRemark;
    }

    /**
     * Sex code 1 selects the female icon resource; any other code, including the default 0,
     * selects the male one.
     */
    public int getSexRes() {
        return sex == 1 ? R.mipmap.female_icon : R.mipmap.male_icon;

    }

    public String getSexStr() {
        // Uses the same test as getSexRes, so the icon and the label always agree for one sex
        // value.
        return sex == 1 ? "女" : "男";
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Builds a new ProfileEntity from name, jobName, phone, avatar, avatarIcon, companyId,
     * employeeId, uid (stored as pid), remark, realname, email and employeeRemark. The id,
     * memberId, department, role, status and sex fields are left unset on the entity.
     */
    public ProfileEntity getDBModel() {
        ProfileEntity profileEntity = new ProfileEntity();
        profileEntity.setName(name);
        profileEntity.setJobName(jobName);
        profileEntity.setPhone(phone);
        profileEntity.setAvatar(avatar);
        profileEntity.setAvatarIcon(avatarIcon);
        profileEntity.setCompanyId(companyId);
        profileEntity.setEmployeeId(employeeId);
        profileEntity.setPid(uid);
        profileEntity.setRemark(remark);
        profileEntity.setRealname(realname);
        profileEntity.setEmail(email);
        profileEntity.setEmployeeRemark(employeeRemark);
        return profileEntity;
    }

    public long getContactUid() {
        return contactUid;
    }

    public void setContactUid(long contactUid) {
        this.contactUid = contactUid;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public int getSecurityJobType() {
        return securityJobType;
    }

    public void setSecurityJobType(int securityJobType) {
        this.securityJobType = securityJobType;
    }

    public int getSecurityJobType1() {
        return securityJobType1;
    }

    public void setSecurityJobType1(int securityJobType1) {
        this.securityJobType1 = securityJobType1;
    }

    public boolean isQualityCharger() {
        return isQualityCharger;
    }

    public boolean isSafeCharger() {
        return isSafeCharger;
    }

    public String getSubCompanyName() {
        return subCompanyName;
    }

    public void setSubCompanyName(String subCompanyName) {
        this.subCompanyName = subCompanyName;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPrimaryJobName() {
        return primaryJobName;
    }

    public void setPrimaryJobName(String primaryJobName) {
        this.primaryJobName = primaryJobName;
    }

    public String getPrimarydepartmentName() {
        return primarydepartmentName;
    }

    public void setPrimarydepartmentName(String primarydepartmentName) {
        this.primarydepartmentName = primarydepartmentName;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public long getPrimaryMemberId() {
        return primaryMemberId;
    }

    public void setPrimaryMemberId(long primaryMemberId) {
        this.primaryMemberId = primaryMemberId;
    }
}
