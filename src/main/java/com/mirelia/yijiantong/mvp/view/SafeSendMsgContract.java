/*
 * One presenter call sends a safety message built from a parameter map.
 */
package com.mirelia.yijiantong.mvp.view;

import java.util.Map;

/**
 * Presenter actions of the safety messages.
 */
public interface SafeSendMsgContract {
    void sendSafeMessage(Map<String, Object> params);
}
