package com.lanletix.onlineteacher.model;

/**
 * Chat token reply {"code":200,"userId":"...","token":"..."}; only the token is read.
 */
public class ChatInfo {
    String token;

    public String getToken() {
        return token;
    }
}
