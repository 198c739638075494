package com.lanletix.onlineteacher.model;

/**
 * One nationality from assets/countryCode.txt: display name and id.
 */
public class CountryInfo {
    String id;
    String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
