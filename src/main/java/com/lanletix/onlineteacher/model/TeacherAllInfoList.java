/*
 * Gson wrapper that reads the JSON array under "return" into a TeacherAllInfo list; it does not
 * implement Parcelable.
 */
package com.lanletix.onlineteacher.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeacherAllInfoList {
    @SerializedName("return")
    List<TeacherAllInfo> teacherAllInfos;

    public List<TeacherAllInfo> getTeacherAllInfos() {
        return teacherAllInfos;
    }

    public void setTeacherAllInfos(List<TeacherAllInfo> teacherAllInfos) {
        this.teacherAllInfos = teacherAllInfos;
    }
}
