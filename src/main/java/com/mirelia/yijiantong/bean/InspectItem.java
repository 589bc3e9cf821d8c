/*
 * One check item on a new hazard sheet, with the chosen class, item, inspection point, member,
 * content, uploaded resource ids and picked media files. It travels between Android components as
 * a Parcelable. The Parcel constructor and writeToParcel must therefore list the same fields in
 * the same order, using matching read and write calls.
 */
package com.mirelia.yijiantong.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.List;

/**
 * 新建隐患单，检查项
 *
 */
public class InspectItem implements Parcelable{

    public String checkClass;
    public String checkClassCode;
    public int checkClassId;
    public String checkContent;
    public String checkItem;
    public String checkItemCode;
    public int checkItemId;
    public int inspectPointId;
    public String inspectPointName;
    public int memberId;
    public String memberName;
    /**
     * Media files picked from the album, kept separate from resourceIdList, which holds string
     * ids.
     */
    public ArrayList<AlbumFile> mediaList = new ArrayList<>();
    public List<String> resourceIdList = new ArrayList<>();

    public InspectItem() {
    }

    protected InspectItem(Parcel in) {
        checkClass = in.readString();
        checkClassCode = in.readString();
        checkClassId = in.readInt();
        checkContent = in.readString();
        checkItem = in.readString();
        checkItemCode = in.readString();
        checkItemId = in.readInt();
        inspectPointId = in.readInt();
        inspectPointName = in.readString();
        memberId = in.readInt();
        // createStringArrayList pairs with writeStringList and returns a new list that replaces
        // the initial empty one. A null list written out comes back as null.
        resourceIdList = in.createStringArrayList();
        memberName = in.readString();
        // mediaList is written with writeTypedList, so it has to be read back with
        // AlbumFile.CREATOR.
        mediaList = in.createTypedArrayList(AlbumFile.CREATOR);
    }

    /**
     * Android finds this field by name, and InspectPostBody reads its items list through it.
     */
    public static final Creator<InspectItem> CREATOR = new Creator<InspectItem>() {
        @Override
        public InspectItem createFromParcel(Parcel in) {
            return new InspectItem(in);
        }

        @Override
        public InspectItem[] newArray(int size) {
            return new InspectItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(checkClass);
        parcel.writeString(checkClassCode);
        parcel.writeInt(checkClassId);
        parcel.writeString(checkContent);
        parcel.writeString(checkItem);
        parcel.writeString(checkItemCode);
        parcel.writeInt(checkItemId);
        parcel.writeInt(inspectPointId);
        parcel.writeString(inspectPointName);
        parcel.writeInt(memberId);
        parcel.writeStringList(resourceIdList);
        parcel.writeString(memberName);
        // This field is written last, so any new field has to take the same position on both the
        // write side and the read side.
        parcel.writeTypedList(mediaList);
    }
}
