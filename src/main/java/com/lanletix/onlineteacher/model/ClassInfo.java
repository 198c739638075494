/*
 * Holds one course, filled by Gson from JSON whose keys match the field names, and able to travel
 * inside a Parcel. writeToParcel and the Parcel constructor must handle the fields in exactly the
 * same order, because a Parcel stores values by position and not by name. CREATOR is how Android
 * rebuilds the object, and the nested teacher profile travels as its own Parcelable.
 */
package com.lanletix.onlineteacher.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 课程. Field names are JSON keys. isPay is not sent by the server: it stays -1 (no payment state
 * shown) unless an order list sets it from the order's pay_status.
 */
public class ClassInfo implements Parcelable {
    String id;
    String catid;
    String cid;
    String title;
    String description;
    String thumb;
    /**
     * Kept as a number, whereas TeacherAllInfo keeps its price as text; a missing key leaves 0.
     */
    double order_price;
    String yuanjia;
    String pingtaibaozhang;
    String content;
    /**
     * Both image lists are null when their key is absent; writeStringList and
     * createStringArrayList carry that null through a Parcel unchanged.
     */
    ArrayList<String> duotu;
    ArrayList<String> changdizhanshi;
    /**
     * Written with writeParcelable, so TeacherDetailInfo has to implement Parcelable for this
     * class to compile.
     */
    TeacherDetailInfo jiaoshi;
    /**
     * The public no-arg constructor lets Gson start from this initializer, so a reply that lacks
     * the key leaves -1 and not 0; 0 would be read as unpaid.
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

    public String getCid() {
        return cid;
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

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public double getOrder_price() {
        return order_price;
    }

    public void setOrder_price(double order_price) {
        this.order_price = order_price;
    }

    public String getYuanjia() {
        return yuanjia;
    }

    public void setYuanjia(String yuanjia) {
        this.yuanjia = yuanjia;
    }

    public String getPingtaibaozhang() {
        return pingtaibaozhang;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<String> getDuotu() {
        return duotu;
    }

    public ArrayList<String> getChangdizhanshi() {
        return changdizhanshi;
    }

    public TeacherDetailInfo getJiaoshi() {
        return jiaoshi;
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

    public ClassInfo() {
    }

    @Override
    public int describeContents() {
        // 0 because nothing written here is a file descriptor.
        return 0;
    }

    /**
     * The constructor below reads these values in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.catid);
        dest.writeString(this.cid);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.thumb);
        dest.writeDouble(this.order_price);
        dest.writeString(this.yuanjia);
        dest.writeString(this.pingtaibaozhang);
        dest.writeString(this.content);
        dest.writeStringList(this.duotu);
        dest.writeStringList(this.changdizhanshi);
        // writeParcelable stores the class name before the object and writes a null marker for a
        // null profile, which readParcelable turns back into null.
        dest.writeParcelable(this.jiaoshi, flags);
        // isPay is written last and read last; a new field has to go at the same position in both
        // methods, or every later value is read into the wrong field.
        dest.writeInt(this.isPay);
    }

    protected ClassInfo(Parcel in) {
        this.id = in.readString();
        this.catid = in.readString();
        this.cid = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.thumb = in.readString();
        this.order_price = in.readDouble();
        this.yuanjia = in.readString();
        this.pingtaibaozhang = in.readString();
        this.content = in.readString();
        this.duotu = in.createStringArrayList();
        this.changdizhanshi = in.createStringArrayList();
        // TeacherDetailInfo's class loader is passed because readParcelable has to load the class
        // named in the Parcel, and a default loader may not see app classes.
        this.jiaoshi = in.readParcelable(TeacherDetailInfo.class.getClassLoader());
        this.isPay = in.readInt();
    }

    /**
     * Android looks up this public static field by the exact name CREATOR, so it cannot be
     * renamed.
     */
    public static final Parcelable.Creator<ClassInfo> CREATOR = new Parcelable.Creator<ClassInfo>() {
        @Override
        public ClassInfo createFromParcel(Parcel source) {
            return new ClassInfo(source);
        }

        @Override
        public ClassInfo[] newArray(int size) {
            return new ClassInfo[size];
        }
    };
}
