/*
 * One menu entry with route, path, component, redirect and meta, plus a children list of the same
 * type so menus can nest to any depth.
 */
package com.mirelia.yijiantong.bean;

import java.io.Serializable;
import java.util.List;

public class MenuItem implements Serializable {

    public String component;
    public String redirect;
    public String path;
    public String name;
    public MenuMeta meta;
    public String route;
    public List<MenuItem> children;
}
