/*
 * Holds one banner row for a Realm database: an image URL, a link URL and a company id, keyed by a
 * unique id. Each public getter and setter goes through a realmGet$ or realmSet$ method rather
 * than the field. A RealmObjectProxy subclass that overrides those methods therefore answers in
 * place of the field, while on a plain instance they just read and write the fields.
 */
package com.mirelia.yijiantong.dbentity;

import io.realm.com_mirelia_yijiantong_dbentity_BannerEntityRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class BannerEntity extends RealmObject implements com_mirelia_yijiantong_dbentity_BannerEntityRealmProxyInterface {

    /**
     * Realm treats id as the primary key, so two stored banners cannot share an id.
     */
    @PrimaryKey
    private long id;
    private String imgUrl;
    private String linkUrl;
    private long companyId;

    public BannerEntity() {
        // Only a proxy instance gets its object context injected; a plain instance created with
        // new skips this step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getCompanyId() {
        return realmGet$companyId();
    }

    public long getId() {
        return realmGet$id();
    }

    public String getImgUrl() {
        return realmGet$imgUrl();
    }

    public String getLinkUrl() {
        return realmGet$linkUrl();
    }

    public void setCompanyId(long companyId) {
        realmSet$companyId(companyId);
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setImgUrl(String imgUrl) {
        realmSet$imgUrl(imgUrl);
    }

    public void setLinkUrl(String linkUrl) {
        realmSet$linkUrl(linkUrl);
    }

    @Override
    public long realmGet$companyId() {
        return companyId;
    }

    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public String realmGet$imgUrl() {
        return imgUrl;
    }

    @Override
    public void realmSet$imgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public String realmGet$linkUrl() {
        return linkUrl;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$linkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    @Override
    public void realmSet$companyId(long companyId) {
        this.companyId = companyId;
    }
}
