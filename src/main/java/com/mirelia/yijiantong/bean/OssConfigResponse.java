/*
 * Holds the endpoint, bucket and key fields for an object-storage connection.
 */
package com.mirelia.yijiantong.bean;

public class OssConfigResponse {

    public String endPoint;
    public String accessKeyId;
    public String accessKeySecret;
    public String bucket;
}
