/*
 * Turns a request failure into a user-facing message: timeouts, connection failures and JSON parse
 * errors get fixed texts, retrofit HttpExceptions get the network-error text with the status code
 * appended (404 gives "网络出错 404"), and any other throwable gets the plain network-error text.
 */
package com.mirelia.yijiantong.http;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.util.concurrent.TimeoutException;

import retrofit2.adapter.rxjava.HttpException;

public class ErrorMessageHelper {
    public static String getErrorMessage(Throwable throwable, String defaultMessage) {
        if (throwable instanceof TimeoutException) return "请求超时";

        if (throwable instanceof ConnectException) return "连接服务器错误";

        if (throwable instanceof JsonParseException) return "数据异常";

        if (throwable instanceof HttpException) {
            return "网络出错 " + ((HttpException) throwable).code();
        }

        // ApiException is the only case that uses defaultMessage, and only when its own message is
        // null or empty.
        if (throwable instanceof ApiException) {
            String message = throwable.getMessage();
            if (message != null && message.length() > 0) {
                return message;
            }
            return defaultMessage;
        }

        return "网络出错";
    }
}
