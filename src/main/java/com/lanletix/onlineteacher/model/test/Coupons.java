package com.lanletix.onlineteacher.model.test;

/**
 * Sample coupon: id, amount text (e.g. "¥200.0") and validity text.
 */
public class Coupons {
    String id;
    String price;
    String date;

    public Coupons(String id, String price, String date) {
        this.id = id;
        this.price = price;
        this.date = date;
    }

    public String getPrice() {
        return price;
    }

    public String getDate() {
        return date;
    }
}
