/*
 * Event announcing that the user accepted the agreement; as a ConnectingEvent, it leaves the
 * session in the connecting state.
 */
package com.mivilin.rescuesdk.internal.eula.event;

import com.mivilin.rescuesdk.api.session.Session;
import com.mivilin.rescuesdk.api.session.event.ConnectingEvent;

/**
 * RescueSDK-specific user agreement accepted notification event.
 */
public class AgreementAcceptedEvent extends ConnectingEvent {

  public AgreementAcceptedEvent(Session session) {
    super(session);
  }

}
