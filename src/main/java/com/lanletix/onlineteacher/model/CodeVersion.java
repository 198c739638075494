package com.lanletix.onlineteacher.model;

/**
 * Version info: the server's versions reply {"code":<versionCode>,"name":"...","url":"/path.apk"},
 * or the installed package's version.
 */
public class CodeVersion {
    int code;
    String name;
    String url;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }
}
