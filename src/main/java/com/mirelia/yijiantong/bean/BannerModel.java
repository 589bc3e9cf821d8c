/*
 * Banner entry with public fields; mark and ext are free strings not read here.
 */
package com.mirelia.yijiantong.bean;

public class BannerModel {


    public long id;
    public String mark;
    /**
     * 标题
     */
    public String title ;
    /**
     * 链接
     */
    public String linkUrl;
    /**
     * 图链
     */
    public String imgUrl;
    public String ext;

}
