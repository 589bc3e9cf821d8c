/*
 * Backs one expandable group in a list: header and footer text, an expanded flag and the
 * ProfileModel children shown under the header.
 */
package com.mirelia.yijiantong.bean;

import java.util.ArrayList;

public class ExpandableGroupEntity {
    private String header, footer;
    private boolean isExpand;
    /**
     * Null until setChildren runs. getChildren hands back this same list, so changes made through
     * it change the group.
     */
    private ArrayList<ProfileModel> children;

    public ArrayList<ProfileModel> getChildren() {
        return children;
    }

    public String getFooter() {
        return footer;
    }

    public String getHeader() {
        return header;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setChildren(ArrayList<ProfileModel> children) {
        this.children = children;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
