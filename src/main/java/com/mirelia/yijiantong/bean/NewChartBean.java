/*
 * Plain holder for one chart entry: a pie count breakdown plus name, job, promise, check and id
 * fields.
 */
package com.mirelia.yijiantong.bean;

public class NewChartBean {
    public int type;
    public int dataType;
    public PieChartCount pieCount;
    public String name;
    public String jobName;
    public int promise;
    public int check;
    public int dataId;
}
