/*
 * Request body for feedback. The field names are the JSON keys, and the constructor maps its
 * camelCase arguments onto them in order.
 */
package com.app.evalive.model;

/**
 * Request body of postFeedBack: {"device_name", "android_version", "details", "email"}.
 */
public class FeedBack {
    public String device_name;
    public String android_version;
    public String details;
    public String email;

    public FeedBack(String deviceName, String androidVersion, String details, String email) {
        this.device_name = deviceName;
        this.android_version = androidVersion;
        this.details = details;
        this.email = email;
    }
}
