package com.lanletix.onlineteacher.model;

/**
 * 课程分类: id and display name.
 */
public class FenLei {
    String id;
    String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
