/*
 * Describes one duty schedule entry and maps its numeric status codes to display text and colours.
 * Its flags decide whether a countdown is shown, running or expired.
 */
package com.mirelia.yijiantong.bean;

import java.io.Serializable;

/**
 * 值班计划实体类
 *
 *
 */
public class DutyModel implements Serializable {

    public long id;
    public long employeeId;
    public String employeeName;
    public String avatar;
    public long memberId;
    public String memberName;
    public int newStatus;
    public long countDown;
    public int countDownStatus;

    /**
     * Codes 2, 4 and -2 have their own colours. Every other value, including 0, falls to the
     * yellow default, which pairs with the 未回复 text below.
     */
    public String getStatusColor(){
        switch (newStatus){
            case 2:
                return "#92D050";
            case 4:
                return "#00B050";
            case -2:
                return "#FF0000";
        }
        return "#FFC209";
    }

    public String getStatusStr(){
        switch (newStatus){
            case 2:
                return "已回复";
            case 4:
                return "已整改";
            case -2:
                return "未整改";
        }
        return "未回复";
    }

    /**
     * An entry is expired when the remaining countdown is negative or countDownStatus equals 2.
     * For example, countDown 30 with status 2 still counts as expired.
     */
    public boolean isExpired(){
        return countDown < 0 || countDownStatus == 2;
    }

    /**
     * True for every status below 4, so -2, 0 and 2 all show the countdown and only 4 or higher
     * hides it.
     */
    public boolean isShowCountDown(){
        return newStatus < 4;
    }

    /**
     * The countdown runs for countDownStatus 0 or any negative value; 1 and 2 stop it.
     */
    public boolean isRun(){
        return countDownStatus < 1;
    }
}
