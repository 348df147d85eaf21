/*
 * Gson model of one series' seasons. data holds the seasons in answer order, each with its
 * episodes, and series holds the series name and its cast. Because the fields use camelCase names,
 * this shape can't be mixed with Content.Datum, whose keys use underscores.
 */
package com.app.evalive.model;

import java.util.List;

/**
 * The seasons of one series with their episodes, and the series' cast. Field names are the JSON
 * names (camelCase).
 */
public class AllSeason {
    public List<Datum> data;
    public Series series;

    public static class Datum {
        public int id;
        public String seasonName;
        /**
         * Each episode becomes one row in the season's DynamicFragment tab.
         */
        public List<Episode> episodes;

        public static class Episode {
            public int id;
            public String name;
            public String image;
            public int catId;
            public String url;
            public String urlType;
            public int cntryId;
            public String token;
            public String tokenType;
            public String userAgent;
            public String agentType;
            public String watchAds;
            public String description;
            public String createdAt;
            public String updatedAt;
            public String typeName;
            /**
             * An int, so a missing count reads as 0.
             */
            public int viewCount;
            public String contentType;
            public String subscription;
            public String bannerImage;
            public String prdctPrice;
            public String prdctKey;
            public int seasonId;
        }
    }

    public static class Series {
        public int id;
        public String seriesName;
        /**
         * Actors and directors share this one list and are told apart only by starType.
         */
        public List<Actor> actors;

        public static class Actor {
            // "actor" or "director"
            public String starType;
            public String starName;
            public String photo;
        }
    }
}
