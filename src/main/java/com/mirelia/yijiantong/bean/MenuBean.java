/*
 * Serializable wrapper around the top-level list of menu entries.
 */
package com.mirelia.yijiantong.bean;

import java.io.Serializable;
import java.util.List;

public class MenuBean implements Serializable {

    public List<MenuItem> menu;
}
