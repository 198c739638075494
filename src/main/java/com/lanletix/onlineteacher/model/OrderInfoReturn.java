package com.lanletix.onlineteacher.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper mapping the JSON key "return" to a list of course orders.
 */
public class OrderInfoReturn {
    @SerializedName("return")
    List<OrderInfo> orderInfo;

    public List<OrderInfo> getOrderInfo() {
        return orderInfo;
    }
}
