package com.lanletix.onlineteacher.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply envelope {"code":1,"msg":"...","return":{...}}. code 1 is success; on failure msg holds the
 * reason. "return", when present, must be an object (or null); it maps to a Return.
 */
public class Body {
    String msg;
    @SerializedName("return")
    Return ret;

    public String getMsg() {
        return msg;
    }

    public Return getRet() {
        return ret;
    }
}
