/*
 * Gson model of the country list: an id, name and image for each entry.
 */
package com.app.evalive.model;

import java.util.List;

public class Country {
    public List<Datum> data;

    public static class Datum {
        public int id;
        public String country_name;
        public String country_image;
    }
}
