package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * Connection error: the channel and the API key belong to different companies.
 */
public class ChannelAndApiKeyNotFromTheSameCompanyEvent extends ConnectionErrorEvent {

    public ChannelAndApiKeyNotFromTheSameCompanyEvent(final Session session) {
        super(session);
    }
}
