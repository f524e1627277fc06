package com.mivilin.rescuesdk.internal.session;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;
import com.mivilin.rescuesdk.internal.session.ws.WebsocketConnectedStateFactory;

/**
 * Client connects to the helpdesk using websocket connection if session descriptor has websocket url. When websocketurl not available
 * then client tries to connect using gateway connection.
 */
public class MultiConnectingStateFactory implements ConnectingStateFactory {
 
  final WebsocketConnectedStateFactory websocketStateFactory;
  final ConnectingStateFactory gatewayStateFactory;
  
  @Inject
  public MultiConnectingStateFactory(WebsocketConnectedStateFactory websocketStateFactory,GatewayConnectingStateFactory gatewayStateFactory) {
    this.websocketStateFactory = websocketStateFactory;
    this.gatewayStateFactory = gatewayStateFactory;
  }

  /**
   * Takes the gateway path when the websocket URL is null or empty. Only a non-empty URL selects
   * the websocket state, which is then treated as already connected.
   */
  @Override
  public State create(SessionImpl session, SessionDescriptor descriptor) {
    if(descriptor.getWebsocketUrl() != null && !descriptor.getWebsocketUrl().isEmpty()) {
      //web socket connected state should happen here
      return websocketStateFactory.create(session, descriptor);
    } else {
      return gatewayStateFactory.create(session, descriptor);
    }
  }

}
