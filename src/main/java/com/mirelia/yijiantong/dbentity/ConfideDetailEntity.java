/*
 * Stores one detail record in Realm, keyed by id: title, code, creation time and content as
 * strings, an issuer, a list of receivers and a list of ResourceEntity items. The issuer and the
 * receivers are both ConfideReceiverEntity objects. Fields are public and there are no plain
 * getters, so reads and writes meant to work on a stored object go through the realmGet$ and
 * realmSet$ methods. A direct field access never reaches a RealmObjectProxy subclass's overrides.
 */
package com.mirelia.yijiantong.dbentity;

import io.realm.RealmList;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.com_mirelia_yijiantong_dbentity_ConfideDetailEntityRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class ConfideDetailEntity extends RealmObject implements com_mirelia_yijiantong_dbentity_ConfideDetailEntityRealmProxyInterface {
    @PrimaryKey
    public long id;
    public String title;
    public String code;
    /**
     * The creation time is kept as a String here, while NotificationEntity keeps it as a long.
     */
    public String createdTime;
    public String content;
    /**
     * The constructor does not create these lists, so on a new instance receivers and resources
     * are null until realmSet$receivers or realmSet$resources assigns them.
     */
    public RealmList<ConfideReceiverEntity> receivers;
    public ConfideReceiverEntity issuer;
    public RealmList<ResourceEntity> resources;

    public ConfideDetailEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void realmSet$receivers(RealmList receivers) {
        this.receivers = receivers;
    }

    @Override
    public RealmList<ResourceEntity> realmGet$resources() {
        return resources;
    }

    public void realmSet$resources(RealmList resources) {
        this.resources = resources;
    }


    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public ConfideReceiverEntity realmGet$issuer() {
        return issuer;
    }

    @Override
    public void realmSet$createdTime(String createdTime) {
        this.createdTime = createdTime;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$createdTime() {
        return createdTime;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$issuer(ConfideReceiverEntity issuer) {
        this.issuer = issuer;
    }


    @Override
    public RealmList realmGet$receivers() {
        return receivers;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public String realmGet$content() {
        return content;
    }
}
