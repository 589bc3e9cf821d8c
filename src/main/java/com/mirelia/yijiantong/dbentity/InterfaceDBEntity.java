/*
 * Groups a company, its departments, its members as ProfileEntity objects, its sub-companies and a
 * frequent-contact count under a String key in one Realm object. The constructor fills the three
 * lists with empty RealmLists, so callers can add to them on a fresh instance without a null
 * check. Company and key stay null and the count stays zero until set. Every public getter and
 * setter forwards to a realmGet$ or realmSet$ method, so a RealmObjectProxy subclass that
 * overrides them takes over storage.
 */
package com.mirelia.yijiantong.dbentity;

import io.realm.com_mirelia_yijiantong_dbentity_InterfaceDBEntityRealmProxyInterface;
import io.realm.RealmList;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

public class InterfaceDBEntity extends RealmObject implements com_mirelia_yijiantong_dbentity_InterfaceDBEntityRealmProxyInterface {
    private String key;
    private RealmList<DepartmentEntity> departmentList;
    private RealmList<ProfileEntity> memberList;
    private CompanyEntity company;
    private RealmList<SubCompanyEntity> subCompanyList;
    /**
     * Kept separately from CompanyEntity's own frequentContactCount, and no code here keeps the
     * two in step.
     */
    private int frequentContactCount;

    public InterfaceDBEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // These calls run after the context injection above, so on a proxy any override of these
        // setters already has its context. On a plain instance they just replace null with an
        // empty list.
        realmSet$departmentList(new RealmList<>());
        realmSet$memberList(new RealmList<>());
        realmSet$subCompanyList(new RealmList<>());
    }

    public CompanyEntity getCompany() {
        return realmGet$company();
    }

    public RealmList<DepartmentEntity> getDepartmentList() {
        return realmGet$departmentList();
    }

    public int getFrequentContactCount() {
        return realmGet$frequentContactCount();
    }

    public String getKey() {
        return realmGet$key();
    }

    public RealmList<ProfileEntity> getMemberList() {
        return realmGet$memberList();
    }

    public RealmList<SubCompanyEntity> getSubCompanyList() {
        return realmGet$subCompanyList();
    }

    public void setCompany(CompanyEntity company) {
        realmSet$company(company);
    }

    /**
     * Replaces the whole list, so passing null undoes the empty list the constructor set up.
     */
    public void setDepartmentList(RealmList<DepartmentEntity> departmentList) {
        realmSet$departmentList(departmentList);
    }

    public void setFrequentContactCount(int frequentContactCount) {
        realmSet$frequentContactCount(frequentContactCount);
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public void setMemberList(RealmList<ProfileEntity> memberList) {
        realmSet$memberList(memberList);
    }

    public void setSubCompanyList(RealmList<SubCompanyEntity> subCompanyList) {
        realmSet$subCompanyList(subCompanyList);
    }

    @Override
    public CompanyEntity realmGet$company() {
        return company;
    }

    @Override
    public RealmList realmGet$departmentList() {
        return departmentList;
    }

    @Override
    public int realmGet$frequentContactCount() {
        return frequentContactCount;
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public RealmList realmGet$memberList() {
        return memberList;
    }

    @Override
    public RealmList realmGet$subCompanyList() {
        return subCompanyList;
    }

    @Override
    public void realmSet$company(CompanyEntity company) {
        this.company = company;
    }

    public void realmSet$departmentList(RealmList departmentList) {
        this.departmentList = departmentList;
    }

    @Override
    public void realmSet$frequentContactCount(int frequentContactCount) {
        this.frequentContactCount = frequentContactCount;
    }

    public void realmSet$key(String key) {
        this.key = key;
    }

    public void realmSet$memberList(RealmList memberList) {
        this.memberList = memberList;
    }

    public void realmSet$subCompanyList(RealmList subCompanyList) {
        this.subCompanyList = subCompanyList;
    }
}
