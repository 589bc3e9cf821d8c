/*
 * Describes one receiver or issuer of a ConfideDetailEntity: employee and member ids, member and
 * job names, an integer status and a confirm time held as a long. Fields are public with no plain
 * getters. The realmGet$ and realmSet$ methods are the route that a RealmObjectProxy subclass can
 * override, so code handling stored objects should use them.
 */
package com.mirelia.yijiantong.dbentity;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.com_mirelia_yijiantong_dbentity_ConfideReceiverEntityRealmProxyInterface;

public class ConfideReceiverEntity extends RealmObject implements com_mirelia_yijiantong_dbentity_ConfideReceiverEntityRealmProxyInterface {
    public long employeeId;
    public long memberId;
    public String memberName;
    public String jobName;
    /**
     * status and confirmTime start at zero on a new instance, and nothing here checks or limits
     * the status values.
     */
    public int status;
    public long confirmTime;

    public ConfideReceiverEntity() {
        // A plain instance built with new skips the context injection.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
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
    public long realmGet$memberId() {
        return memberId;
    }

    @Override
    public void realmSet$memberId(long memberId) {
        this.memberId = memberId;
    }

    @Override
    public String realmGet$memberName() {
        return memberName;
    }

    @Override
    public void realmSet$memberName(String memberName) {
        this.memberName = memberName;
    }

    @Override
    public String realmGet$jobName() {
        return jobName;
    }

    @Override
    public void realmSet$jobName(String jobName) {
        this.jobName = jobName;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }

    @Override
    public long realmGet$confirmTime() {
        return confirmTime;
    }

    @Override
    public void realmSet$confirmTime(long confirmTime) {
        this.confirmTime = confirmTime;
    }
}
