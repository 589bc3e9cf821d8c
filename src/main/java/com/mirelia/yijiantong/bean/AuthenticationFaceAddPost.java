/*
 * Request body pairing an int id with one resourceId string.
 */
package com.mirelia.yijiantong.bean;

public class AuthenticationFaceAddPost {

    public int id;
    public String resourceId;

}
