/*
 * Wraps the list of categories, each carrying its own videos.
 */
package com.mn.jharkhandi.model;

import java.util.ArrayList;

public class CategoryVideo {
    private ArrayList<Category> categories;

    public ArrayList<Category> getCategories() {
        return categories;
    }
}
