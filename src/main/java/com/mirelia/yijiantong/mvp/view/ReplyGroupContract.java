/*
 * Two calls: load replies for a department id, and post an already built request body.
 */
package com.mirelia.yijiantong.mvp.view;

import okhttp3.RequestBody;

/**
 * Presenter actions of a check's replies.
 */
public interface ReplyGroupContract {
    void loadReplyGroup(long departmentId);

    void submitReply(RequestBody requestBody);
}
