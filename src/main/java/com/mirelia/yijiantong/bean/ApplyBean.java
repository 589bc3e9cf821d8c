/*
 * Plain public-field record of one application, with the user, company, remark, status and flags.
 */
package com.mirelia.yijiantong.bean;

public class ApplyBean {
    public String avatar;
    public long companyId;


    public int delflag;

    public long id;
    public boolean isMeSend;
    public String name;
    public String phone;
    public String remark;
    public int status;
    public long userId;

}
