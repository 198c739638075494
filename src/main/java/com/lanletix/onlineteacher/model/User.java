/*
 * Holds a user's profile, filled by Gson from the login reply's user object and from the member
 * objects nested in comments and invitation records. Because those records carry it through
 * Parcels with readParcelable, this class provides CREATOR and writes ten strings and two ints in
 * a fixed order that the Parcel constructor reads back identically. Setters let the app change
 * profile values after parsing.
 */
package com.lanletix.onlineteacher.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户信息. Field names are the JSON keys of the login reply's "user" object and of the
 * "memberinfo"/"member" objects in comments and recommendations. Parcelable because CommentInfo and
 * RecommendInfo carry it through Parcels.
 */
public class User implements Parcelable {
    String uid;
    String username;
    String password;
    String salt;
    String name;
    String nicheng;
    String phone;
    String avatar_url;
    /**
     * An int with no initializer, so a reply without the key leaves 0, which matches neither
     * documented value.
     */
    int xingbie;
    /**
     * Also 0 when the key is absent, below the documented range of 1 to 7.
     */
    int xueliqingkuang;
    String chushengriqi;
    /**
     * Points total kept as text, in the same way as the values of MyPoint.
     */
    String score;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNicheng() {
        return nicheng;
    }

    public void setNicheng(String nicheng) {
        this.nicheng = nicheng;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    /**
     * 1 男, 2 女.
     */
    public int getXingbie() {
        return xingbie;
    }

    public void setXingbie(int xingbie) {
        this.xingbie = xingbie;
    }

    /**
     * 1 小学 ... 7 博士.
     */
    public int getXueliqingkuang() {
        return xueliqingkuang;
    }

    public void setXueliqingkuang(int xueliqingkuang) {
        this.xueliqingkuang = xueliqingkuang;
    }

    public String getChushengriqi() {
        return chushengriqi;
    }

    public void setChushengriqi(String chushengriqi) {
        this.chushengriqi = chushengriqi;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * The no-arg constructor lets Gson create instances, so the int fields keep Java's default of
     * 0 when their keys are missing.
     */
    public User() {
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
        dest.writeString(this.uid);
        dest.writeString(this.username);
        dest.writeString(this.password);
        dest.writeString(this.salt);
        dest.writeString(this.name);
        dest.writeString(this.nicheng);
        dest.writeString(this.phone);
        dest.writeString(this.avatar_url);
        // The two ints sit between strings, so the reader has to call readInt at exactly these two
        // positions or every later field shifts.
        dest.writeInt(this.xingbie);
        dest.writeInt(this.xueliqingkuang);
        dest.writeString(this.chushengriqi);
        dest.writeString(this.score);
    }

    /**
     * Reads the twelve values in the order writeToParcel wrote them; adding a field means adding
     * it at the same position in both methods.
     */
    protected User(Parcel in) {
        this.uid = in.readString();
        this.username = in.readString();
        this.password = in.readString();
        this.salt = in.readString();
        this.name = in.readString();
        this.nicheng = in.readString();
        this.phone = in.readString();
        this.avatar_url = in.readString();
        this.xingbie = in.readInt();
        this.xueliqingkuang = in.readInt();
        this.chushengriqi = in.readString();
        this.score = in.readString();
    }

    /**
     * CommentInfo and RecommendInfo reach this through readParcelable with User's class loader,
     * which finds CREATOR by this exact name.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
