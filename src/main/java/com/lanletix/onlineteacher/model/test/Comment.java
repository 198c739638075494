package com.lanletix.onlineteacher.model.test;

/**
 * Sample comment: avatar url, user name, time and text.
 */
public class Comment {
    String url;
    String name;
    String time;
    String content;

    public Comment(String url, String name, String time, String content) {
        this.url = url;
        this.name = name;
        this.time = time;
        this.content = content;
    }
}
