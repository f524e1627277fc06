package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * The dataClasses section of the client configuration: one Dataclass a data type. A type missing
 * from the JSON keeps its default Dataclass, which is enabled and selected.
 */
public class DataClasses {

    @SerializedName("photos")
    private Dataclass photos = new Dataclass();
    @SerializedName("videos")
    private Dataclass videos = new Dataclass();
    @SerializedName("music")
    private Dataclass music = new Dataclass();
    @SerializedName("documents")
    private Dataclass documents = new Dataclass();
    @SerializedName("contacts")
    private Dataclass contacts = new Dataclass();
    @SerializedName("messages")
    private Dataclass messages = new Dataclass();
    @SerializedName("calls")
    private Dataclass calls = new Dataclass();

    public Dataclass getPhotos() {
        return photos;
    }

    public Dataclass getVideos() {
        return videos;
    }

    public Dataclass getMusic() {
        return music;
    }

    public Dataclass getDocuments() {
        return documents;
    }

    public Dataclass getContacts() {
        return contacts;
    }

    public Dataclass getMessages() {
        return messages;
    }

    public Dataclass getCalls() {
        return calls;
    }
}
