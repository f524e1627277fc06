package com.mivilin.rescuesdk.api.chat.event;

import com.mivilin.rescuesdk.internal.chat.event.ChatEvent;

import java.net.URL;

/**
 * Event incoming when a SDK receives a chat URL message in the chat.
 */
public final class UrlMessageEvent extends ChatEvent {

    private final URL url;
    private final long time;

    /**
     * Creates an instance of UrlMessageEvent
     *
     * @param url URL to be opened
     */
    public UrlMessageEvent(final URL url) {
        // Stamped when the object is built, so it records creation time rather than any time
        // carried by the message.
        this.time = System.currentTimeMillis();
        this.url = url;
    }

    /**
     * Creates an instance of UrlMessageEvent with the given production time.
     *
     * @param url URL to be opened
     * @param time produced timestamp in UNIX time milliseconds
     */
    public UrlMessageEvent(final URL url, final long time) {
        // Lets the caller keep an earlier production time; the value is stored as given, without
        // checks.
        this.time = time;
        this.url = url;
    }

    /**
     * The time the event was produced in UNIX time milliseconds.
     *
     * @return timestamp in UNIX time milliseconds
     */
    public long getTime() {
        return time;
    }

    /**
     * Returns the URL contained in the message
     *
     * @return incoming URL to be opened
     */
    public URL getUrl() {
        return url;
    }
}
