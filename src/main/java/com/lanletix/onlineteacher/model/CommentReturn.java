package com.lanletix.onlineteacher.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper mapping the JSON key "return" to a list of CommentInfo.
 */
public class CommentReturn {
    @SerializedName("return")
    List<CommentInfo> commentInfo;

    public List<CommentInfo> getCommentInfo() {
        return commentInfo;
    }
}
