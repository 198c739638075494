/*
 * Wraps one RecommendList that Gson reads from the JSON key "return", and makes the wrapper
 * Parcelable. Its single field is written with writeParcelable and read back with RecommendList's
 * class loader, which compiles only because RecommendList itself implements Parcelable.
 */
package com.lanletix.onlineteacher.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RecommendListReturn implements Parcelable {
    @SerializedName("return")
    RecommendList recommendList;

    public RecommendList getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(RecommendList recommendList) {
        this.recommendList = recommendList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name first, so a null recommendList is written as null
        // and restored as null.
        dest.writeParcelable(this.recommendList, flags);
    }

    public RecommendListReturn() {
    }

    protected RecommendListReturn(Parcel in) {
        this.recommendList = in.readParcelable(RecommendList.class.getClassLoader());
    }

    /**
     * Android looks up this public static CREATOR by name to rebuild instances and arrays;
     * newArray only allocates, leaving each slot null.
     */
    public static final Parcelable.Creator<RecommendListReturn> CREATOR = new Parcelable.Creator<RecommendListReturn>() {
        @Override
        public RecommendListReturn createFromParcel(Parcel source) {
            return new RecommendListReturn(source);
        }

        @Override
        public RecommendListReturn[] newArray(int size) {
            return new RecommendListReturn[size];
        }
    };
}
