/*
 * Holds a list of inspection summary rows in items, null until assigned.
 */
package com.mirelia.yijiantong.bean;

import java.util.List;

public class InspectListResponse {

    public List<InspectItemBean> items;
}
