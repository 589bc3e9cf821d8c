/*
 * One message in an inspection reply thread, with sender and receiver ids, names, job titles,
 * avatars, content and attached resources.
 */
package com.mirelia.yijiantong.bean;

import java.io.Serializable;
import java.util.List;

public class InspectReplyModel implements Serializable{

    public int id;
    public int inspectId;
    public int inspectItemId;
    public long createdTime;
    public int receiveMemberId;
    public int sendMemberId;
    public int type;
    public String content;
    public int receiveEmployeeId;
    public int sendEmployeeId;
    public String sendName;
    public String receiveName;
    public String sendJobName;
    public String receiveJobName;
    public String sendAvatar;
    public String receiveAvatar;
    public List<ResourceModel> resourceList;

    /**
     * Type 2 marks a system message; every other type counts as a user reply.
     */
    public boolean isSystemMessage(){
        return type == 2;
    }

    /**
     * 是否是自己的消息
     */
    public boolean isSelf(long currentMemberId){
        // The int sendMemberId is widened to long before the comparison, so a current id outside
        // the int range never matches.
        return sendMemberId == currentMemberId;
    }
}
