/*
 * Request body for creating a hazard sheet, with its level code, number, check items,
 * rectification date, remark, countdown and member ids. It is Parcelable, so the Parcel
 * constructor mirrors writeToParcel field by field and rebuilds each nested InspectItem through
 * its CREATOR.
 */
package com.mirelia.yijiantong.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 新建隐患单 POST封装类
 *
 */
public class InspectPostBody implements Parcelable{

    public int checkNumType;
    public String checkNumber;
    public List<InspectItem> items = new ArrayList<>();
    public String rectifyDate;
    public String remark;
    public long countDown;//距离截止时间
    public List<Integer> memberIdList = new ArrayList<>();

    public InspectPostBody() {
    }

    protected InspectPostBody(Parcel in) {
        checkNumType = in.readInt();
        checkNumber = in.readString();
        // Reading with InspectItem.CREATOR matches writeTypedList, and the result replaces the
        // empty list set by the field initialiser.
        items = in.createTypedArrayList(InspectItem.CREATOR);
        memberIdList = new ArrayList<>();
        // readList fills the list it is given, so the list is created first. The ids come back as
        // the boxed Integer values that writeList stored.
        in.readList(memberIdList,Integer.class.getClassLoader());
        rectifyDate = in.readString();
        remark = in.readString();
        countDown = in.readLong();
    }

    public static final Creator<InspectPostBody> CREATOR = new Creator<InspectPostBody>() {
        @Override
        public InspectPostBody createFromParcel(Parcel in) {
            return new InspectPostBody(in);
        }

        @Override
        public InspectPostBody[] newArray(int size) {
            return new InspectPostBody[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(checkNumType);
        parcel.writeString(checkNumber);
        parcel.writeTypedList(items);
        parcel.writeList(memberIdList);
        parcel.writeString(rectifyDate);
        parcel.writeString(remark);
        parcel.writeLong(countDown);
    }
}
