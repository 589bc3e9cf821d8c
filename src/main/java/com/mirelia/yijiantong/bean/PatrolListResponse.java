package com.mirelia.yijiantong.bean;

import java.util.List;

/**
 * Wrapper around a list of patrol list items.
 */
public class PatrolListResponse {

    public List<PatrolListResponseItem> items;
}
