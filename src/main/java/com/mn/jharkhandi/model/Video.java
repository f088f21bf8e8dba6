/*
 * A video's id and title, filled by Gson from matching JSON keys.
 */
package com.mn.jharkhandi.model;

public class Video {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
