/*
 * Request body whose constructor starts both id lists empty, so callers can add to them directly
 * without a null check.
 */
package com.mirelia.yijiantong.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送交底书数据
 */
public class ConfidePostBody {

    /**
     * 接受人
     */
    public List<String> receiverMemberIds;
    public List<String> resources;

    public String content;
    public String coverImg;
    public String title;

    public int moduleType;
    //失效时间
    public long expirationDate;

    public ConfidePostBody() {
        resources=new ArrayList<>();
        receiverMemberIds=new ArrayList<>();
    }
}
