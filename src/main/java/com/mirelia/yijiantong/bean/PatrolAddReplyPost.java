/*
 * Reply payload that ties content and resource ids to one patrol and patrol item.
 */
package com.mirelia.yijiantong.bean;

import java.util.ArrayList;
import java.util.List;

public class PatrolAddReplyPost {

    public String content;
    public int patrolItemId;
    public int patrolId;
    public List<String> resourceIdList = new ArrayList<>();
}
