/*
 * Serializable company record with private fields behind getters and setters. It can nest:
 * companys holds child CompanyBean entries and starts as an empty list rather than null.
 */
package com.mirelia.yijiantong.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompanyBean implements Serializable {
    private long companyId;

    public long getCompanyId() {
        return companyId;
    }

    /**
     * Returns the held list itself, so edits by callers change this bean.
     */
    public List<CompanyBean> getCompanys() {
        return companys;
    }

    public int getEmployeeCount() {
        return employeeCount;
    }

    public long getId() {
        return id;
    }

    public String getLogo() {

        // String concatenation turns a null logo into the text "null", so this never returns null.
        return ""+logo;
    }

    public String getName() {
        return name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    /**
     * Replaces the list wholesale; passing null undoes the empty-list default.
     */
    public void setCompanys(List<CompanyBean> companys) {
        this.companys = companys;
    }

    public void setEmployeeCount(int employeeCount) {
        this.employeeCount = employeeCount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    private int employeeCount;
    private long id;
    private String logo;
    private String name;
    private String nameEn;


    private List<CompanyBean> companys = new ArrayList<>();

}
