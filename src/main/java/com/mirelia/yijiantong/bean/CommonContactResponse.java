/*
 * Serializable page of ProfileModel items; the inner, non-static Pageinator holds totalCount,
 * pageSize and page.
 */
package com.mirelia.yijiantong.bean;

import java.io.Serializable;
import java.util.List;

public class CommonContactResponse implements Serializable {

    public Pageinator paginator;
    public List<ProfileModel> items;

    public class Pageinator {

        public int totalCount;
        public int pageSize;
        public int page;
    }
}
