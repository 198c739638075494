/*
 * Holds one points record parsed by Gson, all fields as text, and carries it through a Parcel.
 * Converting value or inputtime to numbers is left to whoever reads them, and the four strings are
 * written and read back in the same order.
 */
package com.lanletix.onlineteacher.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One points record: value is a signed integer in text, inputtime unix seconds in text, note the
 * reason.
 */
public class MyPoint implements Parcelable {
    String id;
    /**
     * Signed text such as "-20" or "+5", which a reader has to parse; anything that isn't numeric
     * fails at that point, not during JSON parsing.
     */
    String value;
    String inputtime;
    String note;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public String getInputtime() {
        return inputtime;
    }

    public String getNote() {
        return note;
    }

    public MyPoint() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor below reads the four strings back in this same order, and any null
     * string survives the round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.value);
        dest.writeString(this.inputtime);
        dest.writeString(this.note);
    }

    protected MyPoint(Parcel in) {
        this.id = in.readString();
        this.value = in.readString();
        this.inputtime = in.readString();
        this.note = in.readString();
    }

    public static final Parcelable.Creator<MyPoint> CREATOR = new Parcelable.Creator<MyPoint>() {
        @Override
        public MyPoint createFromParcel(Parcel source) {
            return new MyPoint(source);
        }

        @Override
        public MyPoint[] newArray(int size) {
            return new MyPoint[size];
        }
    };
}
