/*
 * A category's id, name and videos, which Gson fills from matching JSON keys; a missing key leaves
 * the list null.
 */
package com.mn.jharkhandi.model;

import java.util.ArrayList;

public class Category {
    private int id;
    private String name;
    private ArrayList<Video> videos;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Video> getVideos() {
        return videos;
    }
}
