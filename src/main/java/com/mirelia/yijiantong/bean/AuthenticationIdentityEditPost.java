/*
 * Like the add request, but it carries a record id instead of leader.
 */
package com.mirelia.yijiantong.bean;

public class AuthenticationIdentityEditPost {

    public String backResourceId;
    public String frontResourceId;
    public int id;

}
