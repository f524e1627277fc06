/*
 * Event announcing that the user declined the agreement; as a DisconnectedEvent, it reports the
 * session as disconnected.
 */
package com.mivilin.rescuesdk.internal.eula.event;

import com.mivilin.rescuesdk.api.session.Session;
import com.mivilin.rescuesdk.api.session.event.DisconnectedEvent;

/**
 * RescueSDK-specific user agreement declined notification event.
 */
public class AgreementDeclinedEvent extends DisconnectedEvent {

  public AgreementDeclinedEvent(Session session) {
    super(session);
  }

}
