package com.mirelia.yijiantong.bean;

import java.util.List;

/**
 * 图表
 */
public class ChartResponse {
    /**
     * 顶部全项文档
     */
    public ChartCount count;
    /**
     * 饼图数量
     */
    public PieChartCount pieCount;
    /**
     * 文档-包含+宫格信息
     */
    public List<NewChartBean> list;
}
