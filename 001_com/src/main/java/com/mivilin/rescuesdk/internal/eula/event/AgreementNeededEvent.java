package com.mivilin.rescuesdk.internal.eula.event;

import com.mivilin.rescuesdk.api.session.Session;
import com.mivilin.rescuesdk.api.session.event.ConnectingEvent;
import com.mivilin.rescuesdk.internal.eula.Agreement;

/**
 * Signals that the user agreement is needed to proceed with the session.
 */
public class AgreementNeededEvent extends ConnectingEvent {

    /**
     * Public and final, so subscribers read the agreement directly; it is stored without a null
     * check.
     */
    public final Agreement agreement;

    public AgreementNeededEvent(Agreement agreement, Session session) {
        super(session);
        this.agreement = agreement;
    }

}
