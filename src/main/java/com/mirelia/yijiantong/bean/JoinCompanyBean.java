/*
 * Serializable company entry with id, logo, name, nameEn and an isApply flag.
 */
package com.mirelia.yijiantong.bean;

import java.io.Serializable;

/**
 * 登录返回的集团列表实体类
 *
 */
public class JoinCompanyBean implements Serializable {

    public long id;
    public String logo;
    public String nameEn;
    public String name;
    public boolean isApply;

}
