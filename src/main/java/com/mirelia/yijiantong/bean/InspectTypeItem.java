/*
 * A check class or check item entry with id, timestamps, name, code and a parent id. It is
 * Parcelable so InspectDetailResponseItem can nest it. The Parcel constructor reads the six fields
 * in the same order writeToParcel writes them, and changing one side without the other corrupts
 * every field after the change.
 */
package com.mirelia.yijiantong.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 检查项-Tabs
 *
 */
public class InspectTypeItem implements Parcelable {

    public int id;
    public String createdTime;
    public String updatedTime;
    public String name;
    public String code;
    public int parentId;

    public InspectTypeItem() {
    }

    protected InspectTypeItem(Parcel in) {
        id = in.readInt();
        createdTime = in.readString();
        updatedTime = in.readString();
        name = in.readString();
        code = in.readString();
        parentId = in.readInt();
    }

    public static final Creator<InspectTypeItem> CREATOR = new Creator<InspectTypeItem>() {
        @Override
        public InspectTypeItem createFromParcel(Parcel in) {
            return new InspectTypeItem(in);
        }

        @Override
        public InspectTypeItem[] newArray(int size) {
            return new InspectTypeItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(createdTime);
        parcel.writeString(updatedTime);
        parcel.writeString(name);
        parcel.writeString(code);
        parcel.writeInt(parentId);
    }
}
