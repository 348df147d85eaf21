package com.app.evalive.model;

/**
 * App settings. data is a single object, not a list.
 */
public class Setting {
    public Data data;

    public static class Data {
        public String ggl_ply_lcns_key;
        public String app_subscription_key;
        public String privacy_policy;
        public String app_version;
        public String one_signal;
    }
}
