// Stands in for the Realm annotation processor's output: the accessor interface of com.mirelia.yijiantong.dbentity.ConfideDetailEntity.
package io.realm;

import com.mirelia.yijiantong.dbentity.ConfideReceiverEntity;
import com.mirelia.yijiantong.dbentity.ResourceEntity;

/**
 * Accessor pairs for ConfideDetailEntity. Besides plain values, it links to one issuer and a list
 * of receivers, both of type ConfideReceiverEntity, and to a list of ResourceEntity.
 */
public interface com_mirelia_yijiantong_dbentity_ConfideDetailEntityRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$code();
    public void realmSet$code(String value);
    /**
     * createdTime is a String here, not the long that the other entities use for their
     * createdTime.
     */
    public String realmGet$createdTime();
    public void realmSet$createdTime(String value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public RealmList<ConfideReceiverEntity> realmGet$receivers();
    public void realmSet$receivers(RealmList<ConfideReceiverEntity> value);
    public ConfideReceiverEntity realmGet$issuer();
    public void realmSet$issuer(ConfideReceiverEntity value);
    public RealmList<ResourceEntity> realmGet$resources();
    public void realmSet$resources(RealmList<ResourceEntity> value);
}
