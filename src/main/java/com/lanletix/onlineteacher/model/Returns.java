/*
 * Gson wrapper that reads the JSON array under the key "return" into an ArrayList of Return
 * objects, null if absent.
 */
package com.lanletix.onlineteacher.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Returns {
    @SerializedName("return")
    ArrayList<Return> ret;

    public ArrayList<Return> getRet() {
        return ret;
    }

    public void setRet(ArrayList<Return> ret) {
        this.ret = ret;
    }
}
