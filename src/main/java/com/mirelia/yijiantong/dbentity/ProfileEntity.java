/*
 * Holds one person's profile as a Realm object: organisational ids (company, department,
 * subcompany, employee, pid, contactUid), name and contact strings, and a few int codes. Every
 * public getter and setter forwards to the matching realmGet$ or realmSet$ method instead of
 * touching the field. In this class those accessor methods read or write the private fields. On a
 * managed Realm instance the generated proxy subclass overrides them, so values then come from the
 * database instead. The constructor decides which string fields start empty and which start null.
 */
package com.mirelia.yijiantong.dbentity;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.com_mirelia_yijiantong_dbentity_ProfileEntityRealmProxyInterface;

public class ProfileEntity extends RealmObject implements com_mirelia_yijiantong_dbentity_ProfileEntityRealmProxyInterface {
    /**
     * The five long id fields default to 0 on a new unmanaged object, so an id that was never set
     * reads back as 0 and cannot be told apart from an explicit 0.
     */
    private long companyId;
    private long departmentId;
    private long subcompanyId;
    private long employeeId;
    private long pid;
    private String jobName;
    /**
     * apiType, type, avatarIcon and sex are plain int codes; nothing in this class restricts their
     * range, and any that is unset reads back as 0.
     */
    private int apiType;
    private int type; //企业类型
    private String avatar;
    private String name;
    private String contact;
    private String phone;
    private int avatarIcon;
    private String realname;
    private int sex;
    private String email;
    private String address;
    private String landline; //座机

    private long contactUid;

    private String remark; //备注

    private String employeeRemark; //员工备注

    public ProfileEntity() {
        // Realm proxies need their state initialised before any field access
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Seven string fields start as empty strings, so an unmanaged profile returns "" instead
        // of null from getAvatar, getPhone, getEmail, getAddress, getLandline, getRemark and
        // getEmployeeRemark. jobName, name, contact and realname get no default and stay null
        // until they are set.
        realmSet$avatar("");
        realmSet$phone("");
        realmSet$email("");
        realmSet$address("");
        realmSet$landline("");
        realmSet$remark("");
        realmSet$employeeRemark("");
    }

    /**
     * Getters go through realmGet$ instead of reading the field, so the same call works on an
     * unmanaged object and on a Realm proxy whose accessors are overridden.
     */
    public String getJobName() {
        return realmGet$jobName();
    }

    public void setJobName(String jobName) {
        realmSet$jobName(jobName);
    }

    public long getPid() {
        return realmGet$pid();
    }

    public void setPid(long pid) {
        realmSet$pid(pid);
    }

    public String getRealname() {
        return realmGet$realname();
    }

    public void setRealname(String realname) {
        realmSet$realname(realname);
    }

    public int getSex() {
        return realmGet$sex();
    }

    public void setSex(int sex) {
        realmSet$sex(sex);
    }


    public String getEmail() {
        return realmGet$email();
    }

    /**
     * Passing null here overwrites the empty-string default set by the constructor, after which
     * getEmail returns null; the other defaulted string setters behave the same way.
     */
    public void setEmail(String email) {
        realmSet$email(email);
    }


    public String getAddress() {
        return realmGet$address();
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    public String getLandline() {
        return realmGet$landline();
    }

    public void setLandline(String landline) {
        realmSet$landline(landline);
    }

    public String getRemark() {
        return realmGet$remark();
    }

    public void setRemark(String remark) {
        realmSet$remark(remark);
    }

    public String getEmployeeRemark() {
        return realmGet$employeeRemark();
    }

    public void setEmployeeRemark(String employeeRemark) {
        realmSet$employeeRemark(employeeRemark);
    }

    /**
     * contactUid is a separate long from employeeId; the two are set and read independently, and
     * nothing here keeps them in step.
     */
    public long getContactUid() {
        return realmGet$contactUid();
    }

    public void setContactUid(long contactUid) {
        realmSet$contactUid(contactUid);
    }



    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public long getDepartmentId() {
        return realmGet$departmentId();
    }

    public void setDepartmentId(long departmentId) {
        realmSet$departmentId(departmentId);
    }

    public long getSubcompanyId() {
        return realmGet$subcompanyId();
    }

    public void setSubcompanyId(long subcompanyId) {
        realmSet$subcompanyId(subcompanyId);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getPhone() {
        return realmGet$phone();
    }

    public void setPhone(String phone) {
        realmSet$phone(phone);
    }

    public String getContact() {
        return realmGet$contact();
    }

    public void setContact(String contact) {
        realmSet$contact(contact);
    }

    public long getCompanyId() {
        return realmGet$companyId();
    }

    public void setCompanyId(long companyId) {
        realmSet$companyId(companyId);
    }

    public long getEmployeeId() {
        return realmGet$employeeId();
    }

    public void setEmployeeId(long employeeId) {
        realmSet$employeeId(employeeId);
    }

    public String getAvatar() {
        return realmGet$avatar();
    }

    public void setAvatar(String avatar) {
        realmSet$avatar(avatar);
    }

    /**
     * avatarIcon is an int stored independently of the avatar string, so either can be set without
     * the other.
     */
    public int getAvatarIcon() {
        return realmGet$avatarIcon();
    }

    public void setAvatarIcon(int avatarIcon) {
        realmSet$avatarIcon(avatarIcon);
    }

    public int getApiType() {
        return realmGet$apiType();
    }

    public void setApiType(int apiType) {
        realmSet$apiType(apiType);
    }

    /**
     * The realmGet$ methods below return the plain fields; these are the values an unmanaged
     * object reports through its public getters.
     */
    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public int realmGet$apiType() {
        return apiType;
    }

    @Override
    public String realmGet$avatar() {
        return avatar;
    }

    @Override
    public int realmGet$avatarIcon() {
        return avatarIcon;
    }

    @Override
    public long realmGet$companyId() {
        return companyId;
    }

    @Override
    public String realmGet$contact() {
        return contact;
    }

    @Override
    public long realmGet$contactUid() {
        return contactUid;
    }

    @Override
    public long realmGet$departmentId() {
        return departmentId;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public long realmGet$employeeId() {
        return employeeId;
    }

    @Override
    public String realmGet$employeeRemark() {
        return employeeRemark;
    }

    @Override
    public String realmGet$jobName() {
        return jobName;
    }

    @Override
    public String realmGet$landline() {
        return landline;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public long realmGet$pid() {
        return pid;
    }

    @Override
    public String realmGet$realname() {
        return realname;
    }

    @Override
    public String realmGet$remark() {
        return remark;
    }

    @Override
    public int realmGet$sex() {
        return sex;
    }

    @Override
    public long realmGet$subcompanyId() {
        return subcompanyId;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    /**
     * The realmSet$ methods assign the field directly with no validation, so any value is
     * accepted, including null for strings.
     */
    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$apiType(int apiType) {
        this.apiType = apiType;
    }

    @Override
    public void realmSet$avatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public void realmSet$avatarIcon(int avatarIcon) {
        this.avatarIcon = avatarIcon;
    }

    @Override
    public void realmSet$companyId(long companyId) {
        this.companyId = companyId;
    }

    @Override
    public void realmSet$contact(String contact) {
        this.contact = contact;
    }

    @Override
    public void realmSet$contactUid(long contactUid) {
        this.contactUid = contactUid;
    }

    @Override
    public void realmSet$departmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$employeeId(long employeeId) {
        this.employeeId = employeeId;
    }

    @Override
    public void realmSet$employeeRemark(String employeeRemark) {
        this.employeeRemark = employeeRemark;
    }

    @Override
    public void realmSet$jobName(String jobName) {
        this.jobName = jobName;
    }

    @Override
    public void realmSet$landline(String landline) {
        this.landline = landline;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    /**
     * Reached through setPid; it stores the long as given, with no check against the other ids.
     */
    public void realmSet$pid(long pid) {
        this.pid = pid;
    }

    @Override
    public void realmSet$realname(String realname) {
        this.realname = realname;
    }

    @Override
    public void realmSet$remark(String remark) {
        this.remark = remark;
    }

    @Override
    public void realmSet$sex(int sex) {
        this.sex = sex;
    }

    @Override
    public void realmSet$subcompanyId(long subcompanyId) {
        this.subcompanyId = subcompanyId;
    }

    /**
     * Each of the 21 fields declared at the top has exactly one realmGet$ and one realmSet$ in
     * this class.
     */
    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }
}
