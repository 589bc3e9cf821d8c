/*
 * Assignment of one member to an inspection point, with status, flag, company, timestamp strings
 * and the member's display names. Unlike PatrolPointItem, it is not Parcelable.
 */
package com.mirelia.yijiantong.bean;

public class PatrolPointMember {

    /**
     * id : 3
     * inspectionPointId : 2
     * memberId : 7
     * status : 1
     * flag : 1
     * createdTime : 2019-11-13 10:42:44
     * updatedTime : 2019-11-13 10:42:44
     * companyId : 9
     */

    public int id;
    public int inspectionPointId;
    public int memberId;
    public int status;
    public int flag;
    public String createdTime;
    public String updatedTime;
    public int companyId;
    public String memberName;
    public String employeeName;
    public int inspectionPointContentId;
}
