/*
 * Reply record with the inspection item id, the ids of the sending and receiving employees and
 * members, the content, the resource ids as one string, type codes and timestamps stored as
 * strings.
 */
package com.mirelia.yijiantong.bean;

public class InspectAddReplyResponse {

    public int beforeReplyId;
    public int companyId;
    public String content;
    public String createdTime;
    public int id;
    public int inspectItemId;
    public int receiveEmployeeId;
    public int receiveMemberId;
    public String resourceIds;
    public int sendEmployeeId;
    public int sendMemberId;
    public int systemReplyType;
    public int type;
    public String updatedTime;
}
