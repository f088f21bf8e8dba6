/*
 * Gson fills the ad's id from the answer's "id" key.
 */
package com.mn.jharkhandi.model;

public class Ad {
    private String id;

    public String getId() {
        return id;
    }
}
