/*
 * Holds a member name and an employee name, as used in the inspection checker and charger lists.
 */
package com.mirelia.yijiantong.bean;

public class MemberModel {

    public String memberName;
    public String employeeName;
}
