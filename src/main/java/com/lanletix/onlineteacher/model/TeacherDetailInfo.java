/*
 * Teacher profile that Gson fills by matching field names to JSON keys and that can be passed
 * through an Android Parcel. Every field is a raw string except fenggeleixing, a list of strings.
 * The two coordinate getters substitute fixed default strings when the stored value is null or
 * empty, while the setters and the Parcel methods keep the raw value, so the default is applied
 * again on each read. writeToParcel and the Parcel constructor must list the nineteen fields in
 * the same order.
 */
package com.lanletix.onlineteacher.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public class TeacherDetailInfo implements Parcelable {
    String uid;
    String name;
    String phone;
    /**
     * Coordinates are kept as text; no numeric parsing or range check happens in this class.
     */
    String weizhizuobiao_lng;
    String weizhizuobiao_lat;
    String jiaoling;
    String leijikeshi;
    String xueshengshu;
    String dizhi;
    String avatar;
    String avatar_url;
    String zhiyechenghao;
    String jianjie;
    String zigerenzheng;
    String shimingzige;
    String xuelirenzheng;
    /**
     * The only list field; Gson fills it from a JSON array of strings, and it is parcelled with
     * writeStringList instead of writeString.
     */
    ArrayList<String> fenggeleixing;
    String tag;
    String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<String> getFenggeleixing() {
        return fenggeleixing;
    }

    public void setFenggeleixing(ArrayList<String> fenggeleixing) {
        this.fenggeleixing = fenggeleixing;
    }

    public String getZigerenzheng() {
        return zigerenzheng;
    }

    public void setZigerenzheng(String zigerenzheng) {
        this.zigerenzheng = zigerenzheng;
    }

    public String getShimingzige() {
        return shimingzige;
    }

    public void setShimingzige(String shimingzige) {
        this.shimingzige = shimingzige;
    }

    public String getXuelirenzheng() {
        return xuelirenzheng;
    }

    public void setXuelirenzheng(String xuelirenzheng) {
        this.xuelirenzheng = xuelirenzheng;
    }

    public String getZhiyechenghao() {
        return zhiyechenghao;
    }

    public void setZhiyechenghao(String zhiyechenghao) {
        this.zhiyechenghao = zhiyechenghao;
    }

    public String getJianjie() {
        return jianjie;
    }

    public void setJianjie(String jianjie) {
        this.jianjie = jianjie;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDizhi() {
        return dizhi;
    }

    public void setDizhi(String dizhi) {
        this.dizhi = dizhi;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWeizhizuobiao_lng() {
        // TextUtils.isEmpty treats null and "" alike, so either yields the fixed default: a stored
        // "" returns "106.496739", while a stored "104.1" is returned unchanged.
        return TextUtils.isEmpty(weizhizuobiao_lng) ? "106.496739" : weizhizuobiao_lng;
    }

    public void setWeizhizuobiao_lng(String weizhizuobiao_lng) {
        // Stores the value as given, including null or empty; the default is applied only in the
        // getter.
        this.weizhizuobiao_lng = weizhizuobiao_lng;
    }

    public String getWeizhizuobiao_lat() {
        // Same rule as the longitude getter: null or "" yields "29.627249", and any non-empty
        // text, even a non-numeric one, is returned as is.
        return TextUtils.isEmpty(weizhizuobiao_lat) ? "29.627249" : weizhizuobiao_lat;
    }

    public void setWeizhizuobiao_lat(String weizhizuobiao_lat) {
        this.weizhizuobiao_lat = weizhizuobiao_lat;
    }

    public String getJiaoling() {
        return jiaoling;
    }

    public void setJiaoling(String jiaoling) {
        this.jiaoling = jiaoling;
    }

    public String getLeijikeshi() {
        return leijikeshi;
    }

    public void setLeijikeshi(String leijikeshi) {
        this.leijikeshi = leijikeshi;
    }

    public String getXueshengshu() {
        return xueshengshu;
    }

    public void setXueshengshu(String xueshengshu) {
        this.xueshengshu = xueshengshu;
    }

    public TeacherDetailInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in TeacherDetailInfo(Parcel); inserting a
        // field in only one method shifts every later string into the wrong field.
        dest.writeString(this.uid);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        // Writes the raw field, not the getter result, so an empty coordinate is parcelled as
        // empty and the default is applied again after unparcelling.
        dest.writeString(this.weizhizuobiao_lng);
        dest.writeString(this.weizhizuobiao_lat);
        dest.writeString(this.jiaoling);
        dest.writeString(this.leijikeshi);
        dest.writeString(this.xueshengshu);
        dest.writeString(this.dizhi);
        dest.writeString(this.avatar);
        dest.writeString(this.avatar_url);
        dest.writeString(this.zhiyechenghao);
        dest.writeString(this.jianjie);
        dest.writeString(this.zigerenzheng);
        dest.writeString(this.shimingzige);
        dest.writeString(this.xuelirenzheng);
        // writeStringList writes a length of -1 for null, and createStringArrayList maps that back
        // to null, so null stays distinct from an empty list.
        dest.writeStringList(this.fenggeleixing);
        dest.writeString(this.tag);
        dest.writeString(this.type);
    }

    protected TeacherDetailInfo(Parcel in) {
        this.uid = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.weizhizuobiao_lng = in.readString();
        this.weizhizuobiao_lat = in.readString();
        this.jiaoling = in.readString();
        this.leijikeshi = in.readString();
        this.xueshengshu = in.readString();
        this.dizhi = in.readString();
        this.avatar = in.readString();
        this.avatar_url = in.readString();
        this.zhiyechenghao = in.readString();
        this.jianjie = in.readString();
        this.zigerenzheng = in.readString();
        this.shimingzige = in.readString();
        this.xuelirenzheng = in.readString();
        this.fenggeleixing = in.createStringArrayList();
        this.tag = in.readString();
        this.type = in.readString();
    }

    /**
     * The Parcel framework finds this CREATOR by name, for example when OrderTeacherInfo reads its
     * memberinfo with readParcelable.
     */
    public static final Parcelable.Creator<TeacherDetailInfo> CREATOR = new Parcelable.Creator<TeacherDetailInfo>() {
        @Override
        public TeacherDetailInfo createFromParcel(Parcel source) {
            return new TeacherDetailInfo(source);
        }

        @Override
        public TeacherDetailInfo[] newArray(int size) {
            return new TeacherDetailInfo[size];
        }
    };
}
