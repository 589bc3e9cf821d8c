// Stands in for the Realm annotation processor's output: the accessor interface of com.mirelia.yijiantong.dbentity.ReceiveModel.
package io.realm;

/**
 * Accessor pairs for ReceiveModel, which SafeSendMsgBean links as sender, issuer and receivers.
 * Its fields overlap ConfideReceiverEntity's (memberId, employeeId, memberName, jobName, status,
 * confirmTime), and it adds name, parentName and employeeName. The two remain separate types.
 */
public interface com_mirelia_yijiantong_dbentity_ReceiveModelRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$parentName();
    public void realmSet$parentName(String value);
    public String realmGet$employeeName();
    public void realmSet$employeeName(String value);
    public long realmGet$memberId();
    public void realmSet$memberId(long value);
    public long realmGet$employeeId();
    public void realmSet$employeeId(long value);
    public long realmGet$confirmTime();
    public void realmSet$confirmTime(long value);
    public String realmGet$jobName();
    public void realmSet$jobName(String value);
    public int realmGet$status();
    public void realmSet$status(int value);
    public String realmGet$memberName();
    public void realmSet$memberName(String value);
}
