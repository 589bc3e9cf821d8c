/*
 * Holds one department row for Realm: id, name, owning company id and employee count. Public
 * getters and setters forward to realmGet$ and realmSet$ methods so a RealmObjectProxy subclass
 * can replace the field access; on a plain instance they read and write the fields. No field
 * carries @PrimaryKey, so this class does not make ids unique.
 */
package com.mirelia.yijiantong.dbentity;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.com_mirelia_yijiantong_dbentity_DepartmentEntityRealmProxyInterface;

public class DepartmentEntity extends RealmObject implements com_mirelia_yijiantong_dbentity_DepartmentEntityRealmProxyInterface {
    private long id;
    private String name;
    /**
     * Links to a company only by its numeric id, not by a CompanyEntity reference, so nothing here
     * checks that the company exists.
     */
    private long companyId;
    /**
     * Zero on a new instance until setEmployeeCount is called.
     */
    private int employeeCount;

    public DepartmentEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public long getCompanyId() {
        return realmGet$companyId();
    }

    public void setCompanyId(long companyId) {
        realmSet$companyId(companyId);
    }

    public int getEmployeeCount() {
        return realmGet$employeeCount();
    }

    public void setEmployeeCount(int employeeCount) {
        realmSet$employeeCount(employeeCount);
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    @Override
    public long realmGet$companyId() {
        return companyId;
    }

    @Override
    public void realmSet$companyId(long companyId) {
        this.companyId = companyId;
    }

    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$employeeCount() {
        return employeeCount;
    }

    @Override
    public void realmSet$employeeCount(int employeeCount) {
        this.employeeCount = employeeCount;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public long realmGet$id() {
        return id;
    }
}
