/*
 * A serializable key/value property pair with a boolean group flag.
 */
package com.mirelia.yijiantong.bean;

import java.io.Serializable;

public class CustomData implements Serializable {
    public boolean group;
    public String propertyKey;
    public String propertyVal;
}
