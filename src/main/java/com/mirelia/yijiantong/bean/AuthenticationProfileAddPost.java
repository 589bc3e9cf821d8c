/*
 * Carries one real-name profile as plain fields that callers set before sending and read back for
 * display. It flattens those fields into a Parcel and rebuilds them from one.
 */
package com.mirelia.yijiantong.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Request body of a real-name profile (id, name, phone, identity number, work type); Parcelable, so
 * the edit screen can receive it in an Intent.
 */
public class AuthenticationProfileAddPost implements Parcelable {

    private int id;
    private String name;
    private String phone;
    private String identity;
    private int workTypeId;

    public AuthenticationProfileAddPost() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: id, name, phone, identity,
     * workTypeId. Adding, removing or reordering a field must change both methods, or values shift
     * into the wrong fields.
     */
    protected AuthenticationProfileAddPost(Parcel in) {
        id = in.readInt();
        name = in.readString();
        phone = in.readString();
        identity = in.readString();
        workTypeId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // writeString accepts null, so unset text fields come back as null after the round trip.
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(identity);
        dest.writeInt(workTypeId);
    }

    @Override
    public int describeContents() {
        // 0 means none of the written values is a file descriptor.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR to rebuild the object when it is read from an
     * Intent or Bundle; newArray serves typed arrays.
     */
    public static final Creator<AuthenticationProfileAddPost> CREATOR = new Creator<AuthenticationProfileAddPost>() {
        @Override
        public AuthenticationProfileAddPost createFromParcel(Parcel in) {
            return new AuthenticationProfileAddPost(in);
        }

        @Override
        public AuthenticationProfileAddPost[] newArray(int size) {
            return new AuthenticationProfileAddPost[size];
        }
    };

    public String getIdentity() {
        return identity;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getWorkTypeId() {
        return workTypeId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setWorkTypeId(int workTypeId) {
        this.workTypeId = workTypeId;
    }
}
