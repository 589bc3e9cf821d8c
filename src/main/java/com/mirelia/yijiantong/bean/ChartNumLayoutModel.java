/*
 * Public count and title pair; count defaults to 0 when unset.
 */
package com.mirelia.yijiantong.bean;

public class ChartNumLayoutModel {
    public int count;
    public String title;
}
