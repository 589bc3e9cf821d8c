package com.mirelia.yijiantong.bean;

/**
 * 竖形图
 */
public class ChartCount {
    /**
     * 承诺没完成数量
     */
    public int promise;
    /**
     * 违约数量
     */
    public int check;
}
