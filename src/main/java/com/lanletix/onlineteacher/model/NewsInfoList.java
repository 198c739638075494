package com.lanletix.onlineteacher.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper mapping the JSON key "return" to a list of NewsInfo.
 */
public class NewsInfoList {
    @SerializedName("return")
    List<NewsInfo> news;

    public List<NewsInfo> getNews() {
        return news;
    }
}
