/*
 * A serializable remark with a name and its content text.
 */
package com.mirelia.yijiantong.bean;

import java.io.Serializable;

public class EmployeeRemark implements  Serializable{

    public String name;
    public String content;
}
