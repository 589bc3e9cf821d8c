/*
 * Detail of one hazard inspection: header fields, its items, checker and charger member lists, and
 * helpers that turn checkNumType and status codes into labels and colours.
 */
package com.mirelia.yijiantong.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐患详情
 *
 */
public class InspectDetailResponse {

    public int id;
    public int inspectId;

    public String rectifyDate;
    public int checkNumType;
    public String checkNumber;
    public String parentName;
    public String memberName;
    public String employeeName;
    public int status;

    public boolean isNeedMerge;//是否需要合并判断

    /**
     * The lists start empty, so a constructor-built instance can be iterated without a null check.
     */
    public List<InspectDetailResponseItem> inspectItemModelList = new ArrayList<>();
    public List<MemberModel> checkerMemberModelList = new ArrayList<>();
    public List<MemberModel> chargerMemberModelList = new ArrayList<>();
    public long rectifyDateTimestamp;

    public String getLevelStr(){
        switch (checkNumType){
            case 30001:
                return "检查记录单";
            case 30002:
                return "一般隐患单";
            case 30003:
                return "严重隐患单";
        }
        // Any checkNumType other than 30001, 30002 or 30003 gives an empty label.
        return "";
    }

    public String getStatusStr(){
        switch (status){
            case -2:
                return "已过期";
            case 1:
                return "已通过";
        }
        // Only -2 and 1 have their own labels. Every other status, including 0, reads as not
        // passed and gets the yellow colour below.
        return "未通过";
    }

    public String getStatusColor(){
        switch (status){
            case 1:
                return "#59A6FD";
            case -2:
                return "#920783";
        }
        return "#C7A416";
    }
}
