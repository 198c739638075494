/*
 * Gson target whose list is filled from the JSON array under the key "return"; the no-argument
 * constructor lets Gson build it, and the list stays null when that key is absent.
 */
package com.lanletix.onlineteacher.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassifyTeacherList {
    @SerializedName("return")
    List<ClassifyTeacher> classifyTeachers;

    public ClassifyTeacherList() {
    }

    public List<ClassifyTeacher> getClassifyTeachers() {
        return classifyTeachers;
    }

    public void setClassifyTeachers(List<ClassifyTeacher> classifyTeachers) {
        this.classifyTeachers = classifyTeachers;
    }
}
