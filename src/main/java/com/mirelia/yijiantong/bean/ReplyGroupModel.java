/*
 * One member's group of replies with leader and status fields. isHidden and canPass decide
 * visibility and approval from newStatus and the leader flags.
 */
package com.mirelia.yijiantong.bean;

import java.io.Serializable;
import java.util.List;

public class ReplyGroupModel implements Serializable {

    /**
     * leaderMemberId : 7
     * memberId : 7
     * status : 0
     * list : [{"id":2,"content":"未忐忑一定要对按时打算大师傅地方","resources":[]}]
     */

    public long leaderMemberId;
    public long memberId;
    public String memberName;
    public int status;
    public long securityCheckMemberRelationId;
    public List<ReplyModel> list;

    public int
            newStatus;/*消息状态 0：未读 1：已读 2：回复未审核 3：回复审核不通过 4：回复审核通过 5：待回复 -2：已过期*/

    public boolean isLeader;

    /**
     * A group is hidden only when newStatus is 4 and isLeader is false.
     */
    public boolean isHidden(long memberId) {
        if (newStatus == 4) {
            if (!isLeader) {
                return true;
            }
        }

        return false;
    }

    public boolean canPass(long memberId) {
        // Passing is allowed when the given memberId equals leaderMemberId or isLeader is set, and
        // then only while newStatus is 2. For example, leaderMemberId 7, caller 7 and newStatus 2
        // gives true, while newStatus 4 gives false.
        if (leaderMemberId != memberId && !isLeader) {
            return false;
        } else {
            return newStatus == 2;
        }
    }

}
