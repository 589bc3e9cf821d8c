/*
 * Carries a person's name, id, identity number and sex between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order (string, int,
 * string, int), because a Parcel has no field names.
 */
package com.mirelia.yijiantong.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthenticationPersonInfo implements Parcelable {

    private String personName;//姓名
    private int id;//上传的身份证 id
    private String identity;//证件号
    private int sex;

    public AuthenticationPersonInfo() {

    }

    /**
     * Reads back in exactly writeToParcel's order; reordering either side shifts values into the
     * wrong fields.
     */
    protected AuthenticationPersonInfo(Parcel in) {
        personName = in.readString();
        id = in.readInt();
        identity = in.readString();
        sex = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(personName);
        dest.writeInt(id);
        dest.writeString(identity);
        dest.writeInt(sex);
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors or other special objects are written.
        return 0;
    }

    /**
     * Lets the Parcel system rebuild single instances and arrays of them.
     */
    public static final Creator<AuthenticationPersonInfo> CREATOR = new Creator<AuthenticationPersonInfo>() {
        @Override
        public AuthenticationPersonInfo createFromParcel(Parcel in) {
            return new AuthenticationPersonInfo(in);
        }

        @Override
        public AuthenticationPersonInfo[] newArray(int size) {
            return new AuthenticationPersonInfo[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getIdentity() {
        return identity;
    }

    public String getPersonName() {
        return personName;
    }

    public int getSex() {
        return sex;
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

    public void setSex(int sex) {
        this.sex = sex;
    }
}
