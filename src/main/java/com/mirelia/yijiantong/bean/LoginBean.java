/*
 * Holds the access token returned by login, which can be read and replaced through the getter and
 * setter.
 */
package com.mirelia.yijiantong.bean;

/**
 * The login answer; the session keeps it and reads its access token.
 */
public class LoginBean {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
