// Stands in for the Realm annotation processor's output: the accessor interface of com.mirelia.yijiantong.dbentity.DutyPersonEntity.
package io.realm;

/**
 * Accessor pairs for DutyPersonEntity's two fields, a primitive long id and a String name.
 */
public interface com_mirelia_yijiantong_dbentity_DutyPersonEntityRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
