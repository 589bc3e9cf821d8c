/*
 * Body for posting a reply; resourceIdList starts empty, so a reply without attachments sends an
 * empty list rather than null.
 */
package com.mirelia.yijiantong.bean;

import java.util.ArrayList;
import java.util.List;

public class ReplyRequestBody {

    public long securityCheckId;

    public long securityCheckMemberRelationId;

    public String content;

    public long receiveMemberId;

    public long receiveEmployeeId;

    public List<String> resourceIdList = new ArrayList<>();

}
