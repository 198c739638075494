/*
 * Holds one course of a teacher's course list, name and price as text, parsed by Gson and carried
 * through a Parcel with name written before price.
 */
package com.lanletix.onlineteacher.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One course of a teacher's "kechengliebiao" list: course name and price.
 */
public class TeachersClassList implements Parcelable {
    String name;
    /**
     * Text, not a number, so a missing key leaves null and display needs no formatting step.
     */
    String price;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public TeachersClassList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads name then price, matching this order.
        dest.writeString(this.name);
        dest.writeString(this.price);
    }

    protected TeachersClassList(Parcel in) {
        this.name = in.readString();
        this.price = in.readString();
    }

    public static final Parcelable.Creator<TeachersClassList> CREATOR = new Parcelable.Creator<TeachersClassList>() {
        @Override
        public TeachersClassList createFromParcel(Parcel source) {
            return new TeachersClassList(source);
        }

        @Override
        public TeachersClassList[] newArray(int size) {
            return new TeachersClassList[size];
        }
    };
}
