/*
 * Serializable request body for adding a contact, linking the sender's employeeId to the target
 * contactId.
 */
package com.mirelia.yijiantong.bean;

import java.io.Serializable;

public class AddContactRequest implements Serializable {

    /**
     * 方式
     */
    public String contact;
    /**
     * 人
     */
    public long contactId;
    /**
     * 自己
     */
    public long employeeId;
    /**
     * 人姓名
     */
    public String realname;
    /**
     * 申请消息
     */
    public String remark;

}
