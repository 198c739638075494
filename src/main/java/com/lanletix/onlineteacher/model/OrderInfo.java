package com.lanletix.onlineteacher.model;

/**
 * Course order. pay_status is numeric text and becomes the course's isPay; goodsInfo is the
 * ordered course.
 */
public class OrderInfo {
    String pay_id;
    String pay_status;
    String order_price;
    ClassInfo goodsInfo;

    public String getPay_id() {
        return pay_id;
    }

    public String getPay_status() {
        return pay_status;
    }

    public String getOrder_price() {
        return order_price;
    }

    public ClassInfo getGoodsInfo() {
        return goodsInfo;
    }
}
