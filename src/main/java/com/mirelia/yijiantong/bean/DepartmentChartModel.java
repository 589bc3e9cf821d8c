/*
 * One node of an organisation chart, with a name, a type string, an id, a count and a nested list
 * of the same type.
 */
package com.mirelia.yijiantong.bean;

import android.text.TextUtils;

import java.util.List;

public class DepartmentChartModel {

    public String name;
    public String dataType;
    public long dataId;
    public int count;
    public List<DepartmentChartModel> sumList;

    /**
     *
     * 组织架构类型：1 集团；2 部门；3 成员；4 子公司
     */
    public long getDataType(){
        // TextUtils.equals tolerates a null dataType, so the comparisons never throw.
        if(TextUtils.equals(dataType,"COMPANY")){
            return 1L;
        }
        if(TextUtils.equals(dataType,"DEPARTMENT")){
            return 2L;
        }
        if(TextUtils.equals(dataType,"MEMBER")){
            return 3L;
        }
        if(TextUtils.equals(dataType,"SUBCOMPANY")){
            return 4L;
        }
        // Null or any unrecognised type string yields 0, which matches none of the four codes.
        return 0;
    }
}
