/*
 * Width, height (as high) and a length in seconds for a resource.
 */
package com.mirelia.yijiantong.bean;

import java.io.Serializable;

public class ResourceProperty implements Serializable {
    public int width;

    public int high;

    public int timeSeconds;
}
