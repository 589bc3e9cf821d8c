/*
 * Serializable result holder with private fields behind plain getters and setters. success
 * defaults to false and the strings default to null, so a bean that was never filled in reports
 * isSuccess as false.
 */
package com.mirelia.yijiantong.bean;

import java.io.Serializable;

public class VertifyCodeBean implements Serializable {
    private String message;
    private String orderId;
    private String sid;
    private boolean success;

    public String getMessage() {
        return message;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSid() {
        return sid;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
