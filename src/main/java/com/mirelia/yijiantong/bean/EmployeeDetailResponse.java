/*
 * Serializable detail record for one employee. It holds personal fields, the primary department
 * and job, remarks, the units the employee belongs to and custom template properties.
 */
package com.mirelia.yijiantong.bean;

import com.mirelia.yijiantong.R;

import java.io.Serializable;
import java.util.List;

public class EmployeeDetailResponse implements Serializable {

    public int sex;
    public long companyId;
    public long uid;
    public long id;
    public String name;
    /**
     * These strings start empty, so an instance built through the constructor returns "" rather
     * than null for any of them left unset.
     */
    public String avatar = "";
    public String phone = "";
    public String email = "";
    public String address = "";
    public String landline = "";
    public String remark = "";

    public String primarydepartmentName;
    public String primaryJobName;
    public String subCompanyName;
    public String employeeRemark;
    public String employeeRemarkContent;

    public List<Member> memberList;
    public List<CustomData> userInfoTplDetailList;

    /**
     * Sex 1 picks the male icon; any other value, including 0, picks the female icon.
     */
    public int getSexRes(){
        return sex == 1 ? R.mipmap.ic_sex_male : R.mipmap.ic_sex_female;
    }

    /**
     * Member is a non-static inner class, so each instance holds a reference to its enclosing
     * response, and Java serialization writes that response along with it.
     */
    public class Member implements Serializable {

        public long memberId;
        public long parentNodeId;
        public long companyId;
        public long parentId;
        public String parentName;
        public String parentType;
        public String jobName;
    }
}
