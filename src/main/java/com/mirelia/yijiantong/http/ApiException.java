/*
 * Unchecked exception wrapping a failed HttpResult, with the result's msg as its message, or an
 * empty string when msg is null or empty.
 */
package com.mirelia.yijiantong.http;

import com.mirelia.yijiantong.http.entity.HttpResult;

public class ApiException extends RuntimeException {
    public HttpResult result;

    public ApiException(HttpResult result) {
        this(extractMessage(result));
        this.result = result;
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    private static String extractMessage(HttpResult result) {
        String msg = result.getMsg();
        if (msg != null && msg.length() != 0) {
            return msg;
        }
        return "";
    }

    /**
     * Reads the stored result, so only instances built from an HttpResult can answer this.
     */
    public int getCode() {
        return result.getCode();
    }
}
