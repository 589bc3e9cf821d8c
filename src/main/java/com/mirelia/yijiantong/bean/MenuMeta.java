/*
 * Display title and icon string for a menu entry.
 */
package com.mirelia.yijiantong.bean;

import java.io.Serializable;

public class MenuMeta implements Serializable {
    public String title;
    public String icon;
}
