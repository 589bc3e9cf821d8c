/*
 * Patrol item that can pass between Android components as a Parcelable and that maps its status
 * code to a receive label and a hex colour. CREATOR calls the Parcel constructor, which rebuilds
 * an instance by reading the fields in exactly the order writeToParcel writes them. The nested
 * check class, check item and inspection point objects go through the parcel as Parcelables, and
 * resources goes through it as a list.
 */
package com.mirelia.yijiantong.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PatrolDetailResponseItem implements Parcelable {

    public int patrolItemId;
    public InspectTypeItem checkClassEntity;
    public InspectTypeItem checkItemEntity;
    public String checkContent;
    public String coverImageUrl;
    public String memberName;
    public String employeeName;
    public int memberId;
    public int status;
    public List<ResourceModel> resources = new ArrayList<>();
    public PatrolPointItem inspectPoint;

    /**
     * Read order is patrolItemId, memberId, the three nested objects, the two strings, resources,
     * the two names, then status. It differs from declaration order and must stay identical to
     * writeToParcel, or every later field is read from the wrong position.
     */
    protected PatrolDetailResponseItem(Parcel in) {
        patrolItemId = in.readInt();
        memberId = in.readInt();
        checkClassEntity = in.readParcelable(InspectTypeItem.class.getClassLoader());
        checkItemEntity = in.readParcelable(InspectTypeItem.class.getClassLoader());
        inspectPoint = in.readParcelable(PatrolPointItem.class.getClassLoader());
        checkContent = in.readString();
        coverImageUrl = in.readString();
        // A fresh list is needed because readList adds the elements into the list it is given
        // instead of returning a new one.
        resources = new ArrayList<>();
        in.readList(resources, ResourceModel.class.getClassLoader());
        employeeName = in.readString();
        memberName = in.readString();
        status = in.readInt();
    }

    public static final Creator<PatrolDetailResponseItem> CREATOR = new Creator<PatrolDetailResponseItem>() {
        @Override
        public PatrolDetailResponseItem createFromParcel(Parcel in) {
            return new PatrolDetailResponseItem(in);
        }

        @Override
        public PatrolDetailResponseItem[] newArray(int size) {
            return new PatrolDetailResponseItem[size];
        }
    };

    /**
     * The no-argument constructor leaves resources as an empty list and every other field at its
     * default.
     */
    public PatrolDetailResponseItem() {
    }

    public String getReceiveStatusStr() {
        // Status 1, 2 and 3 have their own labels (rectified, replied, not replied); 0 and any
        // other value, such as 4, fall through to the not-rectified label.
        switch (status) {
            case 1:
                return String.valueOf("已整改");
            case 2:
                return String.valueOf("已回复");
            case 3:
                return String.valueOf("未回复");
        }
        return "未整改";
    }

    /**
     * Uses the same cases as getReceiveStatusStr, so the colour for an unlisted status, such as 0,
     * is the fallback #FF0000.
     */
    public String getReceiveStatusColor() {
        switch (status) {
            case 1:
                return "#00B050";
            case 2:
                return "#92D050";
            case 3:
                return "#FFC209";
        }
        return "#FF0000";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(patrolItemId);
        dest.writeInt(memberId);
        dest.writeParcelable(checkClassEntity, flags);
        dest.writeParcelable(checkItemEntity, flags);
        dest.writeParcelable(inspectPoint, flags);
        dest.writeString(checkContent);
        dest.writeString(coverImageUrl);
        dest.writeList(resources);
        dest.writeString(employeeName);
        dest.writeString(memberName);
        dest.writeInt(status);
    }
}
