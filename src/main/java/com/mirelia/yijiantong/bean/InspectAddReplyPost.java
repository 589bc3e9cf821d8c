/*
 * Request body for adding a reply to an inspection item, with text content and uploaded resource
 * ids that start as an empty list.
 */
package com.mirelia.yijiantong.bean;

import java.util.ArrayList;
import java.util.List;

public class InspectAddReplyPost {

    public String content;
    public int inspectId;
    public int inspectItemId;
    public List<String> resourceIdList = new ArrayList<>();
}
