/*
 * Getui push service subclass that adds nothing to PushService.
 */
package com.mirelia.yijiantong.ui.service;

import com.igexin.sdk.PushService;

public class AppPushService extends PushService {

}
