/*
 * Declares the content service's HTTP endpoints as a Retrofit interface. Retrofit builds the
 * implementation, and each method returns a Call that sends nothing until the caller enqueues or
 * executes it. Every path is built from Constant strings. A {name} placeholder is filled from the
 * @Path argument of the same name, and POST bodies are serialized from the @Body object.
 */
package com.app.evalive.api;

import com.app.evalive.config.Constant;
import com.app.evalive.model.Ads;
import com.app.evalive.model.AllSeason;
import com.app.evalive.model.AllSeasonActivtiyData;
import com.app.evalive.model.Category;
import com.app.evalive.model.Content;
import com.app.evalive.model.Country;
import com.app.evalive.model.FeedBack;
import com.app.evalive.model.HomeDataModel;
import com.app.evalive.model.ItemReport;
import com.app.evalive.model.RatingsFeadback;
import com.app.evalive.model.Season;
import com.app.evalive.model.Setting;
import com.app.evalive.model.Slider;
import com.app.evalive.model.SubmitRatings;
import com.app.evalive.model.TokenModel;
import com.app.evalive.model.UrlsList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiInter {

    /**
     * Paths begin with '/', so Retrofit resolves them from the host root of its base URL and drops
     * any path the base URL itself carries.
     */
    @GET(Constant.HOME_PANEL_URL)
    Call<HomeDataModel> getHome();

    @GET(Constant.ALL_ITEM_URL)
    Call<Content> getAllItem();

    @POST(Constant.TOKEN)
    Call<TokenModel> postToken(@Body TokenModel token);

    /**
     * With id "7" this requests ADMIN_PANEL_PATH + "/season/series/7". Retrofit URL-encodes the id
     * before placing it in the segment.
     */
    @GET(Constant.ALL_SEASON + "/{id}")
    Call<AllSeason> getAllSeason(@Path("id") String id);

    @GET(Constant.ALL_EPISODE + "/{id}")
    Call<Season> getAllEpisode(@Path("id") String id);

    @GET(Constant.VIDEO_PANEL_URL)
    Call<Content> getVideo();

    /**
     * Placeholders are matched by name, not by parameter order. For example, ("video", "12") gives
     * ADMIN_PANEL_PATH + "/video/12/viewcount".
     */
    @POST(Constant.ADMIN_PANEL_PATH + "/{contenType}/{contanId}/viewcount")
    Call<Object> setPostViewCount(@Path("contenType") String contenType, @Path("contanId") String contanId);

    @GET(Constant.TV_CHANNEL_URL)
    Call<Content> getTvChannel();

    @GET(Constant.SETTING_URL)
    Call<Setting> getSetting();

    @GET(Constant.ADS_URL)
    Call<Ads> getAds();

    @GET(Constant.SLIDERS_PANEL_URL)
    Call<Slider> getSlider();

    @GET(Constant.CATEGORY_PANEL_URL)
    Call<Category> getCategoryBody();

    /**
     * getVideoCategory and getVideoCategoryBody send the same GET to VIDEO_CATEGORY_PANEL_URL.
     */
    @GET(Constant.VIDEO_CATEGORY_PANEL_URL)
    Call<Category> getVideoCategory();

    @GET(Constant.VIDEO_CATEGORY_PANEL_URL)
    Call<Category> getVideoCategoryBody();

    /**
     * The fixed segment sits between the base path and the id, so id "5" gives TV_CHANNEL_URL +
     * "/channel-show/5".
     */
    @GET(Constant.TV_CHANNEL_URL + "/channel-show" + "/{id}")
    Call<Content> getSingleTvChanleBody(@Path("id") String id);

    @GET(Constant.VIDEO_PANEL_URL + "/video-show" + "/{id}")
    Call<Content> getSingleVieoBody(@Path("id") String id);

    @GET(Constant.TV_CHANNEL_URL + "/catbyid" + "/{id}")
    Call<Content> getTvInCategory(@Path("id") String id);

    @GET(Constant.VIDEO_PANEL_URL + "/catbyid" + "/{id}")
    Call<Content> getVideoInCategory(@Path("id") String id);

    @GET(Constant.COUNTRY_PANEL_URL)
    Call<Country> getCountry();

    /**
     * Resolves to the same path as getCountryItem, because COUNTRY_ITEM_ITEM and TV_CHANNEL_URL
     * hold equal strings.
     */
    @GET(Constant.TV_CHANNEL_URL + "/cntrybyid" + "/{id}")
    Call<Content> getChannelByCountryItem(@Path("id") String id);

    @GET(Constant.VIDEO_PANEL_URL + "/cntrybyid" + "/{id}")
    Call<Content> getVideoByCountryItem(@Path("id") String id);

    @POST(Constant.REPORT_ITEM)
    Call<ItemReport> postReport(@Body ItemReport report);

    @POST(Constant.ADMIN_PANEL_PATH + "/addRating")
    Call<RatingsFeadback> postRating(@Body SubmitRatings submitRatings);

    @POST(Constant.ADMIN_PANEL_PATH + "/feedback")
    Call<FeedBack> postFeedBack(@Body FeedBack feedBack);

    @GET(Constant.ALL_SERIES)
    Call<AllSeasonActivtiyData> getSeries();

    @GET(Constant.ALL_ITEM_URL + "/urlsByItem" + "/{id}")
    Call<UrlsList> getUrlsList(@Path("id") String id);

    /**
     * The key fills only part of a segment, after "search=". searchKey "news" gives SEARCH_ITEM +
     * "/search=news", and characters such as spaces are percent-encoded by Retrofit.
     */
    @GET(Constant.SEARCH_ITEM + "/search={searchkey}")
    Call<Content> getChannalSearch(@Path("searchkey") String searchKey);

    @GET(Constant.COUNTRY_ITEM_ITEM + "/cntrybyid" + "/{countryID}")
    Call<Content> getCountryItem(@Path("countryID") String id);
}
