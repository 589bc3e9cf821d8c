// Stands in for the Realm annotation processor's output: the accessor interface of com.mirelia.yijiantong.dbentity.BannerEntity.
package io.realm;

/**
 * Accessor pairs for BannerEntity's four fields. id and companyId are primitive longs, so they
 * read as 0 rather than null when unset.
 */
public interface com_mirelia_yijiantong_dbentity_BannerEntityRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$imgUrl();
    public void realmSet$imgUrl(String value);
    public String realmGet$linkUrl();
    public void realmSet$linkUrl(String value);
    public long realmGet$companyId();
    public void realmSet$companyId(long value);
}
