/*
 * Stores a sub-company row for Realm: a long id, a name, a long companyId and an int
 * employeeCount. The public getters and setters never touch the fields directly. They delegate to
 * the realmGet$/realmSet$ accessors, which a managed proxy subclass overrides to reach the
 * database. On an unmanaged instance those accessors just read and write the private fields, so
 * callers get the same behavior through getX and setX either way.
 */
package com.mirelia.yijiantong.dbentity;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.com_mirelia_yijiantong_dbentity_SubCompanyEntityRealmProxyInterface;

public class SubCompanyEntity extends RealmObject implements com_mirelia_yijiantong_dbentity_SubCompanyEntityRealmProxyInterface {
    private long id;
    private String name;
    private long companyId;
    private int employeeCount;

    /**
     * An unmanaged instance starts with id, companyId and employeeCount at 0 and a null name until
     * the setters run.
     */
    public SubCompanyEntity() {
        // A managed proxy binds its Realm context on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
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

    @Override
    public long realmGet$companyId() {
        return companyId;
    }

    @Override
    public int realmGet$employeeCount() {
        return employeeCount;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$companyId(long l) {
        this.companyId = l;
    }

    @Override
    public void realmSet$employeeCount(int i) {
        this.employeeCount = i;
    }

    public void realmSet$id(long l) {
        this.id = l;
    }

    @Override
    public void realmSet$name(String s) {
        this.name = s;
    }
}
