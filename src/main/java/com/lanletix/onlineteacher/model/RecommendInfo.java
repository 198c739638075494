/*
 * Holds one invited user's record from the invitation reply and carries it through a Parcel. The
 * id and regtime strings go first, then the nested User written as a Parcelable; the constructor
 * reads them back in that order.
 */
package com.lanletix.onlineteacher.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user who registered with my invitation code: member is that user, regtime the registration
 * time as unix seconds in text.
 */
public class RecommendInfo implements Parcelable {
    String id;
    /**
     * Unix seconds kept as text; turning it into a date is left to the reader.
     */
    String regtime;
    User member;

    public String getId() {
        return id;
    }

    public String getRegtime() {
        return regtime;
    }

    public User getMember() {
        return member;
    }

    public RecommendInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.regtime);
        // A null member writes a null marker, so a record without a user object still round-trips.
        dest.writeParcelable(this.member, flags);
    }

    protected RecommendInfo(Parcel in) {
        this.id = in.readString();
        this.regtime = in.readString();
        // Passing User's class loader lets the app class named in the Parcel be loaded.
        this.member = in.readParcelable(User.class.getClassLoader());
    }

    public static final Parcelable.Creator<RecommendInfo> CREATOR = new Parcelable.Creator<RecommendInfo>() {
        @Override
        public RecommendInfo createFromParcel(Parcel source) {
            return new RecommendInfo(source);
        }

        @Override
        public RecommendInfo[] newArray(int size) {
            return new RecommendInfo[size];
        }
    };
}
