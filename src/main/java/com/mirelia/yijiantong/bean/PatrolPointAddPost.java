/*
 * Building, floor and site of a new inspection point, made Parcelable so it can pass between
 * Android components. writeToParcel and the Parcel constructor must keep the same string, int,
 * string order.
 */
package com.mirelia.yijiantong.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PatrolPointAddPost implements Parcelable {


    public String building;
    public int floor;
    public String site;

    /**
     * Reads building, floor and site in exactly the order writeToParcel writes them; reordering
     * either side swaps the two strings.
     */
    protected PatrolPointAddPost(Parcel in) {
        building = in.readString();
        floor = in.readInt();
        site = in.readString();
    }

    public static final Creator<PatrolPointAddPost> CREATOR = new Creator<PatrolPointAddPost>() {
        @Override
        public PatrolPointAddPost createFromParcel(Parcel in) {
            return new PatrolPointAddPost(in);
        }

        @Override
        public PatrolPointAddPost[] newArray(int size) {
            return new PatrolPointAddPost[size];
        }
    };

    public PatrolPointAddPost() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(building);
        dest.writeInt(floor);
        dest.writeString(site);
    }
}
