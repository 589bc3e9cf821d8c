/*
 * Serializable set of ids and a search key; every id defaults to 0 and searchKey to null.
 */
package com.mirelia.yijiantong.bean;

import java.io.Serializable;

public class RequestBean implements Serializable {
    public long departmentId;
    public long subCompanyId;
    public long employeeId;

    public String searchKey;
    public long id;

    public long securityPromiseId;
}
