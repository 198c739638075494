/*
 * Wraps the invitation list that sits inside the reply's "return" object, so Gson reads it through
 * the recommendInfos key. In a Parcel the list is stored as a typed list, which the constructor
 * rebuilds through RecommendInfo.CREATOR.
 */
package com.lanletix.onlineteacher.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The object under "return" of the invitation reply; its list is under the JSON key
 * "recommendInfos".
 */
public class RecommendList implements Parcelable {
    List<RecommendInfo> recommendInfos;

    public List<RecommendInfo> getRecommendInfos() {
        return recommendInfos;
    }

    public RecommendList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores a count and then each item without its class name, so reading
        // needs the matching CREATOR; a null list is written as -1 and read back as null.
        dest.writeTypedList(this.recommendInfos);
    }

    protected RecommendList(Parcel in) {
        // createTypedArrayList returns an ArrayList, so a list parsed by Gson may come back as a
        // different List type holding the same items.
        this.recommendInfos = in.createTypedArrayList(RecommendInfo.CREATOR);
    }

    public static final Parcelable.Creator<RecommendList> CREATOR = new Parcelable.Creator<RecommendList>() {
        @Override
        public RecommendList createFromParcel(Parcel source) {
            return new RecommendList(source);
        }

        @Override
        public RecommendList[] newArray(int size) {
            return new RecommendList[size];
        }
    };
}
