/*
 * Plain address-book entry. employeeId is a boxed Long, so unlike dataId and id it can be null.
 */
package com.mirelia.yijiantong.bean;

/**
 * 通讯录
 */


public class AddressBookModel {

    public Long employeeId;
    public long dataId;
    public long id ;

    /**
     * 副标题
     */
    public String jobName;

    /**
     * 名称
     */
    public String name ;


    /**
     * 数字
     */
    public int count;
    /**
     * 头像
     */
    public String avatar;


    /**
     * 类型
     */
    public int dataType;

}
