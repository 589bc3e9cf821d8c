/*
 * Detail of one patrol record: its items, its checker and charger member lists, and getters that
 * turn status and checkNumType codes into labels and hex colours. The three lists start out empty
 * on construction, so a fresh instance can be iterated without a null check.
 */
package com.mirelia.yijiantong.bean;

import java.util.ArrayList;
import java.util.List;

public class PatrolDetailResponse {

    public int id;
    public String rectifyDate;
    public long rectifyDateTimestamp;
    public int inspectId;
    public int status;/*1:已通过 -2:已过期 其他:未通过*/
    public String parentName;
    public String employeeName;
    public String memberName;
    public int checkNumType;
    public String checkNumber;
    public boolean isNeedMerge;
    public List<PatrolDetailResponseItem> patrolItemModelList = new ArrayList<>();
    public List<MemberModel> checkerMemberModelList = new ArrayList<>();
    public List<MemberModel> chargerMemberModelList = new ArrayList<>();

    public String getStatusStr() {
        switch (status) {
            case -2:
                return String.valueOf("已过期");
            case 1:
                return String.valueOf("已通过");
            default:
                return String.valueOf("未通过");
        }
    }

    public String getStatusColor() {
        // The colours match getStatusStr's three cases, so both switches must change together.
        switch (status) {
            case -2:
                return "#920783";
            case 1:
                return "#59A6FD";
            default:
                return "#C7A416";
        }
    }

    //检查记录单
    public String getLevelStr() {
        // Any code other than 30001, 30002 or 30003, including the default 0, yields an empty
        // string rather than null, so callers show no label.
        switch (checkNumType) {
            case 30003:
                return String.valueOf("严重隐患单");
            case 30002:
                return String.valueOf("一般隐患单");
            case 30001:
                return String.valueOf("巡查记录单");
        }
        return "";
    }
}
