/*
 * Request body carrying front and back resource ids and a leader value.
 */
package com.mirelia.yijiantong.bean;

public class AuthenticationIdentityAddPost {

    public String backResourceId;
    public String frontResourceId;
    public int leader;

}
