/*
 * JSON link made of a rel name and an href, used by Attachment, Message and Messages.
 */
package com.bridato.syncdrive.android.network.model.messageminder;

import com.google.gson.annotations.SerializedName;

public class Link {

    @SerializedName("rel")
    public String rel;

    @SerializedName("href")
    public String href;

    public String getHref() {
        return href;
    }

    public String getRel() {
        return rel;
    }
}
