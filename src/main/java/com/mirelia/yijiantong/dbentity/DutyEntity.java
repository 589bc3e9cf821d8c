/*
 * Holds one duty entry in Realm: member id, employee id, employee name and an integer newStatus,
 * as public fields with realmGet$ and realmSet$ accessors. Code that may handle stored objects
 * should use the accessors, since direct field reads do not pass through a RealmObjectProxy
 * subclass's overrides.
 */
package com.mirelia.yijiantong.dbentity;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.com_mirelia_yijiantong_dbentity_DutyEntityRealmProxyInterface;

public class DutyEntity extends RealmObject implements com_mirelia_yijiantong_dbentity_DutyEntityRealmProxyInterface {
    public long memberId;
    public long employeeId;
    /**
     * Null on a new instance until it is set.
     */
    public String employeeName;
    /**
     * Zero on a new instance; no range is enforced here.
     */
    public int newStatus;

    public DutyEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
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
    public long realmGet$employeeId() {
        return employeeId;
    }

    @Override
    public void realmSet$employeeId(long employeeId) {
        this.employeeId = employeeId;
    }

    @Override
    public String realmGet$employeeName() {
        return employeeName;
    }

    @Override
    public void realmSet$employeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    @Override
    public int realmGet$newStatus() {
        return newStatus;
    }

    @Override
    public void realmSet$newStatus(int newStatus) {
        this.newStatus = newStatus;
    }
}
