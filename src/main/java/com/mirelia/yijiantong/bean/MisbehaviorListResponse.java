/*
 * Holds the list of behaviour record summaries, null until assigned.
 */
package com.mirelia.yijiantong.bean;

import java.util.List;

public class MisbehaviorListResponse {

    public List<MisbehaviorListResponseItem> items;
}
