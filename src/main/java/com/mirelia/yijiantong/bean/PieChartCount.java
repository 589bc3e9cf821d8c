/*
 * Pie chart data: a list of count slices plus a total, where each PieCount slice turns its codes
 * into a label and a hex colour. Both methods test the branches in the same order. countType 2
 * comes first and is split by level, then type 1 is split by status, and everything else uses a
 * reply and rectify status scale.
 */
package com.mirelia.yijiantong.bean;

import java.util.List;

public class PieChartCount {


    /**
     * type : 1
     * status : 0
     * count : 1
     */

    public static class PieCount {
        public int countType;//KB看板返回 1-安全隐患，2-事故
        public int level;///KB看板返回 2-轻微安全事故，3-较大安全事故，
        public int type;
        public int status;
        public int count;

        public String getStatusStr(int class_type) {
            // countType 2 wins over type, so a slice with countType 2 and type 1 is labelled by
            // level. class_type 1 picks the safety wording and any other value the quality
            // wording; for example, level 3 with class_type 2 gives the major quality accident
            // label.
            if (countType == 2) {
                switch (level) {
                    case 2:
                        return String.valueOf(class_type == 1 ? "轻微安全事故" : "轻微质量事故");
                    case 3:
                        return String.valueOf(class_type == 1 ? "较大安全事故" : "较大质量事故");
                    default:
                        return String.valueOf(class_type == 1 ? "安全隐患" : "质量隐患");
                }
            } else if (type == 1) {
                switch (status) {
                    case -2:
                        return String.valueOf("已过期");
                    case 1:
                        return String.valueOf("已通过");
                    default:
                        return String.valueOf("未通过");
                }
            } else {
                // On this scale, 0, 1 and any code other than 2, 3 or 4 read as rectified.
                switch (status) {
                    case 2:
                        return String.valueOf("已回复");
                    case 3:
                        return String.valueOf("未回复");
                    case 4:
                        return String.valueOf("未整改");
                }
                return "已整改";
            }
        }

        public String getStatusColor() {
            // The colour branches mirror getStatusStr, but class_type plays no part here, so
            // safety and quality slices of the same level share a colour.
            if (countType == 2) {
                switch (level) {
                    case 2:
                        return "#FFC209";
                    case 3:
                        return "#FF0303";
                    default:
                        return "#92D050";
                }
            } else if (type == 1) {
                switch (status) {
                    case -2:
                        return "#FF0303";
                    case 1:
                        return "#92D050";
                    default:
                        return "#FFC209";
                }
            } else {
                switch (status) {
                    case 2:
                        return "#92D050";
                    case 3:
                        return "#FFC209";
                    case 4:
                        return "#FF0303";
                }
                return "#00B050";
            }

        }
    }

    public List<PieCount> list;
    public int total;
}
