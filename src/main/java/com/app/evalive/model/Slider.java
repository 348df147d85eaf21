package com.app.evalive.model;

import java.util.List;

public class Slider {
    public List<Datum> data;

    public static class Datum {
        public int id;
        public String created_at;
        public String name;
        // "video" or "tvChannel"
        public String slider_type;
        // the id of the video or channel the slider opens
        public int item_id;
        public String image;
    }
}
