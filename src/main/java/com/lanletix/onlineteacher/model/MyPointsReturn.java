/*
 * Gson wrapper: the object under JSON "return" is read as a MyPointsList, so the points sit under
 * return.list.
 */
package com.lanletix.onlineteacher.model;

import com.google.gson.annotations.SerializedName;

public class MyPointsReturn {
    @SerializedName("return")
    MyPointsList ret;

    public MyPointsList getRet() {
        return ret;
    }

    public void setRet(MyPointsList ret) {
        this.ret = ret;
    }
}
