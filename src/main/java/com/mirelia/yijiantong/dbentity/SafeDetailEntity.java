/*
 * Holds one record for Realm storage: several long ids (securityCheckId,
 * securityCheckMemberRelationId, employeeId, saferEmployeeId, saferMemberId), a code, content
 * text, an employeeName, an int newStatus, a long expirationDate and two linked lists of
 * ResourceEntity and DutyEntity objects. The realmGet$ and realmSet$ pairs implement the generated
 * proxy interface. In this plain class they only read and write the public fields. A managed proxy
 * subclass overrides them so that reads and writes go through Realm instead.
 */
package com.mirelia.yijiantong.dbentity;

import io.realm.com_mirelia_yijiantong_dbentity_SafeDetailEntityRealmProxyInterface;
import io.realm.RealmList;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

public class SafeDetailEntity extends RealmObject implements com_mirelia_yijiantong_dbentity_SafeDetailEntityRealmProxyInterface {
    public String code;
    public long expirationDate;
    public String employeeName;
    public long employeeId;
    public long saferMemberId;
    /**
     * The raw-typed accessors below take and return this as a plain RealmList, so the element type
     * is not checked there; it stays null until something assigns it.
     */
    public RealmList<ResourceEntity> resourceList;
    public int newStatus;
    public long saferEmployeeId;
    public long securityCheckId;
    public String content;
    /**
     * Works like resourceList but holds DutyEntity links; the field keeps whatever list the setter
     * is given and is null by default.
     */
    public RealmList<DutyEntity> chargerList;
    public long securityCheckMemberRelationId;

    /**
     * A plain new instance is unmanaged, so the check fails and every field keeps its Java
     * default: 0 for the numbers, null for the strings and both lists.
     */
    public SafeDetailEntity() {
        // A managed proxy binds its Realm context on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public long realmGet$securityCheckId() {
        return securityCheckId;
    }

    public void realmSet$securityCheckId(long l) {
        this.securityCheckId = l;
    }

    @Override
    public long realmGet$expirationDate() {
        return expirationDate;
    }

    @Override
    public void realmSet$expirationDate(long l) {
        this.expirationDate = l;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public void realmSet$code(String s) {
        this.code = s;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public void realmSet$content(String s) {
        this.content = s;
    }

    @Override
    public int realmGet$newStatus() {
        return newStatus;
    }

    @Override
    public void realmSet$newStatus(int i) {
        this.newStatus = i;
    }

    @Override
    public long realmGet$securityCheckMemberRelationId() {
        return securityCheckMemberRelationId;
    }

    @Override
    public void realmSet$securityCheckMemberRelationId(long l) {
        this.securityCheckMemberRelationId = l;
    }

    @Override
    public long realmGet$saferEmployeeId() {
        return saferEmployeeId;
    }

    @Override
    public void realmSet$saferEmployeeId(long l) {
        this.saferEmployeeId = l;
    }

    @Override
    public long realmGet$saferMemberId() {
        return saferMemberId;
    }

    @Override
    public void realmSet$saferMemberId(long l) {
        this.saferMemberId = l;
    }

    @Override
    public String realmGet$employeeName() {
        return employeeName;
    }

    @Override
    public void realmSet$employeeName(String s) {
        this.employeeName = s;
    }

    @Override
    public RealmList realmGet$chargerList() {
        return chargerList;
    }

    public void realmSet$chargerList(RealmList chargerList) {
        this.chargerList = chargerList;
    }

    @Override
    public RealmList realmGet$resourceList() {
        return resourceList;
    }

    public void realmSet$resourceList(RealmList resourceList) {
        this.resourceList = resourceList;
    }

    @Override
    public long realmGet$employeeId() {
        return employeeId;
    }

    @Override
    public void realmSet$employeeId(long l) {
        this.employeeId = l;
    }
}
