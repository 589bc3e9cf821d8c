// Stands in for the Realm annotation processor's output: the accessor interface of com.mirelia.yijiantong.dbentity.ResourceEntity.
package io.realm;

/**
 * Accessor pairs for ResourceEntity, the list element of ConfideDetailEntity and ReplyEntity. It
 * keeps four String locations side by side (path, localPath, url, resourceUrl), and each is set on
 * its own.
 */
public interface com_mirelia_yijiantong_dbentity_ResourceEntityRealmProxyInterface {
    public String realmGet$path();
    public void realmSet$path(String value);
    public String realmGet$localPath();
    public void realmSet$localPath(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$resourceUrl();
    public void realmSet$resourceUrl(String value);
    public long realmGet$resourceSize();
    public void realmSet$resourceSize(long value);
    public long realmGet$duration();
    public void realmSet$duration(long value);
    public int realmGet$resourceType();
    public void realmSet$resourceType(int value);
    public int realmGet$width();
    public void realmSet$width(int value);
    /**
     * The accessors keep the field name hight, so callers must use realmGet$hight and
     * realmSet$hight.
     */
    public int realmGet$hight();
    public void realmSet$hight(int value);
    public String realmGet$resourceId();
    public void realmSet$resourceId(String value);
    public long realmGet$companyId();
    public void realmSet$companyId(long value);
    /**
     * isPlaying and playDuration are stored like the other fields, so their values are saved with
     * the object.
     */
    public boolean realmGet$isPlaying();
    public void realmSet$isPlaying(boolean value);
    public int realmGet$playDuration();
    public void realmSet$playDuration(int value);
}
