/*
 * Summary row of a behaviour record.
 */
package com.mirelia.yijiantong.bean;

public class MisbehaviorListResponseItem {

    public int id;
    public String happendTime;
    public String personName;
    public int recordType;
    public String coverImageUrl;

    /**
     * recordType 0 reads as bad behaviour; any other value, including negatives, reads as good
     * behaviour.
     */
    public String getRecordValue(){
        return recordType == 0 ? "不良行为": "良好行为";
    }
}
