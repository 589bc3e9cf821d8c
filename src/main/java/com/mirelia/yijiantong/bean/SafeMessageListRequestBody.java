/*
 * Paged list query; status is a boxed Integer, so it can stay null while every other field
 * defaults to 0.
 */
package com.mirelia.yijiantong.bean;

public class SafeMessageListRequestBody {

    public long securityPromiseId;

    public long createdEndTime;

    public long createdStartTime;

    public int page;

    public int pageSize;

    public long startTime;

    public long endTime;

    public Integer status;

    public int sort;

    public int timeSortType;

    public int moduleType;

}
