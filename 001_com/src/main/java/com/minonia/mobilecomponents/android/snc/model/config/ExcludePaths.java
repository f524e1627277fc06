/*
 * Holds lists of path patterns per category (videos, pictures, music, local, documents). Each list
 * starts with a built-in default array, and Gson replaces the whole array when the matching JSON
 * key is present; it does not merge with the defaults. Getters and setters hand over the arrays
 * themselves, so editing an array returned by a getter changes this object.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class ExcludePaths {
    /**
     * The lists mix directory segments wrapped in slashes, some starting with a double slash, with
     * file-name fragments. Videos and pictures start with identical contents but are separate
     * arrays, so changing one does not affect the other.
     */
    @SerializedName("videos")
    private String[] videos = {
            "/cache/",
            "/Cache/",
            "/thumbs/",
            "/thumbnails/",
            "/.thumbnails/",
            "//Android/",
            "//openfeint/",
            "/beautifulwidgets/"};
    @SerializedName("pictures")
    private String[] pictures = {
            "/cache/",
            "/Cache/",
            "/thumbs/",
            "/thumbnails/",
            "/.thumbnails/",
            "//Android/",
            "//openfeint/",
            "/beautifulwidgets/"};
    /**
     * Holds only a file-name fragment rather than a directory segment.
     */
    @SerializedName("music")
    private String[] music = {
            ".qcp"
    };
    /**
     * The widest default list; it combines directory segments with a full file name and a suffix.
     */
    @SerializedName("local")
    private String[] local = {
            "//Android/",
            "//Notifications/",
            "//Ringtones/",
            "/cache/",
            "/Cache/",
            "/thumbs/",
            "//bugreports/",
            "//zedge/",
            "//openfeint/",
            "/beautifulwidgets/",
            "facebook_ringtone_pop.m4a",
            ".qcp"};
    /**
     * The default is a one-element array holding the empty string rather than an empty array, so
     * its length is 1.
     */
    @SerializedName("documents")
    private String[] documents = new String[]{""};

    public String[] getDocuments() {
        return documents;
    }

    public String[] getLocal() {
        return local;
    }

    public String[] getMusic() {
        return music;
    }

    public String[] getPictures() {
        return pictures;
    }

    public String[] getVideos() {
        return videos;
    }

    public void setDocuments(String[] documents) {
        this.documents = documents;
    }

    public void setLocal(String[] local) {
        this.local = local;
    }

    public void setMusic(String[] music) {
        this.music = music;
    }

    public void setPictures(String[] pictures) {
        this.pictures = pictures;
    }

    public void setVideos(String[] videos) {
        this.videos = videos;
    }

    /**
     * Prints the arrays in a different order from their declaration, starting with documents.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ExcludePaths{");
        sb.append("documents=").append(Arrays.toString(documents));
        sb.append(", local=").append(Arrays.toString(local));
        sb.append(", music=").append(Arrays.toString(music));
        sb.append(", pictures=").append(Arrays.toString(pictures));
        sb.append(", videos=").append(Arrays.toString(videos));
        sb.append('}');
        return sb.toString();
    }
}
