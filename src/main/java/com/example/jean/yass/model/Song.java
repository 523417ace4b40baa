/*
 * Holds one song's title, file path and favorite value, matching a row that DatabaseHelper reads
 * or writes; Serializable, so Java serialization can write it whole.
 */
package com.example.jean.yass.model;

import java.io.Serializable;

public class Song implements Serializable {

    private String title;
    private String path;
    int favorite;

    public int getFavorite() {
        return favorite;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
