// Stands in for the Realm annotation processor's output: the accessor interface of com.mirelia.yijiantong.dbentity.ReplyGroupEntity.
package io.realm;

import com.mirelia.yijiantong.dbentity.ReplyEntity;

/**
 * Accessor pairs for ReplyGroupEntity: an int status and a RealmList of ReplyEntity.
 */
public interface com_mirelia_yijiantong_dbentity_ReplyGroupEntityRealmProxyInterface {
    public int realmGet$status();
    public void realmSet$status(int value);
    public RealmList<ReplyEntity> realmGet$list();
    public void realmSet$list(RealmList<ReplyEntity> value);
}
