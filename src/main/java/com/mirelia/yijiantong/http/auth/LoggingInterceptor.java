/*
 * Logs each request body shorter than 100000 characters, then passes the request on and rebuilds
 * the response around a copy of its body. Any exception from the chain is logged and rethrown
 * unchanged.
 */
package com.mirelia.yijiantong.http.auth;

import com.orhanobut.logger.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * okhttp拦截器功能，可以用来增加调试log
 */

public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        okhttp3.Request request = chain.request();

        String url = request.url().toString();
        long t1 = System.nanoTime();

        String content = "";
        // Writing the body into a buffer copies it for logging; a request without a body logs an
        // empty string.
        if (request.body() != null) {
            okio.Buffer buffer = new okio.Buffer();
            request.body().writeTo(buffer);
            content = buffer.readUtf8();
        }

        if (content.length() < 100000) {
            Logger.d(content);
        }

        try {
            Response response = chain.proceed(request);
            MediaType mediaType = response.body().contentType();
            // string() reads and closes the body, which can be consumed only once. A new body with
            // the same media type is therefore built from the text, so downstream converters can
            // still read it.
            String responseString = response.body().string();

            long t2 = System.nanoTime();

            okhttp3.ResponseBody newResponseBody = ResponseBody.create(mediaType, responseString);
            return response.newBuilder().body(newResponseBody).build();

        } catch (Exception e) {
            Logger.d(e);
            throw e;
        }
    }
}
