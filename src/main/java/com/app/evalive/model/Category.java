package com.app.evalive.model;

import java.util.List;

/**
 * TV categories carry tv_cat_name and tv_cat_image, video categories video_cat_name and
 * video_cat_image; the other pair is absent.
 */
public class Category {
    public List<Datum> data;

    public static class Datum {
        public int id;
        public String tv_cat_name;
        public String tv_cat_image;
        public String video_cat_name;
        public String video_cat_image;
        public String updated_at;
    }
}
