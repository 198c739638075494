/*
 * Gson wrapper that reads the JSON array under the key "return" into a list of OrderTeacherInfo
 * records; the list is null if the key is missing.
 */
package com.lanletix.onlineteacher.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderTeacherInfoRetrun {
    @SerializedName("return")
    List<OrderTeacherInfo> orderTeacherInfos;

    public List<OrderTeacherInfo> getOrderTeacherInfos() {
        return orderTeacherInfos;
    }

    public void setOrderTeacherInfos(List<OrderTeacherInfo> orderTeacherInfos) {
        this.orderTeacherInfos = orderTeacherInfos;
    }
}
