/*
 * Serializable holder for a department's company id, id, name and employee count. Its isSub flag
 * marks entries built from a sub-company rather than a department. Every field stays at zero, null
 * or false until a setter runs.
 */
package com.mirelia.yijiantong.bean;

import java.io.Serializable;

public class DepartmentModel implements Serializable {

    private long companyId;
    private long id;
    private String name;
    private int employeeCount;
    /**
     * ContactLayoutModel sets this to true when it converts a sub-company; otherwise it keeps its
     * default false.
     */
    private boolean isSub;

    public long getCompanyId() {
        return companyId;
    }

    public int getEmployeeCount() {
        return employeeCount;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSub() {
        return isSub;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public void setEmployeeCount(int employeeCount) {
        this.employeeCount = employeeCount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSub(boolean sub) {
        isSub = sub;
    }
}
