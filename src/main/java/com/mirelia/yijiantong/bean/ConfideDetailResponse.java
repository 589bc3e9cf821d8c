/*
 * Serializable detail response that uses ConfideReceiverModel both for the single issuer and for
 * each receiver, with the creation time kept as a string.
 */
package com.mirelia.yijiantong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 发文详情
 */
public class ConfideDetailResponse implements Serializable {

    /**
     * 交底书编号
     */
    public String code;
    /**
     * 标题
     */
    public String title;
    /**
     * 交底详情
     */
    public List<ConfideReceiverModel> receivers;
    public ConfideReceiverModel issuer;
    /**
     * 交底时间
     */
    public String createdTime;
    public PromiseDetailModel securityPromiseDetail;
}
