/*
 * Records one recipient's confirmation state as a Realm object: who the recipient is (names,
 * member and employee ids, job) plus a status code and a confirmation time. The
 * realmGet$/realmSet$ pairs read and write the public fields directly. isReceived is the only
 * logic here, and it derives a boolean from status.
 */
package com.mirelia.yijiantong.dbentity;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.com_mirelia_yijiantong_dbentity_ReceiveModelRealmProxyInterface;

public class ReceiveModel extends RealmObject implements com_mirelia_yijiantong_dbentity_ReceiveModelRealmProxyInterface {
    public String name;//员工名称
    public String parentName;//部门或岗位名称
    public String employeeName;//成员名称
    /**
     * memberId and employeeId are independent longs, and either one reads 0 when it was never set.
     */
    public long memberId;//员工成员id
    public long employeeId;
    public long confirmTime;//确认时间
    public String jobName; //岗位
    /**
     * 2:确认
     */
    public int status; //状态：
    public String memberName;

    public ReceiveModel() {
        // Realm proxies need their state initialised before any field access
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads status through realmGet$status so that a Realm proxy answers from its stored value. A
     * status of 2 gives true; 0 (the default on a new object), 1 or any other value gives false.
     */
    public boolean isReceived(){
        return realmGet$status() == 2;
    }

    @Override
    public long realmGet$confirmTime() {
        return confirmTime;
    }

    @Override
    public long realmGet$employeeId() {
        return employeeId;
    }

    @Override
    public String realmGet$employeeName() {
        return employeeName;
    }

    @Override
    public String realmGet$jobName() {
        return jobName;
    }

    @Override
    public long realmGet$memberId() {
        return memberId;
    }

    @Override
    public String realmGet$memberName() {
        return memberName;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$parentName() {
        return parentName;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    /**
     * The setters assign with no checks, and nothing ties confirmTime to status, so a model can
     * carry a confirmation time while isReceived still returns false.
     */
    @Override
    public void realmSet$confirmTime(long confirmTime) {
        this.confirmTime = confirmTime;
    }

    @Override
    public void realmSet$employeeId(long employeeId) {
        this.employeeId = employeeId;
    }

    @Override
    public void realmSet$employeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    @Override
    public void realmSet$jobName(String jobName) {
        this.jobName = jobName;
    }

    @Override
    public void realmSet$memberId(long memberId) {
        this.memberId = memberId;
    }

    @Override
    public void realmSet$memberName(String memberName) {
        this.memberName = memberName;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$parentName(String parentName) {
        this.parentName = parentName;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }
}
