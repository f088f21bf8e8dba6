/*
 * Pairs one video's favourite flag with a list of videos from the same answer.
 */
package com.mn.jharkhandi.model;

import java.util.ArrayList;

public class Favourite {
    private boolean favourite;
    private ArrayList<Video> videos;

    public boolean isFavourite() {
        return favourite;
    }

    public ArrayList<Video> getVideos() {
        return videos;
    }
}
