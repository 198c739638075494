/*
 * Holds one teacher offer parsed by Gson, together with the teacher's profile, and carries it
 * through a Parcel. Unlike ClassInfo, the price stays as text. The write and read methods must
 * keep the same field order, with the nested profile written as a Parcelable, and isPay only gets
 * a value other than -1 through its setter.
 */
package com.lanletix.onlineteacher.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A teacher offer: listing fields plus the teacher's profile under "jiaoshi". isPay is not sent by
 * the server: it stays -1 (no payment state shown) unless an order list sets it.
 */
public class TeacherAllInfo implements Parcelable {
    String id;
    String catid;
    String title;
    String description;
    /**
     * Kept as text, so a reply without it leaves null rather than 0, and any arithmetic needs
     * parsing first.
     */
    String order_price;
    TeacherDetailInfo jiaoshi;
    /**
     * Gson builds objects through the public no-arg constructor, so this initializer survives
     * parsing and an absent key gives -1 instead of 0, which would mean unpaid.
     */
    int isPay = -1;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public TeacherDetailInfo getJiaoshi() {
        return jiaoshi;
    }

    /**
     * The only model here with a profile setter, so a caller can attach or replace the teacher
     * profile after parsing.
     */
    public void setJiaoshi(TeacherDetailInfo jiaoshi) {
        this.jiaoshi = jiaoshi;
    }

    /**
     * 0 unpaid, 3 paid, -1 no payment state, other values pending.
     */
    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public TeacherAllInfo() {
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
        dest.writeString(this.id);
        dest.writeString(this.catid);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.order_price);
        // A null profile is written as a null marker and read back as null.
        dest.writeParcelable(this.jiaoshi, flags);
        // isPay is written after the profile and read after it in the constructor; a new field has
        // to be placed at the same position in both.
        dest.writeInt(this.isPay);
    }

    protected TeacherAllInfo(Parcel in) {
        this.id = in.readString();
        this.catid = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.order_price = in.readString();
        // TeacherDetailInfo's class loader lets readParcelable load the class named in the Parcel.
        this.jiaoshi = in.readParcelable(TeacherDetailInfo.class.getClassLoader());
        this.isPay = in.readInt();
    }

    public static final Parcelable.Creator<TeacherAllInfo> CREATOR = new Parcelable.Creator<TeacherAllInfo>() {
        @Override
        public TeacherAllInfo createFromParcel(Parcel source) {
            return new TeacherAllInfo(source);
        }

        @Override
        public TeacherAllInfo[] newArray(int size) {
            return new TeacherAllInfo[size];
        }
    };
}
