package com.app.evalive.model;

import java.util.List;

/**
 * The series list. Field names are the JSON names (camelCase).
 */
public class AllSeasonActivtiyData {
    public List<Datum> data;

    public static class Datum {
        public int id;
        public String seriesName;
        public String description;
        public String posterImage;
        public String posterUrl;
    }
}
