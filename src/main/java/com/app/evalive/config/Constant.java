/*
 * Holds the app's feature flags and the URL pieces its requests are built from. Each endpoint is
 * ADMIN_PANEL_PATH plus a resource name. ADMIN_PANEL_PATH and IMAGE_PANEL_PATH both start with
 * SUB_ADMIN_URL, so changing SUB_ADMIN_URL moves every endpoint and image path together. All
 * strings are static final concatenations of constants, which keeps them compile-time constants as
 * the Retrofit annotations in ApiInter require.
 */
package com.app.evalive.config;

public class Constant {

public static final boolean YOUTUBE_VIDEO_AUTO_PLAY = true;
// Enables right-to-left layout support
    public static final boolean ENABLE_RTL = true;
    public static final String ADMIN_PANEL_URL = "https://streamhost.example";
    public static final String SUB_ADMIN_URL = "/stream-it";
    public static final String ADMIN_PANEL_PATH = SUB_ADMIN_URL + "/public/api/v1";
    public static final String IMAGE_PANEL_PATH = SUB_ADMIN_URL + "/public";
    /**
     * This is the only string here that includes a host. It ends in SUB_ADMIN_URL +
     * "/public/images/", so a file name can be appended directly.
     */
    public static final String ALL_IMAGE_URL = ADMIN_PANEL_URL + IMAGE_PANEL_PATH + "/images/";
    public static final String HOME_PANEL_URL = ADMIN_PANEL_PATH + "/home";
    public static final String VIDEO_PANEL_URL = ADMIN_PANEL_PATH + "/video";
    public static final String TV_CHANNEL_URL = ADMIN_PANEL_PATH + "/channel";
    public static final String SETTING_URL = ADMIN_PANEL_PATH + "/settings";
    public static final String SLIDERS_PANEL_URL = ADMIN_PANEL_PATH + "/slider";
    public static final String CATEGORY_PANEL_URL = ADMIN_PANEL_PATH + "/tvcategory";
    public static final String VIDEO_CATEGORY_PANEL_URL = ADMIN_PANEL_PATH + "/vdoCategory";
    public static final String ADS_URL = ADMIN_PANEL_PATH + "/advertisement";
    public static final String COUNTRY_PANEL_URL = ADMIN_PANEL_PATH + "/country";
    public static final String REPORT_ITEM = ADMIN_PANEL_PATH + "/report/store";
    public static final String SEARCH_ITEM = ADMIN_PANEL_PATH + "/item";
    /**
     * Holds the same value as TV_CHANNEL_URL, so requests built from either reach the same
     * endpoint.
     */
    public static final String COUNTRY_ITEM_ITEM = ADMIN_PANEL_PATH + "/channel";
    public static final String TOKEN = ADMIN_PANEL_PATH + "/store-token";
    /**
     * Holds the same value as SEARCH_ITEM.
     */
    public static final String ALL_ITEM_URL = ADMIN_PANEL_PATH + "/item";
    public static final String ALL_EPISODE = ADMIN_PANEL_PATH + "/episode/season";
    public static final String ALL_SEASON = ADMIN_PANEL_PATH + "/season/series";
    public static final String ALL_SERIES = ADMIN_PANEL_PATH + "/series";

}
