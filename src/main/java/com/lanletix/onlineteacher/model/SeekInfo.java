/*
 * Holds a search result's course id and title. Gson fills it from the search reply, or the setters
 * build one for the local search history, and it is carried through a Parcel with id written
 * before title.
 */
package com.lanletix.onlineteacher.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A search result (course id and title), also used for the local search history.
 */
public class SeekInfo implements Parcelable {
    String id;
    String title;

    public String getId() {
        return id;
    }

    /**
     * The setters allow history entries to be built in the app without a server reply.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public SeekInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads id then title; swapping either side alone would exchange the two
        // values.
        dest.writeString(this.id);
        dest.writeString(this.title);
    }

    protected SeekInfo(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
    }

    public static final Parcelable.Creator<SeekInfo> CREATOR = new Parcelable.Creator<SeekInfo>() {
        @Override
        public SeekInfo createFromParcel(Parcel source) {
            return new SeekInfo(source);
        }

        @Override
        public SeekInfo[] newArray(int size) {
            return new SeekInfo[size];
        }
    };
}
