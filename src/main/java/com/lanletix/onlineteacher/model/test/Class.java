/*
 * Holds one course's display data in package-private strings with plain getters and setters and no
 * other logic. Even the current price (moneyNow) and its change are text, so nothing here parses
 * or checks them.
 */
package com.lanletix.onlineteacher.model.test;

/**
 * Sample course for the favourites list.
 */
public class Class {
    String id;
    String name;
    String pattern;
    /**
     * Stored exactly as passed; no conversion to a number happens on get or set.
     */
    String moneyNow;
    String sellChange;
    String url;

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

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public String getMoneyNow() {
        return moneyNow;
    }

    public void setMoneyNow(String moneyNow) {
        this.moneyNow = moneyNow;
    }

    public String getSellChange() {
        return sellChange;
    }

    public void setSellChange(String sellChange) {
        this.sellChange = sellChange;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
