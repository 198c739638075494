/*
 * Holds the SeekInfo results that Gson reads from the JSON key "return" and carries them through
 * an Android Parcel. It uses writeTypedList with createTypedArrayList and SeekInfo.CREATOR, so no
 * class name is stored for each element, unlike the writeList approach in MyPointsList.
 */
package com.lanletix.onlineteacher.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SeekReturn implements Parcelable {
    @SerializedName("return")
    List<SeekInfo> seekInfos;

    public SeekReturn() {
    }

    public List<SeekInfo> getSeekInfos() {
        return seekInfos;
    }

    public void setSeekInfos(List<SeekInfo> seekInfos) {
        this.seekInfos = seekInfos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a length of -1, and createTypedArrayList returns null for that
        // length, so null survives the round trip.
        dest.writeTypedList(this.seekInfos);
    }

    protected SeekReturn(Parcel in) {
        this.seekInfos = in.createTypedArrayList(SeekInfo.CREATOR);
    }

    public static final Parcelable.Creator<SeekReturn> CREATOR = new Parcelable.Creator<SeekReturn>() {
        @Override
        public SeekReturn createFromParcel(Parcel source) {
            return new SeekReturn(source);
        }

        @Override
        public SeekReturn[] newArray(int size) {
            return new SeekReturn[size];
        }
    };
}
