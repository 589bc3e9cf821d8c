/*
 * Holds a company row for a Realm database: id, name, English name, logo and a count of frequent
 * contacts. Getters and setters route through the realmGet$ and realmSet$ methods so that a
 * RealmObjectProxy subclass can override them; on an unproxied instance they touch the fields
 * directly. Unlike BannerEntity and NotificationEntity, no field here is marked as a primary key.
 */
package com.mirelia.yijiantong.dbentity;

import io.realm.com_mirelia_yijiantong_dbentity_CompanyEntityRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

public class CompanyEntity extends RealmObject implements com_mirelia_yijiantong_dbentity_CompanyEntityRealmProxyInterface {

    /**
     * A boxed Long, so the id can be null, for example on a fresh instance before setId is called.
     * getId then returns null, and unboxing that into a long throws NullPointerException.
     */
    private Long id;
    private String name;
    private String nameEn;
    private String logo;
    /**
     * Starts at zero on a new instance until setFrequentContactCount assigns it.
     */
    private int frequentContactCount;

    public CompanyEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getFrequentContactCount() {
        return realmGet$frequentContactCount();
    }

    public Long getId() {
        return realmGet$id();
    }

    public String getLogo() {
        return realmGet$logo();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getNameEn() {
        return realmGet$nameEn();
    }

    public void setFrequentContactCount(int frequentContactCount) {
        realmSet$frequentContactCount(frequentContactCount);
    }

    public void setId(Long id) {
        realmSet$id(id);
    }

    public void setLogo(String logo) {
        realmSet$logo(logo);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setNameEn(String nameEn) {
        realmSet$nameEn(nameEn);
    }

    @Override
    public int realmGet$frequentContactCount() {
        return frequentContactCount;
    }

    @Override
    public Long realmGet$id() {
        return id;
    }

    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$nameEn() {
        return nameEn;
    }

    @Override
    public void realmSet$nameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    @Override
    public String realmGet$logo() {
        return logo;
    }

    @Override
    public void realmSet$logo(String logo) {
        this.logo = logo;
    }

    @Override
    public void realmSet$frequentContactCount(int frequentContactCount) {
        this.frequentContactCount = frequentContactCount;
    }
}
