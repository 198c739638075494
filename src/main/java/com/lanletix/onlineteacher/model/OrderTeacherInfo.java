/*
 * Order record that Gson fills by matching field names such as id, sn, pay_status and order_price
 * to JSON keys, nesting a TeacherAllInfo as goodsInfo and a TeacherDetailInfo as memberinfo. The
 * same object can cross an Android Parcel: writeToParcel emits the eight fields in a fixed order
 * and the Parcel constructor reads them back in exactly that order, so adding, removing or
 * reordering a field means editing both methods together. Price and status stay as strings as
 * received; nothing here parses or checks them.
 */
package com.lanletix.onlineteacher.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderTeacherInfo implements Parcelable {
    String id;
    String sn;
    String mid;
    String pay_status;
    /**
     * Nested object; Gson fills it from the JSON object under "goodsInfo", and it stays null if
     * that key is absent.
     */
    TeacherAllInfo goodsInfo;
    String pay_id;
    String order_price;
    TeacherDetailInfo memberinfo;

    public TeacherDetailInfo getMemberinfo() {
        return memberinfo;
    }

    public void setMemberinfo(TeacherDetailInfo memberinfo) {
        this.memberinfo = memberinfo;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getPay_id() {
        return pay_id;
    }

    public void setPay_id(String pay_id) {
        this.pay_id = pay_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public TeacherAllInfo getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(TeacherAllInfo goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public OrderTeacherInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in OrderTeacherInfo(Parcel); one mismatch
        // shifts every later value into the wrong field.
        dest.writeString(this.id);
        dest.writeString(this.sn);
        dest.writeString(this.mid);
        dest.writeString(this.pay_status);
        // Nested objects go through writeParcelable, which stores their class name as well; a null
        // reference is allowed and reads back as null.
        dest.writeParcelable(this.goodsInfo, flags);
        dest.writeString(this.pay_id);
        dest.writeString(this.order_price);
        dest.writeParcelable(this.memberinfo, flags);
    }

    protected OrderTeacherInfo(Parcel in) {
        this.id = in.readString();
        this.sn = in.readString();
        this.mid = in.readString();
        this.pay_status = in.readString();
        // Each nested object is read with its own class's loader so the Parcel can resolve the
        // class name recorded at write time.
        this.goodsInfo = in.readParcelable(TeacherAllInfo.class.getClassLoader());
        this.pay_id = in.readString();
        this.order_price = in.readString();
        this.memberinfo = in.readParcelable(TeacherDetailInfo.class.getClassLoader());
    }

    /**
     * Looked up by name by the Parcel framework to rebuild orders, for example when a list of them
     * is unparcelled.
     */
    public static final Parcelable.Creator<OrderTeacherInfo> CREATOR = new Parcelable.Creator<OrderTeacherInfo>() {
        @Override
        public OrderTeacherInfo createFromParcel(Parcel source) {
            return new OrderTeacherInfo(source);
        }

        @Override
        public OrderTeacherInfo[] newArray(int size) {
            return new OrderTeacherInfo[size];
        }
    };
}
