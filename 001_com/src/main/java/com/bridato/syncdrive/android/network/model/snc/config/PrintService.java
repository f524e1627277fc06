/*
 * Holds a print URL, which stays null unless set, and a photo count that defaults to 100, both
 * read from JSON. The getters return the stored values with no fallback, so getUrl can return
 * null.
 */
package com.bridato.syncdrive.android.network.model.snc.config;

import com.google.gson.annotations.SerializedName;

public class PrintService {
    @SerializedName("url")
    public String url;
    
    @SerializedName("maxPhotos")
    public int maxPhotos = 100;

    public void setUrl(String printServiceUrl) {
        url = printServiceUrl;
    }

    public String getUrl() {
        return url;
    }

    public int getMaxPhotos() {
        return maxPhotos;
    }

    public void setMaxPhotos(int maxPhotos) {
        this.maxPhotos = maxPhotos;
    }
}
