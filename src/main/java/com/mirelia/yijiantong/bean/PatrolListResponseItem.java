/*
 * One row in a patrol list, giving the location, inspection time, cover image and a list of the
 * point's members that starts out empty.
 */
package com.mirelia.yijiantong.bean;

import java.util.ArrayList;
import java.util.List;

public class PatrolListResponseItem {

    public int id;
    public String building;
    public int floor;
    public String site;
    public String inspectionTime;
    public String memberName;
    public String employeeName;
    public String coverImageUrl;
    public List<PatrolPointMember> inspectionPointMemberModelList = new ArrayList<>();
}
