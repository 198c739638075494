/*
 * Holds a list of MyPoint items and carries it through an Android Parcel with writeList and
 * readList, which tag each element with its type instead of using a typed creator.
 */
package com.lanletix.onlineteacher.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MyPointsList implements Parcelable {
    List<MyPoint> list;

    public List<MyPoint> getList() {
        return list;
    }

    public void setList(List<MyPoint> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList stores each element through Parcel's generic value writer, so every element
        // must be a type that writer supports.
        dest.writeList(this.list);
    }

    public MyPointsList() {
    }

    protected MyPointsList(Parcel in) {
        // readList appends into an existing list, so a fresh ArrayList is made first; a null list
        // that was written comes back as this empty list, not as null.
        this.list = new ArrayList<MyPoint>();
        in.readList(this.list, MyPoint.class.getClassLoader());
    }

    public static final Parcelable.Creator<MyPointsList> CREATOR = new Parcelable.Creator<MyPointsList>() {
        @Override
        public MyPointsList createFromParcel(Parcel source) {
            return new MyPointsList(source);
        }

        @Override
        public MyPointsList[] newArray(int size) {
            return new MyPointsList[size];
        }
    };
}
