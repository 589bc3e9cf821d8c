/*
 * A count value alongside a list of notification beans.
 */
package com.mirelia.yijiantong.bean;

import java.io.Serializable;
import java.util.List;

public class NotificationResponse implements Serializable {
    public int count;
    public List<NotificationBean> list;
}
