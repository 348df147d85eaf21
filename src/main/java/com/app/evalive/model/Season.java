/*
 * Holds a list of seasons, each with an integer id and a name.
 */
package com.app.evalive.model;

import java.util.List;

public class Season {
    public List<Datum> data;

    public static class Datum {
        public int id;
        public String name;
    }
}
