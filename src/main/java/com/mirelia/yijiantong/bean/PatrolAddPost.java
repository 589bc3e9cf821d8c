/*
 * Request body for adding a patrol record. Both id lists start empty rather than null.
 */
package com.mirelia.yijiantong.bean;

import java.util.ArrayList;
import java.util.List;

public class PatrolAddPost {

    public int inspectPointId;
    public List<Integer> memberIdList = new ArrayList<>();
    public List<String> resourceIdList = new ArrayList<>();
    public String checkContent;
}
