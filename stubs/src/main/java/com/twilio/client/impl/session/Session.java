// Stand-in for the Twilio Client SDK's call session (com.twilio.client.impl.session.Session),
// which no registry serves. StreamConfig only keeps references to sessions; no member is called.
package com.twilio.client.impl.session;

public class Session {
}
