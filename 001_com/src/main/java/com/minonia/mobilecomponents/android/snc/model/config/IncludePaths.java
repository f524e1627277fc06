/*
 * Holds path pattern lists for videos, pictures, music and documents, each with a built-in default
 * that Gson replaces entirely when its key is present. Unlike ExcludePaths, there is no local
 * category. Getters return the stored arrays themselves, not copies.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class IncludePaths {
    /**
     * Each media list contains "//.", "/Mobile Content Transfer/" and "//bluetooth/" alongside its
     * own folders. Only videos and pictures share "/DCIM/".
     */
    @SerializedName("videos")
    private String[] videos = {"/DCIM/", "/Movies/", "//.", "//SD_VIDEO/", "//Video/", "/Mobile Content Transfer/", "//bluetooth/"};
    @SerializedName("pictures")
    private String[] pictures = {"/DCIM/", "/Pictures/", "//.", "/Mobile Content Transfer/", "//bluetooth/"};
    @SerializedName("music")
    private String[] music = {"/Music/", "//.", "/Mobile Content Transfer/", "//bluetooth/"};
    /**
     * As in ExcludePaths, the default documents list holds one empty string rather than being
     * empty.
     */
    @SerializedName("documents")
    private String[] documents = new String[]{""};

    public String[] getDocuments() {
        return documents;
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

    public void setMusic(String[] music) {
        this.music = music;
    }

    public void setPictures(String[] pictures) {
        this.pictures = pictures;
    }

    public void setVideos(String[] videos) {
        this.videos = videos;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("IncludePaths{");
        sb.append("documents=").append(Arrays.toString(documents));
        sb.append(", music=").append(Arrays.toString(music));
        sb.append(", pictures=").append(Arrays.toString(pictures));
        sb.append(", videos=").append(Arrays.toString(videos));
        sb.append('}');
        return sb.toString();
    }
}
