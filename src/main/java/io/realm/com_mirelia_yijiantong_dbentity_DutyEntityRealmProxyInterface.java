// Stands in for the Realm annotation processor's output: the accessor interface of com.mirelia.yijiantong.dbentity.DutyEntity.
package io.realm;

/**
 * Accessor pairs for DutyEntity: two primitive long ids, a String employeeName and an int
 * newStatus, with no link fields.
 */
public interface com_mirelia_yijiantong_dbentity_DutyEntityRealmProxyInterface {
    public long realmGet$memberId();
    public void realmSet$memberId(long value);
    public long realmGet$employeeId();
    public void realmSet$employeeId(long value);
    public String realmGet$employeeName();
    public void realmSet$employeeName(String value);
    public int realmGet$newStatus();
    public void realmSet$newStatus(int value);
}
