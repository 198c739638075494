/*
 * Maps the order reply item, whose payment info sits under the JSON key "oderinfo", and carries it
 * through a Parcel as a nested MyPayInfo.
 */
package com.lanletix.onlineteacher.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Order reply item: the order's payment info under the JSON key "oderinfo".
 */
public class Pay implements Parcelable {
    MyPayInfo oderinfo;

    public MyPayInfo getOderinfo() {
        return oderinfo;
    }

    public Pay() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null oderinfo is written as a null marker and comes back as null.
        dest.writeParcelable(this.oderinfo, flags);
    }

    protected Pay(Parcel in) {
        // MyPayInfo's class loader lets readParcelable locate the class named in the Parcel.
        this.oderinfo = in.readParcelable(MyPayInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<Pay> CREATOR = new Parcelable.Creator<Pay>() {
        @Override
        public Pay createFromParcel(Parcel source) {
            return new Pay(source);
        }

        @Override
        public Pay[] newArray(int size) {
            return new Pay[size];
        }
    };
}
