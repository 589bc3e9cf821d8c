/*
 * Holds one friend or contact row for a list: identity and display fields, a status number, an
 * icon value and a top flag, plus the index data inherited from IndexEntity.
 */
package com.mirelia.yijiantong.bean;

import com.mirelia.yijiantong.widget.indexbar.bean.IndexEntity;

/**
 * One friend or phone-book contact, with the pinyin index tag the side bar groups it under.
 * status: 0 invite, 1 add, 2 already added.
 */
public class FriendsBean extends IndexEntity {
    /**
     * Through this class's own methods, id, remark and icon can only be read, and top can only be
     * set.
     */
    private long id;
    private String name;
    private String phone;
    private String avatar;
    private String remark;
    private int status;
    private int icon;
    private boolean top;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The status value is stored as given, with no range check here.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getIcon() {
        return icon;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
