package com.app.evalive.model;

import java.util.List;

/**
 * The home payload. Each nested class has the JSON fields of its standalone counterpart, so a list
 * saved as one reads back as the other.
 */
public class HomeDataModel {
    public List<Datum> trending;
    public List<Datum> premiumItems;
    public List<Datum> mostViewed;
    public List<Datum> randomItems;
    public List<Datum> recentAdded;
    public List<Datum> channels;
    public List<Datum> videos;
    public List<ChannelCategory> channelCategory;
    public List<ChannelCategory> videoCategory;
    public List<Country> country;
    public List<Series> series;
    public List<Slider> slider;

    public static class Datum extends Content.Datum {
    }

    public static class ChannelCategory extends Category.Datum {
    }

    public static class Country extends com.app.evalive.model.Country.Datum {
    }

    public static class Series extends AllSeasonActivtiyData.Datum {
    }

    public static class Slider extends com.app.evalive.model.Slider.Datum {
    }
}
