/*
 * Holds the data for one row of a list adapter that mixes contact rows and member rows under
 * different view types. It also converts stored profile, department and sub-company entities into
 * the ProfileModel and DepartmentModel objects those rows carry. The converters read only their
 * argument and never touch this instance's fields, so callers have to assign the results to
 * department, contact or member themselves.
 */
package com.mirelia.yijiantong.bean;

import com.mirelia.yijiantong.dbentity.DepartmentEntity;
import com.mirelia.yijiantong.dbentity.ProfileEntity;
import com.mirelia.yijiantong.dbentity.SubCompanyEntity;

import java.io.Serializable;

/**
 * 一个兼容两种实体类集合，并拥有两种viewType的adapter中，界面布局数据的封装
 *
 */
public class ContactLayoutModel implements Serializable {

    public CompanyBean company;
    public boolean isSelf;

    //联系人部分
    public DepartmentModel department;
    public ProfileModel contact;

    //成员部分
    public ProfileModel member;

    //公共部分
    public int viewType;
    public boolean checked;
    public boolean last;//是否是最后一人
    public int count;

    /**
     * Copies the stored profile field by field into a fresh ProfileModel. A null entity throws
     * NullPointerException at the first getter call.
     */
    public ProfileModel getMemberModelFromDB(ProfileEntity entity){
        ProfileModel model = new ProfileModel();
        model.setAvatar(entity.getAvatar());
        model.setRealname(entity.getRealname());
        model.setName(entity.getName());
        model.setJobName(entity.getJobName());
        model.setPhone(entity.getPhone());
        model.setRemark(entity.getRemark());
        model.setAvatarIcon(entity.getAvatarIcon());
        model.setEmployeeId(entity.getEmployeeId());
        model.setCompanyId(entity.getCompanyId());
        // The model's uid is filled from the entity's pid, not from a uid field.
        model.setUid(entity.getPid());
        model.setDepartmentId(entity.getDepartmentId());
        return model;
    }

    /**
     * Builds a department model and leaves isSub at its default false, which is what tells a plain
     * department apart from a sub-company.
     */
    public DepartmentModel getModelFromDB(DepartmentEntity entity){
        DepartmentModel model = new DepartmentModel();
        model.setCompanyId(entity.getCompanyId());
        model.setId(entity.getId());
        model.setName(entity.getName());
        model.setEmployeeCount(entity.getEmployeeCount());
        return model;
    }

    /**
     * 子公司当成部门去处理
     */
    public DepartmentModel getModelFromDB(SubCompanyEntity entity){
        DepartmentModel model = new DepartmentModel();
        model.setCompanyId(entity.getCompanyId());
        model.setId(entity.getId());
        // This flag is the only difference from the department overload, so one list can hold both
        // kinds of entry.
        model.setSub(true);
        model.setName(entity.getName());
        model.setEmployeeCount(entity.getEmployeeCount());
        return model;
    }
}
