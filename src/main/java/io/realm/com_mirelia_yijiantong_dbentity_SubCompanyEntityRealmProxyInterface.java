// Stands in for the Realm annotation processor's output: the accessor interface of com.mirelia.yijiantong.dbentity.SubCompanyEntity.
package io.realm;

/**
 * Declares a get/set pair, named realmGet$ or realmSet$ plus the field name, for each of four
 * persisted fields; all are primitives or a String, so the id can never be null.
 */
public interface com_mirelia_yijiantong_dbentity_SubCompanyEntityRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public long realmGet$companyId();
    public void realmSet$companyId(long value);
    public int realmGet$employeeCount();
    public void realmSet$employeeCount(int value);
}
