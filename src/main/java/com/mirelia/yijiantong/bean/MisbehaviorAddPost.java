/*
 * Request body for a behaviour record: content, time, record type, uploaded resource ids that
 * start as an empty list, and an array of worker ids.
 */
package com.mirelia.yijiantong.bean;

import java.util.ArrayList;
import java.util.List;

public class MisbehaviorAddPost {

    public String content;
    public String happendTime;
    public int recordType;
    public List<String> resourceIds = new ArrayList<>();
    public String[] faceWorkerIdList;

}
