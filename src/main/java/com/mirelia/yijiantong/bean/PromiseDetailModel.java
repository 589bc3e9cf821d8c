/*
 * Content text with its attached list of resources.
 */
package com.mirelia.yijiantong.bean;

import java.io.Serializable;
import java.util.List;

public class PromiseDetailModel implements Serializable {

    public String content;
    public List<ResourceModel> resources;
}
