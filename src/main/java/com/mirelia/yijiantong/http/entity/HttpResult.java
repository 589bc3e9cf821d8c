/*
 * Generic wrapper for a server answer, where T is the payload type; for example,
 * HttpResult<LoginBean> is the login answer.
 */
package com.mirelia.yijiantong.http.entity;

/**
 * The server's envelope around every answer: success flag, code, message and the data itself.
 */
public class HttpResult<T> {
    private boolean success;
    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * msg is the only field with a setter, so callers can replace the message text while success,
     * code and data stay unchanged.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }
}
