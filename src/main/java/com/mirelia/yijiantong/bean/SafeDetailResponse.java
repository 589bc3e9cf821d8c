/*
 * Detail of one check record, with helpers that turn newStatus and level into label text and a hex
 * color string.
 */
package com.mirelia.yijiantong.bean;

import java.io.Serializable;
import java.util.List;

public class SafeDetailResponse implements Serializable{

    public String code;

    public String content;

    public long securityCheckId;

    public String employeeName;

    public int level;

    public long employeeId;

    public List<ResourceModel> resourceList;

    public long expirationDate;

    public int newStatus;

    public List<DutyModel> chargerList;

    public List<String> chargerNameList;

    public long saferMemberId;

    public long saferEmployeeId;

    public long securityCheckMemberRelationId;


    public String parentName;

    public String getStatusStr() {
        String result = "";

        // Status 1 means passed and -2 means expired; every other value, including 0, falls to the
        // not-passed label, and getStatusColor uses the same three-way split.
        switch (newStatus) {
            case 1:

                result = "已通过";

                break;

            case -2:

                result = "已过期";

                break;

            default:

                result = "未通过";

                break;

        }

        return result;
    }

    public String getLevelStr(int type) {
        String result = "";
        // The type argument, not a field, picks the wording: 1 uses the safety words and any other
        // value uses the quality words.
        if (type == 1) {
            switch (level) {
                case 3:

                    result = "较大安全事故";

                    break;

                case 2:

                    result = "轻微安全事故";

                    break;

                case 1:

                    result = "安全隐患";

                    break;

                // A level outside 1 to 3 leaves the result empty, unlike
                // SafeSendMsgBean.getLevelStr, which falls back to the hazard label.
                default:

                    break;
            }
        } else {
            switch (level) {
                case 3:

                    result = "较大质量事故";

                    break;

                case 2:

                    result = "轻微质量事故";

                    break;

                case 1:

                    result = "质量隐患";

                    break;

                default:

                    break;
            }
        }

        return result;
    }

    public String getStatusColor() {
        String color = "";

        // Returns a #RRGGBB string, one for each branch of getStatusStr.
        if (newStatus == 1) {
            color = "#59A6FD";
        } else if (newStatus == -2) {
            color = "#920783";
        } else {
            color = "#C7A416";
        }

        return color;
    }


}
