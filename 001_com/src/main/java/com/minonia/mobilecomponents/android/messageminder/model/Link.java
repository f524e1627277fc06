/*
 * Read-only Gson model of a link with href and rel; no setters, so only deserialization fills it.
 */
package com.minonia.mobilecomponents.android.messageminder.model;

import com.google.gson.annotations.SerializedName;

/**
 * Json link object
 *
 */
public class Link {
    @SerializedName("href")
    private String href;
    @SerializedName("rel")
    private String rel;

    public final String getHref() {
        return this.href;
    }

    public final String getRel() {
        return this.rel;
    }
}
