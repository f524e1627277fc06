/*
 * Holds four arrays of folder path strings, one per media category, read from the JSON keys
 * documents, music, pictures and videos. Gson fills an instance made by the implicit no-argument
 * constructor, so each field keeps its built-in list when its key is missing. Getters and setters
 * pass the array reference in and out without copying, so changing an element of a returned array
 * changes this object's settings.
 */
package com.bridato.syncdrive.android.network.model.snc.config;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class IncludePaths {


    @SerializedName("documents")
    public String[] defaultDocumentPaths = {""};

    @SerializedName("music")
    public String[] defaultMusicPaths = {"/Music/", "//.", "/Mobile Content Transfer/", "/Verizon Content Transfer/", "//bluetooth/"};

    @SerializedName("pictures")
    public String[] defaultPicturePaths = {"/DCIM/", "/Pictures/", "//.", "/Mobile Content Transfer/", "/Verizon Content Transfer/", "//bluetooth/"};

    @SerializedName("videos")
    public String[] defaultVideoPaths = {"/DCIM/", "/Movies/", "//.", "//SD_VIDEO/", "//Video/", "/Mobile Content Transfer/", "/Verizon Content Transfer/", "//bluetooth/"};

    public String[] getDocumentPaths() {
        return defaultDocumentPaths;
    }

    public String[] getMusicPaths() {
        return defaultMusicPaths;
    }

    public String[] getPicturePaths() {
        return defaultPicturePaths;
    }

    public String[] getVideoPaths() {
        return defaultVideoPaths;
    }


    @Override
    public String toString() {
        return "IncludePaths{" +
                "documents=" + Arrays.toString(this.defaultDocumentPaths) +
                ", music=" + Arrays.toString(this.defaultMusicPaths) +
                ", pictures=" + Arrays.toString(this.defaultPicturePaths) +
                ", videos=" + Arrays.toString(this.defaultVideoPaths) +
                '}';
    }

    /**
     * Stores the given array as is, with no fallback for null: a null set here is returned by
     * getDocumentPaths, and toString prints it as null.
     */
    public void setDocumentPaths(String[] docPath) {
        defaultDocumentPaths = docPath;
    }

    public void setPicturePaths(String[] picPaths) {
        defaultPicturePaths = picPaths;
    }

    public void setMusicPaths(String[] musicPaths) {
        defaultMusicPaths = musicPaths;
    }


    public void setVideoPaths(String[] vidPaths) {
        defaultVideoPaths = vidPaths;
    }
}
