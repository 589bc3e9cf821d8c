/*
 * App version record whose isForce() treats any positive isForceUpdate, such as 1, as forced.
 */
package com.mirelia.yijiantong.bean;

public class AppVersionModel {

    public long effectTime;
    public String url;
    public String content;
    public int isForceUpdate;
    public String buildVersion;


    public boolean isForce(){
        return isForceUpdate>0;
    }
}
