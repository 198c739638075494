/*
 * Gson wrapper that maps the JSON key "return" to one MessageCode object, which is left null when
 * the key is missing.
 */
package com.lanletix.onlineteacher.model;

import com.google.gson.annotations.SerializedName;

public class MessageCodeReturn {
    @SerializedName("return")
    MessageCode messageCode;

    public MessageCodeReturn() {
    }

    public MessageCode getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(MessageCode messageCode) {
        this.messageCode = messageCode;
    }
}
