/*
 * Serializable paging request of employeeId, page and pageSize, all of which default to 0 when
 * unset.
 */
package com.mirelia.yijiantong.bean;

import java.io.Serializable;

public class CommonContactRequest implements Serializable {

    /**
     * 员工ID
     */
    public long employeeId;
    /**
     * 页码
     */
    public int page;
    /**
     * 页尺量
     */
    public int pageSize;

}
