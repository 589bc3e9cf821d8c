/*
 * Receives a ReplyGroupModel for a group and, separately, a single reply passed as Object.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.bean.ReplyGroupModel;

public interface ReplyGroupView extends BaseView {

    void showReplyGroup(ReplyGroupModel group);

    void showReply(Object reply);
}
