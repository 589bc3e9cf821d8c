/*
 * Summary row for an inspection list, with ids, names, status, cover image and checker and charger
 * members. Its helpers map the codes to labels and colours.
 */
package com.mirelia.yijiantong.bean;

import java.util.List;

public class InspectItemBean {

    public long id;
    public int checkNumType;
    public String checkNumber;
    public String memberName;
    public String employeeName;
    public int status;
    public String coverImageUrl;

    public List<MemberModel> checkerMemberModelList;
    public List<MemberModel> chargerMemberModelList;

    public String getLevelStr(){
        switch (checkNumType){
            case 30001:
                return "检查记录单";
            case 30002:
                return "一般隐患单";
            case 30003:
                return "严重隐患单";
        }
        return "";
    }
    /**
     * Same as getLevelStr except that 30001 reads as a patrol record. 30002, 30003 and the empty
     * default are unchanged.
     */
    public String getLevelStrPatrol(){
        switch (checkNumType){
            case 30001:
                return "巡查记录单";
            case 30002:
                return "一般隐患单";
            case 30003:
                return "严重隐患单";
        }
        return "";
    }

    //下级回复状态：1已整改；2已回复；3未回复
    public String getReceiveStatusStr(){
        switch (status){
            case 1:
                return "已整改";
            case 2:
                return "已回复";
            case 3:
                return "未回复";
        }
        return "未整改";
    }

    /**
     * The colours pair with getReceiveStatusStr: 1 is dark green, 2 light green, 3 yellow, and
     * every other value, including 0, red.
     */
    public String getReceiveStatusColor(){
        switch (status){
            case 1:
                return "#00B050";
            case 2:
                return "#92D050";
            case 3:
                return "#FFC209";
        }
        return "#FF0000";
    }
}
