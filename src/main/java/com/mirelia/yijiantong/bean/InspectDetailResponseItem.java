/*
 * One item inside an inspection detail: its check class and item, inspection point, content, cover
 * image, resources and reply status. It implements Parcelable so it can be passed between Android
 * components. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them, because a Parcel stores no field names and any mismatch shifts every later value.
 */
package com.mirelia.yijiantong.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐患详情列表项
 *
 */
public class InspectDetailResponseItem implements Parcelable {

    public String checkItemCode;
    public int inspectItemId;
    public int memberId;
    public String checkItem;
    public String checkClass;
    public String checkClassCode;
    public InspectTypeItem checkClassEntity;
    public InspectTypeItem checkItemEntity;
    public PatrolPointItem inspectPoint;
    public String checkContent;
    public String coverImageUrl;
    public String employeeName;
    public String memberName;
    public int status;
    public List<ResourceModel> resources = new ArrayList<>();

    /**
     * No-argument constructor that leaves every field at its default, apart from the empty
     * resources list.
     */
    public InspectDetailResponseItem() {
    }
    //下级回复状态：1已整改；2已回复；3未回复
    public String getReceiveStatusStr(){
        switch (status){
            case 1:
                return "已整改";
            case 2:
                return "已回复";
            case 3:
                return "未回复";
        }
        // Statuses other than 1, 2 or 3 map to 未整改, which the colour method below shows in red.
        return "未整改";
    }

    public String getReceiveStatusColor(){
        switch (status){
            case 1:
                return "#00B050";
            case 2:
                return "#92D050";
            case 3:
                return "#FFC209";
        }
        return "#FF0000";
    }

    protected InspectDetailResponseItem(Parcel in) {
        checkItemCode = in.readString();
        inspectItemId = in.readInt();
        memberId = in.readInt();
        checkItem = in.readString();
        checkClass = in.readString();
        checkClassCode = in.readString();
        // Each nested Parcelable is read with its own class's loader so the framework can find its
        // CREATOR. A null written by writeParcelable comes back as null.
        checkClassEntity = in.readParcelable(InspectTypeItem.class.getClassLoader());
        checkItemEntity = in.readParcelable(InspectTypeItem.class.getClassLoader());
        inspectPoint = in.readParcelable(PatrolPointItem.class.getClassLoader());
        checkContent = in.readString();
        coverImageUrl = in.readString();
        // A fresh list is created because readList appends into the list it is given rather than
        // returning one.
        resources = new ArrayList<>();
        in.readList(resources,ResourceModel.class.getClassLoader());
        employeeName = in.readString();
        memberName = in.readString();
        status = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild items from a Parcel and to create
     * arrays of them.
     */
    public static final Creator<InspectDetailResponseItem> CREATOR = new Creator<InspectDetailResponseItem>() {
        @Override
        public InspectDetailResponseItem createFromParcel(Parcel in) {
            return new InspectDetailResponseItem(in);
        }

        @Override
        public InspectDetailResponseItem[] newArray(int size) {
            return new InspectDetailResponseItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(checkItemCode);
        parcel.writeInt(inspectItemId);
        parcel.writeInt(memberId);
        parcel.writeString(checkItem);
        parcel.writeString(checkClass);
        parcel.writeString(checkClassCode);
        parcel.writeParcelable(checkClassEntity,i);
        parcel.writeParcelable(checkItemEntity,i);
        parcel.writeParcelable(inspectPoint,i);
        parcel.writeString(checkContent);
        parcel.writeString(coverImageUrl);
        // writeList stores each element along with its type, which the readList call in the
        // constructor relies on.
        parcel.writeList(resources);
        parcel.writeString(employeeName);
        parcel.writeString(memberName);
        parcel.writeInt(status);
    }
}
