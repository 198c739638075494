/*
 * Gson wrapper that, unlike the other wrappers here, reads one TeacherDetailInfo from the JSON key
 * "result" rather than "return".
 */
package com.lanletix.onlineteacher.model;

import com.google.gson.annotations.SerializedName;

public class TeacherDetailReturn {
    @SerializedName("result")
    TeacherDetailInfo teacherDetailInfo;

    public TeacherDetailInfo getTeacherDetailInfo() {
        return teacherDetailInfo;
    }

    public void setTeacherDetailInfo(TeacherDetailInfo teacherDetailInfo) {
        this.teacherDetailInfo = teacherDetailInfo;
    }
}
