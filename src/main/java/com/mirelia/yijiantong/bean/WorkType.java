/*
 * Plain data holder pairing a workType name with an int id and an int workNum.
 */
package com.mirelia.yijiantong.bean;

public class WorkType {

    public int id;
    public String workType;
    public int workNum;
}
