/*
 * Serializable snapshot of a contact index: one company with its department list, sub-companies
 * and members, plus a frequent-contact count and an update time. Fields are private behind plain
 * getters and setters, which store and return the given objects and lists themselves, with no
 * copying or null checks.
 */
package com.mirelia.yijiantong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, with the company, departments and members it holds.
 */
public class ContactIndexModel implements Serializable{

    private CompanyBean company;
    private int frequentContactCount;
    /**
     * Stored as given; nothing here compares or converts it.
     */
    private long contactUpdateTime;
    /**
     * These lists stay null until their setters run, so readers must handle null as well as empty.
     */
    private List<DepartmentModel> departmentList;
    private List<CompanyBean> subCompanyList;
    private List<ProfileModel> memberList;

    public CompanyBean getCompany() {
        return company;
    }

    public int getFrequentContactCount() {
        return frequentContactCount;
    }

    public long getContactUpdateTime() {
        return contactUpdateTime;
    }

    public List<DepartmentModel> getDepartmentList() {
        return departmentList;
    }

    public List<CompanyBean> getSubCompanyList() {
        return subCompanyList;
    }
    public List<ProfileModel> getMemberList() {
        return memberList;
    }

    public void setCompany(CompanyBean company) {
        this.company = company;
    }

    public void setFrequentContactCount(int frequentContactCount) {
        this.frequentContactCount = frequentContactCount;
    }

    public void setContactUpdateTime(long contactUpdateTime) {
        this.contactUpdateTime = contactUpdateTime;
    }

    public void setDepartmentList(List<DepartmentModel> departmentList) {
        this.departmentList = departmentList;
    }

    public void setSubCompanyList(List<CompanyBean> subCompanyList) {
        this.subCompanyList = subCompanyList;
    }

    public void setMemberList(List<ProfileModel> memberList) {
        this.memberList = memberList;
    }

}
