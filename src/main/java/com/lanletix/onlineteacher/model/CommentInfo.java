/*
 * Holds one comment parsed by Gson and carries it through a Parcel. The four text fields are
 * written and read in the same order, followed by the nested commenting user as a Parcelable. The
 * author field is only the fallback name for when that user object is missing.
 */
package com.lanletix.onlineteacher.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 评论. memberinfo is the commenting user; author is shown when memberinfo is absent. inputtime is
 * the comment time as unix seconds in text.
 */
public class CommentInfo implements Parcelable {
    String id;
    String author;
    String content;
    String inputtime;
    /**
     * Null when the reply has no memberinfo object; this is the case in which author is shown.
     */
    User memberinfo;

    public String getId() {
        return id;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public String getInputtime() {
        return inputtime;
    }

    public User getMemberinfo() {
        return memberinfo;
    }

    public CommentInfo() {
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
        dest.writeString(this.author);
        dest.writeString(this.content);
        dest.writeString(this.inputtime);
        // A null user is written as a null marker, so a comment without memberinfo still
        // round-trips.
        dest.writeParcelable(this.memberinfo, flags);
    }

    protected CommentInfo(Parcel in) {
        this.id = in.readString();
        this.author = in.readString();
        this.content = in.readString();
        this.inputtime = in.readString();
        // User's class loader lets readParcelable find the app class named in the Parcel.
        this.memberinfo = in.readParcelable(User.class.getClassLoader());
    }

    public static final Parcelable.Creator<CommentInfo> CREATOR = new Parcelable.Creator<CommentInfo>() {
        @Override
        public CommentInfo createFromParcel(Parcel source) {
            return new CommentInfo(source);
        }

        @Override
        public CommentInfo[] newArray(int size) {
            return new CommentInfo[size];
        }
    };
}
