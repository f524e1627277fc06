/*
 * Pairs exclude and include path settings read from JSON. When a key was absent, each getter
 * creates a default instance on its first call, stores it and returns that same object on every
 * later call.
 */
package com.bridato.syncdrive.android.network.model.snc.config;

import com.google.gson.annotations.SerializedName;

public class SearchPaths {

    @SerializedName("excludePaths")
    public ExcludePaths excludePaths;

    @SerializedName("includePaths")
    public IncludePaths includePaths;

    public ExcludePaths getExcludePaths() {
        if (excludePaths == null) {
            excludePaths = new ExcludePaths();
        }
        return excludePaths;
    }

    public IncludePaths getIncludePaths() {
        if (includePaths == null) {
            includePaths = new IncludePaths();
        }
        return includePaths;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so a section prints as null until its getter has run once.
        return "SearchPaths{" +
                "excludePaths=" + excludePaths +
                ", includePaths=" + includePaths +
                '}';
    }

}
