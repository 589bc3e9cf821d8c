/*
 * Receives one record as Object, a list of InspectReplyModel replies, and two boxed Boolean flags,
 * which may be null, for whether replying and passing are allowed.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.bean.InspectReplyModel;

import java.util.List;

public interface InspectRecordView extends BaseView {

    void showRecord(Object content);

    void showRecords(List<InspectReplyModel> content);

    void showCanReply(Boolean content);

    void showCanPass(Boolean content);
}
