/*
 * Body for submitting a check record with its charger ids and resource ids.
 */
package com.mirelia.yijiantong.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SafeCheckPostBody implements Serializable {

    public String code;
    public long countDown;
    public String content;
    public int level;

    public long employeeId;
    public int moduleType;

    public List<String> chargerIdList = new ArrayList<>();
    public List<String> resourceIdList = new ArrayList<>();

    /**
     * mediaList and audioList hold ResourceModel objects alongside the string ids in
     * resourceIdList, and Gson does not read them from JSON when it honors Expose.
     */
    @Expose(deserialize = false)
    public List<ResourceModel> mediaList = new ArrayList<>();

    @Expose(deserialize = false)
    public List<ResourceModel> audioList = new ArrayList<>();
}
