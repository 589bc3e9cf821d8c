/*
 * Receiver entry whose status drives the display: only status 2 gives the received label and
 * "#00B050", and any other value gives the not-received label and "#FF0000".
 */
package com.mirelia.yijiantong.bean;

import java.io.Serializable;

/**
 * 交底书接收人数据
 */
public class ConfideReceiverModel implements Serializable {

    public long memberId;
    public String memberName;
    public String jobName;
    public long employeeId;
    public long confirmTime;
    public int status;

    public String getStatusStr() {
        return status==2?"已接收":"未接收";
    }

    public String getStatusColor() {
        return status==2?"#00B050":"#FF0000";
    }
}
