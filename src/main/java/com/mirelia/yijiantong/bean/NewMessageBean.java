/*
 * Serializable message record whose getters turn numeric codes into display labels and hex colour
 * strings. Level alone decides the label from getLevelStr. newStatus is read on two scales: type 1
 * uses a short passed/expired scale, and every other type uses the read and reply-review scale.
 * The status field alone drives the reply label and colour pair.
 */
package com.mirelia.yijiantong.bean;

import java.io.Serializable;

public class NewMessageBean implements Serializable {
    public long id;
    public int type;
    public int level;// 2-轻微安全事故, 3-较大安全事故, 其他-安全隐患
    public String content;
    public String code;
    public long createdTime;/*消息创建时间*/
    public int status;// 2-已回复 其他-未回复
    public long securityPromiseId;
    public int moduleType;
    public long memberId;
    public String imageUrl;
    public int apiType;
    //消息状态 0：未读 1：已读 2：回复未审核 3：回复审核不通过 4：回复审核成功 -2：已过期
    public int newStatus;

    public String getLevelStr() {
        switch (level) {
            case 2:
                return "轻微安全事故";
            case 3:
                return "较大安全事故";
            default:
                return "安全隐患";
        }
    }

    public String getStatusStr() {
        // Type 1 gives its own labels only to -2 (expired) and 1 (passed); every other newStatus,
        // including 0, 2, 3 and 4, reads as not passed.
        if (type == 1) {
            switch (newStatus) {
                case -2:
                    return "已过期";
                case 1:
                    return "已通过";
                default:
                    return "未通过";
            }

        }
        // Any newStatus without a case, such as 5 or -1, falls to the unread label, the same as 0.
        switch (newStatus) {
            case -2:
                return "已过期";
            case 1:
                return "已读";
            case 2:
                return "已回复未审核";
            case 3:
                return "回复审核未通过";
            case 4:
                return "回复审核已通过";
            default:
                return "未读";
        }
    }

    public String getStatusColor() {
        // Colours follow the same two branches and cases as getStatusStr, so a new status code
        // must be added to both methods to keep label and colour in step.
        if (type == 1) {
            switch (newStatus) {

                case -2:
                    return "#920783";
                case 1:
                    return "#59A6FD";
                default:
                    return "#C7A416";
            }

        }
        switch (newStatus) {
            case -2:
                return "#920783";
            case 1:
                return "#333333";
            case 2:
                return "#009944";
            case 3:
                return "#FF0000";
            case 4:
                return "#065918";
            default:
                return "#F19EC2";
        }
    }

    /**
     * 已回复未回复
     */
    public String getConfideStatusStr() {
        // Only status 2 counts as replied; 0 and every other value give the not-replied label and
        // the matching colour below.
        if (status == 2) {
            return "已回复";
        }
        return "未回复";
    }

    /**
     * 已回复未回复
     */
    public String getConfideStatusColor() {
        if (status == 2) {
            return "#2CAC1F";
        }
        return "#FF9600";
    }
}
