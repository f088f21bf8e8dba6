/*
 * Holds the five video lists of the home screen and is the response type of
 * ApiService.getHomeFragment; it does no checking of its own.
 */
package com.mn.jharkhandi.model;

import java.util.ArrayList;

public class HomeFragmentModel {
    /**
     * Each list stays null until a setter or the decoded response assigns it, so callers can meet
     * null as well as an empty list. Getters return the stored list itself, so changes made
     * through them show in this object.
     */
    private ArrayList<Video> recommendedVideos ;
    private ArrayList<Video> continueWatchingVideos ;
    private ArrayList<Video> newVideos;
    private ArrayList<Video> evergreensongs;
    private ArrayList<Video> oldsongs;

    public ArrayList<Video> getRecommendedVideos() {
        return recommendedVideos;
    }

    public void setRecommendedVideos(ArrayList<Video> recommendedVideos) {
        this.recommendedVideos = recommendedVideos;
    }

    public ArrayList<Video> getContinueWatchingVideos() {
        return continueWatchingVideos;
    }

    public void setContinueWatchingVideos(ArrayList<Video> continueWatchingVideos) {
        this.continueWatchingVideos = continueWatchingVideos;
    }

    public ArrayList<Video> getNewVideos() {
        return newVideos;
    }

    public void setNewVideos(ArrayList<Video> newVideos) {
        this.newVideos = newVideos;
    }

    public ArrayList<Video> getEvergreensongs() {
        return evergreensongs;
    }

    public void setEvergreensongs(ArrayList<Video> evergreensongs) {
        this.evergreensongs = evergreensongs;
    }

    public ArrayList<Video> getOldsongs() {
        return oldsongs;
    }

    public void setOldsongs(ArrayList<Video> oldsongs) {
        this.oldsongs = oldsongs;
    }
}
