// Stands in for the Realm annotation processor's output: the accessor interface of com.mirelia.yijiantong.dbentity.CompanyEntity.
package io.realm;

/**
 * Accessor pairs for CompanyEntity. Unlike the primitive ids of the other entities, id uses the
 * boxed Long type, so it can hold null.
 */
public interface com_mirelia_yijiantong_dbentity_CompanyEntityRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$nameEn();
    public void realmSet$nameEn(String value);
    public String realmGet$logo();
    public void realmSet$logo(String value);
    /**
     * frequentContactCount also exists on InterfaceDBEntity as a separate int field.
     */
    public int realmGet$frequentContactCount();
    public void realmSet$frequentContactCount(int value);
}
