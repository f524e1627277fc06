/*
 * Page of messages with accompanying links. Both getters swap a missing array for an empty list
 * stored on the object.
 */
package com.bridato.syncdrive.android.network.model.messageminder;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Messages {

    @SerializedName("messages")
    public List<Message> messages;
    @SerializedName("links")
    public List<Link> links;

    public Messages() {
    }

    public List<Link> getLinks() {
        if (links == null) {
            links = new ArrayList<Link>();
        }
        return links;
    }

    public List<Message> getMessages() {
        if(messages== null){
            messages = new ArrayList<Message>();
        }
        return messages;
    }
}
