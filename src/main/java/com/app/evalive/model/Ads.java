package com.app.evalive.model;

import java.util.List;

/**
 * Ad settings: the network to use (ad_type), each network's unit or app ids, and the intervals.
 * SplashActivity reads the first entry only.
 */
public class Ads {
    public List<Datum> data;

    public static class Datum {
        public String ad_type;
        public String admob_banner;
        public String admob_inter;
        public String admob_native;
        public String admob_reward;
        public String fb_banner;
        public String fb_inter;
        public String fb_native;
        public String fb_reward;
        public String unity_appId_gameId;
        public String iron_source_appKey;
        public String appnext_placementId;
        public String startapp_appId;
        public int interstitial_interval;
        public int native_ads_interval;
    }
}
