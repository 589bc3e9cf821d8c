/*
 * Behavior record detail. happendTime is a string and resourceUrls a raw array that is null until
 * set.
 */
package com.mirelia.yijiantong.bean;

/**
 * 行为记录详情数据
 */
public class BehaviorDetailResponse {

    public int recordType;
    public String workType;//工种
    public String content;//描述
    public int id;
    public String happendTime;
    public String personName;

    public String[] resourceUrls;//图片列表

}
