package com.lanletix.onlineteacher.model;

/**
 * Item of a reply's "return": the logged-in user of a login reply, or one banner entry (url,
 * thumb) of the navigator list.
 */
public class Return {
    User user;
    String url;
    String thumb;

    public User getUser() {
        return user;
    }

    public String getUrl() {
        return url;
    }

    public String getThumb() {
        return thumb;
    }
}
