/*
 * Holds one reply in a check conversation together with display flags and helpers that classify
 * it. Type 2 marks a system message, and systemReplyType then selects the passed, reopened or
 * other label. isPass feeds getMessageDrawable, so changing the pass rule also changes the
 * background drawable.
 */
package com.mirelia.yijiantong.bean;

import com.mirelia.yijiantong.R;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReplyModel implements Serializable {

    public long id;

    public long securityCheckId;

    public String content;

    public long securityCheckMemberRelationId;

    public String sendName;

    public long sendMemberId;

    public String sendAvatar;

    public long receiveEmployeeId;

    public long receiveMemberId;

    public String receiveName;

    public long sendEmployeeId;

    public String receiveAvatar;

    public long createdTime;

    public int status;

    public int type;

    public int systemReplyType;

    public String sendJobName;

    public String receiveJobName;

    public List<ResourceModel> resourceList;

    /**
     * audioList and mediaList start as empty lists, while resourceList stays null until it is
     * assigned.
     */
    public List<ResourceModel> audioList = new ArrayList<>();

    public List<ResourceModel> mediaList = new ArrayList<>();

    public int senderSecurityJobType;

    public boolean showTime;

    public boolean showLine;

    /**
     * 当前ReplyModel对象是否是自己发的
     */
    public boolean isSelf(long memberId) {
        // Only the member id is compared and sendEmployeeId is ignored, so a reply with
        // sendMemberId 0 matches a memberId argument of 0.
        return sendMemberId == memberId;
    }


    /**
     * 判断当前消息是否是系统消息
     */
    public boolean isSystemMessage() {
        return type == 2;
    }

    /**
     * 是否是已通过
     */
    public boolean isPass() {
        return type == 2 && systemReplyType == 3;
    }

    // drawable resource ids for the passed / not passed state
    public int getMessageDrawable() {
        return isPass() ? R.drawable.blue_stroke_white_solid_5dp : R.drawable.white_8dp_radius_shape;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public boolean isLine() {

        // showLine counts only for system messages; a normal message returns false even when
        // showLine is true.
        return type == 2 && showLine;
    }

    public boolean isReOpen() {
        return type == 2 && systemReplyType == 4;

    }

    public String getSystemMessage() {
        String result = "";

        // Does not check type; any code other than 2, 3 or 4, including 0 and 1, gives the read
        // label.
        switch (systemReplyType) {
            case 2:

                result = "已整改";

                break;

            case 3:

                result = "确认通过";

                break;

            case 4:

                result = "重新打开";

                break;

            default:

                result = "已读";

                break;
        }

        return result;
    }
}
