/*
 * Collects what a payment needs. Gson fills plid and price from the order reply, and the setters
 * then add project, body and uid, so the object is complete only after those three calls.
 * Parcelable support writes the five fields in a fixed order that the Parcel constructor reads
 * back the same way.
 */
package com.lanletix.onlineteacher.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a payment needs: the server's order reply gives plid (the pay id) and price; the app adds
 * project, body and uid before paying.
 */
public class MyPayInfo implements Parcelable {
    String project;
    String body;
    String uid;
    /**
     * The pay id from the order reply, kept as text.
     */
    String plid;
    /**
     * A double, so a reply without a price leaves 0.
     */
    double price;

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPlid() {
        return plid;
    }

    public void setPlid(String plid) {
        this.plid = plid;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public MyPayInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The constructor below reads these values in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.project);
        dest.writeString(this.body);
        dest.writeString(this.uid);
        dest.writeString(this.plid);
        // price is the only non-text field; writeDouble here has to match readDouble at the same
        // position in the constructor.
        dest.writeDouble(this.price);
    }

    /**
     * Reads fields in the order writeToParcel wrote them; reordering either method alone swaps
     * values such as project and body without any error.
     */
    protected MyPayInfo(Parcel in) {
        this.project = in.readString();
        this.body = in.readString();
        this.uid = in.readString();
        this.plid = in.readString();
        this.price = in.readDouble();
    }

    public static final Parcelable.Creator<MyPayInfo> CREATOR = new Parcelable.Creator<MyPayInfo>() {
        @Override
        public MyPayInfo createFromParcel(Parcel source) {
            return new MyPayInfo(source);
        }

        @Override
        public MyPayInfo[] newArray(int size) {
            return new MyPayInfo[size];
        }
    };
}
