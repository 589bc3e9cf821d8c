/*
 * Mutable record of one worker, holding contact, identity and work type text plus three image
 * URLs, each behind a plain getter and setter.
 */
package com.mirelia.yijiantong.bean;

public class Worker {
    /**
     * id and workTypeId are ints that default to 0, so an unset id cannot be told apart from an id
     * of 0.
     */
    private int id;
    private String phone;
    private String personName;
    private String identity;
    private String workType;
    private String faceUrl;
    /**
     * frontUrl and backUrl, like faceUrl, are stored exactly as given; no setter checks or trims
     * its argument.
     */
    private String frontUrl;
    private String backUrl;
    /**
     * workTypeId is kept separate from the workType text, and no setter links the two, so updating
     * one leaves the other unchanged.
     */
    private int workTypeId;

    public String getBackUrl() {
        return backUrl;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getFrontUrl() {
        return frontUrl;
    }

    public int getId() {
        return id;
    }

    public String getIdentity() {
        return identity;
    }

    public String getPersonName() {
        return personName;
    }

    public String getPhone() {
        return phone;
    }

    public String getWorkType() {
        return workType;
    }

    public int getWorkTypeId() {
        return workTypeId;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setFrontUrl(String frontUrl) {
        this.frontUrl = frontUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public void setWorkTypeId(int workTypeId) {
        this.workTypeId = workTypeId;
    }
}
