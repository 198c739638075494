/*
 * Holds made-up teacher details in package-private fields written through plain setters. Price is
 * the one numeric field, a double; the teaching age, distance, state and total time are kept as
 * free text.
 */
package com.lanletix.onlineteacher.model.test;

/**
 * Sample teacher for screens that still show made-up data.
 */
public class Teacher {
    String id;
    String name;
    String url;
    String allTime;
    String describe;
    String distance;
    String state;
    String teachAge;
    /**
     * The only field that is not a String; setPrice stores it unchanged, with no rounding.
     */
    double price;
    String where;
    String type;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAllTime(String allTime) {
        this.allTime = allTime;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTeachAge(String teachAge) {
        this.teachAge = teachAge;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setWhere(String where) {
        this.where = where;
    }

    public void setType(String type) {
        this.type = type;
    }
}
