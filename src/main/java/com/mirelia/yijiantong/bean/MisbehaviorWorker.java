/*
 * A worker listed for behaviour records, with name, work type, work number and identity fields.
 */
package com.mirelia.yijiantong.bean;

public class MisbehaviorWorker {

    public String workType;
    public int workTypeId;
    public int id;
    public String personName;
    public int workNum;
    public String identity;
    //本地状态作标记
    public boolean checked = false;
}
