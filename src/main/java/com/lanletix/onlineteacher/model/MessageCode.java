package com.lanletix.onlineteacher.model;

/**
 * SMS verification reply item; visit is the code the user has to type in.
 */
public class MessageCode {
    String visit;

    public String getVisit() {
        return visit;
    }
}
