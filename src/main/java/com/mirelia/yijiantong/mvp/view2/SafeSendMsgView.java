/*
 * View contract whose single callback receives the response from a safe-send-message request.
 */
package com.mirelia.yijiantong.mvp.view2;

import com.mirelia.yijiantong.bean.SafeSendMsgResponse;
import com.mirelia.yijiantong.base.BaseView;

public interface SafeSendMsgView extends BaseView {
    void showSafeSendMsg(SafeSendMsgResponse response);
}
