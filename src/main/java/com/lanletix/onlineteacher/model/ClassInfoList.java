package com.lanletix.onlineteacher.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper mapping the JSON key "return" to a list of ClassInfo.
 */
public class ClassInfoList {
    @SerializedName("return")
    List<ClassInfo> classInfo;

    public List<ClassInfo> getClassInfo() {
        return classInfo;
    }
}
