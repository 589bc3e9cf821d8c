package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.bean.InspectReplyModel;

import java.util.List;

/**
 * View contract for reply lists, with separate pass and fail result callbacks.
 */
public interface InspectReplyView extends BaseView {

    void showReplies(List<InspectReplyModel> replies);

    void showResult(Object content);

    /**
     * Takes a boxed Boolean, so an implementer must allow for null.
     */
    void showPassResult(Boolean content);

    void showFailResult(Boolean content);
}
