/*
 * Receives a SafeSendMsgResponse result; this is the one callback it adds to BaseView.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.bean.SafeSendMsgResponse;

public interface SafeSendMsgView extends BaseView {

    void onSafeSendMsgResult(SafeSendMsgResponse response);
}
