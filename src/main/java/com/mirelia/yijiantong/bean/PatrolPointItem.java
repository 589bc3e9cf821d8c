/*
 * Inspection point location record, made Parcelable so it can pass between Android components.
 * CREATOR calls the Parcel constructor, which reads all nine fields back in the order
 * writeToParcel writes them.
 */
package com.mirelia.yijiantong.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PatrolPointItem implements Parcelable {

    /**
     * id : 2
     * createdTime : 2019-11-13 16:28:18
     * updatedTime : 2019-11-13 16:28:18
     * flag : 1
     * building : 1号楼
     * site : 1楼
     * floor : 1
     * memberId : 7
     * companyId : 9
     */

    public int id;
    public String createdTime;
    public String updatedTime;
    public int flag;
    public String site;
    public String building;
    public int floor;
    public int memberId;
    public int companyId;


    /**
     * The reading order must mirror writeToParcel exactly. A field added to only one of the two
     * methods shifts every later read, for example putting building into site.
     */
    protected PatrolPointItem(Parcel in) {
        id = in.readInt();
        createdTime = in.readString();
        updatedTime = in.readString();
        flag = in.readInt();
        site = in.readString();
        building = in.readString();
        floor = in.readInt();
        memberId = in.readInt();
        companyId = in.readInt();
    }

    /**
     * CREATOR is the static field that Android looks up by name to rebuild instances, and to size
     * arrays of them, when reading from a parcel.
     */
    public static final Creator<PatrolPointItem> CREATOR = new Creator<PatrolPointItem>() {
        @Override
        public PatrolPointItem createFromParcel(Parcel in) {
            return new PatrolPointItem(in);
        }

        @Override
        public PatrolPointItem[] newArray(int size) {
            return new PatrolPointItem[size];
        }
    };

    public PatrolPointItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(createdTime);
        dest.writeString(updatedTime);
        dest.writeInt(flag);
        dest.writeString(site);
        dest.writeString(building);
        dest.writeInt(floor);
        dest.writeInt(memberId);
        dest.writeInt(companyId);
    }
}
