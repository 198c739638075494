/*
 * Plain holder filled only by Gson, having no setters, so any key missing from the reply stays
 * null.
 */
package com.lanletix.onlineteacher.model;

/**
 * 资讯: title, description, thumbnail and the page url.
 */
public class NewsInfo {
    String title;
    String description;
    String thumb;
    String url;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }
}
