/*
 * Gson model of the channel and video lists. Datum is also rebuilt from intent extras in
 * TvViewActivity and saved as JSON in preferences. Renaming a field therefore changes its JSON
 * key: lists saved earlier would lose that value, and extras sent under the old name would be
 * ignored.
 */
package com.app.evalive.model;

import java.util.List;

/**
 * A list of channels and videos. Field names are the JSON names. The same Datum shape is kept in
 * the "recent", "tes", "watchlist1" and "download" preferences.
 */
public class Content {
    public List<Datum> data;

    public static class Datum {
        public int id;
        public String name;
        public String image;
        public int cat_id;
        // "channel" or "video"
        public String content_type;
        public String url;
        public String url_type;
        public int cntry_id;
        /**
         * An int, so an absent value reads as 0, never null.
         */
        public int view_count;
        public String token;
        public String token_type;
        public String user_agent;
        public String agent_type;
        public String watch_ads;
        public String description;
        public String created_at;
        public String updated_at;
        public String video_cat_name;
        public String tv_cat_name;
        public String country_name;
        public String type_name;
        public String token_name;
        public String agent_name;
        // "free", "paid" or "rent"
        public String subscription;
        public String banner_image;
        /**
         * A double; when it is absent it reads 0.0.
         */
        public double ratings;
        public String prdct_price;
        public String prdct_key;
        /**
         * series_id and season_id stay 0 for any Datum built through the long constructor.
         */
        public int series_id;
        public int season_id;

        /**
         * Gson uses this no-argument constructor, so any field absent from the JSON keeps 0 or
         * null.
         */
        public Datum() {
        }

        /**
         * Takes every field but series_id and season_id, in field order.
         */
        public Datum(int id, String name, String image, int cat_id, String content_type, String url, String url_type, int cntry_id, int view_count, String token, String token_type, String user_agent, String agent_type, String watch_ads, String description, String created_at, String updated_at, String video_cat_name, String tv_cat_name, String country_name, String type_name, String token_name, String agent_name, String subscription, String banner_image, double ratings, String prdct_price, String prdct_key) {
            this.id = id;
            this.name = name;
            this.image = image;
            this.cat_id = cat_id;
            this.content_type = content_type;
            this.url = url;
            this.url_type = url_type;
            this.cntry_id = cntry_id;
            this.view_count = view_count;
            this.token = token;
            this.token_type = token_type;
            this.user_agent = user_agent;
            this.agent_type = agent_type;
            this.watch_ads = watch_ads;
            this.description = description;
            this.created_at = created_at;
            this.updated_at = updated_at;
            this.video_cat_name = video_cat_name;
            this.tv_cat_name = tv_cat_name;
            this.country_name = country_name;
            this.type_name = type_name;
            this.token_name = token_name;
            this.agent_name = agent_name;
            this.subscription = subscription;
            this.banner_image = banner_image;
            this.ratings = ratings;
            this.prdct_price = prdct_price;
            this.prdct_key = prdct_key;
        }

        public int getView_count() {
            return view_count;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getContent_type() {
            return content_type;
        }
    }
}
