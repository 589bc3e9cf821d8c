/*
 * Describes one attached resource as a Realm object: four path and url strings, a size and
 * duration, an int type code, width and hight, an owning company id and playback state. Public
 * getters and setters forward to the realmGet$/realmSet$ methods, which read and write the private
 * fields here. On a managed instance the Realm proxy overrides those accessors. isPlaying and
 * playDuration are not marked @Ignore, so once the object is stored in Realm its playback state is
 * saved along with it.
 */
package com.mirelia.yijiantong.dbentity;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.com_mirelia_yijiantong_dbentity_ResourceEntityRealmProxyInterface;

public class ResourceEntity extends RealmObject implements com_mirelia_yijiantong_dbentity_ResourceEntityRealmProxyInterface {
    /**
     * path, localPath, url and resourceUrl are four independent strings. None is derived from
     * another, and all start null because the constructor sets no defaults.
     */
    private String path;
    private String localPath;
    private String url;
    private String resourceUrl;
    /**
     * resourceSize and duration are stored as given, and either one reads 0 when it was never set.
     */
    private long resourceSize;
    private long duration;
    /**
     * YJTConst.RESOURCE_TYPE_IMAGE
     * YJTConst.RESOURCE_TYPE_VIDEO
     * YJTConst.RESOURCE_TYPE_AUDIO
     * YJTConst.RESOURCE_TYPE_FILE
     * YJTConst.RESOURCE_TYPE_CONTENT
     * YJTConst.RESOURCE_TYPE_IMAGE_TEXT
     */
    private int resourceType;


    private int width;
    /**
     * width and hight are independent ints with no defaults, so an unset pair reads back as 0 and
     * 0.
     */
    private int hight;
    private String resourceId;
    private long companyId;
    /**
     * isPlaying and playDuration are independent. Setting isPlaying to false does not reset
     * playDuration, so code that restarts playback must set both.
     */
    private boolean isPlaying;

    public boolean isPlaying() {
        return realmGet$isPlaying();
    }

    public void setPlaying(boolean playing) {
        realmSet$isPlaying(playing);
    }

    /**
     * 语音播放的时间进度
     * 比如 音频的时间为 20s, 目前播放到10s 那么 playDuration = 10;进度为百分之50
     */
    private int playDuration;

    public int getPlayDuration() {
        return realmGet$playDuration();
    }

    public void setPlayDuration(int playDuration) {
        realmSet$playDuration(playDuration);
    }
    public long getCompanyId() {
        return realmGet$companyId();
    }

    public void setCompanyId(long companyId) {
        realmSet$companyId(companyId);
    }

    public String getResourceId() {
        return realmGet$resourceId();
    }

    public void setResourceId(String resourceId) {
        realmSet$resourceId(resourceId);
    }

    /**
     * No field gets a default here: strings stay null, numbers stay 0 and isPlaying stays false.
     */
    public ResourceEntity() {
        // Realm proxies need their state initialised before any field access
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getResourceUrl() {
        return realmGet$resourceUrl();
    }

    public void setResourceUrl(String resourceUrl) {
        realmSet$resourceUrl(resourceUrl);
    }

    public long getResourceSize() {
        return realmGet$resourceSize();
    }

    public void setResourceSize(long resourceSize) {
        realmSet$resourceSize(resourceSize);
    }

    public long getDuration() {
        return realmGet$duration();
    }

    public void setDuration(long duration) {
        realmSet$duration(duration);
    }

    public String getPath() {
        return realmGet$path();
    }

    public void setPath(String path) {
        realmSet$path(path);
    }

    public int getResourceType() {
        return realmGet$resourceType();
    }

    /**
     * setResourceType stores any int; it does not check the value against the type constants
     * listed on the field.
     */
    public void setResourceType(int resourceType) {
        realmSet$resourceType(resourceType);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public int getWidth() {
        return realmGet$width();
    }

    public void setWidth(int width) {
        realmSet$width(width);
    }

    public int getHight() {
        return realmGet$hight();
    }

    public void setHight(int hight) {
        realmSet$hight(hight);
    }

    public String getLocalPath() {
        return realmGet$localPath();
    }

    public void setLocalPath(String localPath) {
        realmSet$localPath(localPath);
    }

    /**
     * The accessor pairs below return or assign the plain fields without validation.
     */
    @Override
    public String realmGet$path() {
        return path;
    }

    @Override
    public void realmSet$path(String path) {
        this.path = path;
    }

    @Override
    public String realmGet$localPath() {
        return localPath;
    }

    @Override
    public void realmSet$localPath(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public String realmGet$resourceUrl() {
        return resourceUrl;
    }

    @Override
    public void realmSet$resourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    @Override
    public long realmGet$resourceSize() {
        return resourceSize;
    }

    @Override
    public void realmSet$resourceSize(long resourceSize) {
        this.resourceSize = resourceSize;
    }

    @Override
    public long realmGet$duration() {
        return duration;
    }

    @Override
    public void realmSet$duration(long duration) {
        this.duration = duration;
    }

    @Override
    public int realmGet$resourceType() {
        return resourceType;
    }

    @Override
    public void realmSet$resourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    @Override
    public int realmGet$width() {
        return width;
    }

    @Override
    public void realmSet$width(int width) {
        this.width = width;
    }

    @Override
    public int realmGet$hight() {
        return hight;
    }

    @Override
    public void realmSet$hight(int hight) {
        this.hight = hight;
    }

    @Override
    public String realmGet$resourceId() {
        return resourceId;
    }

    @Override
    public void realmSet$resourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public long realmGet$companyId() {
        return companyId;
    }

    @Override
    public void realmSet$companyId(long companyId) {
        this.companyId = companyId;
    }

    @Override
    public boolean realmGet$isPlaying() {
        return isPlaying;
    }

    @Override
    public void realmSet$isPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    /**
     * Nothing here clamps playDuration to duration or rejects negatives, so an out-of-range
     * progress value is stored exactly as given.
     */
    @Override
    public int realmGet$playDuration() {
        return playDuration;
    }

    @Override
    public void realmSet$playDuration(int playDuration) {
        this.playDuration = playDuration;
    }
}
