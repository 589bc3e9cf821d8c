/*
 * Holds two lists of strings, friendList and sysList, both null until assigned.
 */
package com.mirelia.yijiantong.bean;

import java.util.List;

public class FriendsResponse {
    public List<String> friendList;
    public List<String> sysList;
}
