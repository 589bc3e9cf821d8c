package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.bean.InspectReplyModel;

import java.util.List;

/**
 * View contract for reply lists, with separate can-reply and can-pass callbacks.
 */
public interface InspectReplyView extends BaseView {

    void showReplies(List<InspectReplyModel> replies);

    void showResult(Object content);

    /**
     * Takes a boxed Boolean, so an implementer must allow for null.
     */
    void showCanReply(Boolean content);

    void showCanPass(Boolean content);
}
