package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * The session was disconnected. When the technician's company asks for a survey, its address is
 * carried along.
 */
public class DisconnectedEvent extends ConnectionStateEvent {

    private final String surveyUrl;

    public DisconnectedEvent(final Session session) {
        this(session, null);
    }

    public DisconnectedEvent(final Session session, final String surveyUrl) {
        super(session);
        this.surveyUrl = surveyUrl;
    }

    /**
     * @return the address of the customer survey, or null when there is none
     */
    public String getSurveyUrl() {
        return surveyUrl;
    }
}
