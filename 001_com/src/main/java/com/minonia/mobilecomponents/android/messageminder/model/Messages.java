/*
 * Gson model of a page of messages plus the links returned with them. Both getters create and keep
 * an empty list when the key was absent, so they never return null.
 */
package com.minonia.mobilecomponents.android.messageminder.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 *  Json messages object
 *
 */
public class Messages {
    @SerializedName("messages")
    private List<Message> messages;
    @SerializedName("links")
    private List<Link> links;

    public final List<Link> getLinks() {
        if (this.links == null) {
            this.links = new ArrayList<>();
        }

        return this.links;
    }

    public final List<Message> getMessages() {
        if (this.messages == null) {
            this.messages = new ArrayList<>();
        }

        return this.messages;
    }
}
