/*
 * Wraps one Pay object that Gson reads from the JSON key "return", and lets the wrapper be written
 * to an Android Parcel. writeToParcel and the Parcel constructor handle the single field
 * symmetrically: it is written as a Parcelable and read back with Pay's class loader.
 */
package com.lanletix.onlineteacher.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MyPayInfoReturn implements Parcelable {
    @SerializedName("return")
    Pay pay;

    public Pay getPay() {
        return pay;
    }

    public void setPay(Pay pay) {
        this.pay = pay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the data, so a null pay is written as null
        // and reads back as null.
        dest.writeParcelable(this.pay, flags);
    }

    public MyPayInfoReturn() {
    }

    protected MyPayInfoReturn(Parcel in) {
        this.pay = in.readParcelable(Pay.class.getClassLoader());
    }

    /**
     * The Parcel framework finds this public static CREATOR by name to rebuild instances; newArray
     * only allocates slots, each null.
     */
    public static final Parcelable.Creator<MyPayInfoReturn> CREATOR = new Parcelable.Creator<MyPayInfoReturn>() {
        @Override
        public MyPayInfoReturn createFromParcel(Parcel source) {
            return new MyPayInfoReturn(source);
        }

        @Override
        public MyPayInfoReturn[] newArray(int size) {
            return new MyPayInfoReturn[size];
        }
    };
}
