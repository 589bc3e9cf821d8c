/*
 * Stores one sent check message as a Realm object keyed by id, with links to a sender, an issuer
 * and a list of receivers. combineStatus drives the receive-state label and color, newStatus
 * drives the pass-state label and color, and level combined with moduleType gives the severity
 * text. Each helper reads its value through a realmGet$ accessor and returns a fresh string, so it
 * never changes the object.
 */
package com.mirelia.yijiantong.bean;

import com.mirelia.yijiantong.dbentity.ReceiveModel;

import io.realm.com_mirelia_yijiantong_bean_SafeSendMsgBeanRealmProxyInterface;
import io.realm.RealmList;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SafeSendMsgBean extends RealmObject implements com_mirelia_yijiantong_bean_SafeSendMsgBeanRealmProxyInterface {

    /**
     * Primary key, so ids must be unique among stored beans of this type.
     */
    @PrimaryKey
    public long id;

    public long securityPromiseId;

    public long memberId;

    public String imageUrl;

    public String content;

    public int combineStatus;

    public int newStatus;

    public int level;

    public int status;

    public long createdTime;

    public int moduleType;

    public String code;


    /**
     * sender and issuer are single links to ReceiveModel objects, while receivers is a to-many
     * RealmList; all three are null until assigned.
     */
    public ReceiveModel sender;

    public ReceiveModel issuer;

    public int apiType;

    /**
     * receivers defaults to null, so a plain instance has no list until one is set.
     */
    public RealmList<ReceiveModel> receivers;

    /**
     * Runs only when this object is an instance of RealmObjectProxy, which is the case for the generated subclass
     * but not for a plain new SafeSendMsgBean.
     */
    public SafeSendMsgBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getReceiveStatusStr() {
        String color = "";
        // Codes 1, 2 and 3 each have their own label, and any other value, including 0 and
        // negatives, gets the not-rectified label; getReceiveStatusColor follows the same cases.
        switch (realmGet$combineStatus()) {
            case 1:

                color = "已整改";

                break;

            case 2:

                color = "已回复";

                break;

            case 3:

                color = "未回复";

                break;

            default:

                color = "未整改";

                break;
        }

        return color;
    }

    public String getReceiveStatusColor() {
        String color = "";
        // Same case split as getReceiveStatusStr, returning a #RRGGBB string for each label.
        switch (realmGet$combineStatus()) {
            case 1:

                color = "#00B050";

                break;

            case 2:

                color = "#92D050";

                break;

            case 3:

                color = "#FFC209";

                break;

            default:

                color = "#FF0000";

                break;
        }

        return color;
    }

    public String getStatusStr() {
        String result = "";

        // Same rule as SafeDetailResponse.getStatusStr: 1 is passed, -2 is expired, and anything
        // else is not passed.
        switch (realmGet$newStatus()) {
            case 1:

                result = "已通过";

                break;

            case -2:

                result = "已过期";

                break;

            default:

                result = "未通过";

                break;

        }

        return result;
    }

    public String getStatusColor() {
        String color = "";

        // Same three branches as getStatusStr, but the hex strings differ from those in
        // SafeDetailResponse.getStatusColor, so equal statuses get different colors in the two
        // classes.
        if (realmGet$newStatus() == 1) {
            color = "#92D050";
        } else if (realmGet$newStatus() == -2) {
            color = "#FF0000";
        } else {
            color = "#FFC209";
        }

        return color;
    }

    /**
     * Uses the module's words as SafeDetailResponse.getLevelStr does (moduleType 2 is quality), and
     * any level other than 2 or 3 (including 0) maps to the hazard label instead of an empty string.
     */
    public String getLevelStr() {
        String result = "";
        // Any moduleType other than 2, including 0, picks the safety word. For example, moduleType
        // 2 with level 3 builds the major quality accident label, and moduleType 1 with level 1
        // builds the safety hazard label.
        String module = realmGet$moduleType() == 2 ? "质量" : "安全";

        switch (realmGet$level()) {
            case 3:

                result = "较大" + module + "事故";

                break;

            case 2:

                result = "轻微" + module + "事故";

                break;

            default:

                result = module + "隐患";

                break;
        }

        return result;
    }

    /**
     * The accessors below read and write the plain fields. A Realm proxy subclass can override
     * them, which is why the helpers above call them instead of reading the fields directly.
     */
    @Override
    public int realmGet$apiType() {
        return this.apiType;
    }

    @Override
    public String realmGet$code() {
        return this.code;
    }

    @Override
    public int realmGet$combineStatus() {
        return this.combineStatus;
    }

    @Override
    public String realmGet$content() {
        return this.content;
    }

    @Override
    public long realmGet$createdTime() {
        return this.createdTime;
    }

    @Override
    public long realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$imageUrl() {
        return this.imageUrl;
    }

    @Override
    public ReceiveModel realmGet$issuer() {
        return this.issuer;
    }

    @Override
    public int realmGet$level() {
        return this.level;
    }

    @Override
    public long realmGet$memberId() {
        return this.memberId;
    }

    @Override
    public int realmGet$moduleType() {
        return this.moduleType;
    }

    @Override
    public int realmGet$newStatus() {
        return this.newStatus;
    }

    @Override
    public RealmList<ReceiveModel> realmGet$receivers() {
        return this.receivers;
    }

    @Override
    public long realmGet$securityPromiseId() {
        return this.securityPromiseId;
    }

    @Override
    public ReceiveModel realmGet$sender() {
        return this.sender;
    }

    @Override
    public int realmGet$status() {
        return this.status;
    }

    @Override
    public void realmSet$apiType(int apiType) {
        this.apiType = apiType;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public void realmSet$combineStatus(int combineStatus) {
        this.combineStatus = combineStatus;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$createdTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void realmSet$issuer(ReceiveModel issuer) {
        this.issuer = issuer;
    }

    @Override
    public void realmSet$level(int level) {
        this.level = level;
    }

    @Override
    public void realmSet$memberId(long memberId) {
        this.memberId = memberId;
    }

    @Override
    public void realmSet$moduleType(int moduleType) {
        this.moduleType = moduleType;
    }

    @Override
    public void realmSet$newStatus(int newStatus) {
        this.newStatus = newStatus;
    }

    /**
     * The parameter is the raw RealmList type, so a list of any element type compiles here.
     */
    public void realmSet$receivers(RealmList receivers) {
        this.receivers = receivers;
    }

    @Override
    public void realmSet$securityPromiseId(long securityPromiseId) {
        this.securityPromiseId = securityPromiseId;
    }

    @Override
    public void realmSet$sender(ReceiveModel sender) {
        this.sender = sender;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }
}
