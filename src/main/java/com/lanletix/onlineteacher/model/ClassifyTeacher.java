package com.lanletix.onlineteacher.model;

/**
 * A teacher category or an area: id and display name.
 */
public class ClassifyTeacher {
    String id;
    String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
