/*
 * Converts the text of a URL message into a UrlMessageEvent, logging a warning when it cannot be
 * made into a URL.
 */
package com.mivilin.rescuesdk.internal.chat;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.api.chat.event.UrlMessageEvent;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.chat.messages.UrlMessage;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.net.MalformedURLException;
import java.net.URL;

import org.slf4j.Logger;

class UrlMessageAdapter implements MessageAdapter<UrlMessage> {
    private final Logger log = InternalLoggerFactory.getClassLogger(getClass());

    private final EventDispatcher dispatcher;

    @Inject
    public UrlMessageAdapter(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void handle(UrlMessage msg) {
        String link = msg.getUrl();
        try {
            URL url = new URL(link);
            dispatcher.dispatch(new UrlMessageEvent(url));
        } catch (MalformedURLException e) {
            try {
                link = "http://" + link;
                URL url = new URL(link);
                dispatcher.dispatch(new UrlMessageEvent(url));
            } catch (MalformedURLException e1) {
                // Logs the text as received, without the added prefix.
                log.warn("Malformed URL received: {}", msg.getUrl());
            }
        }
    }
}
