/*
 * Contract for a periodic heartbeat, with a fixed five-second interval declared as interface
 * constants.
 */
package com.mivilin.rescuesdk.internal.session.ws;

import java.util.concurrent.TimeUnit;

public interface Heartbeat {
    long intervalSeconds = 5;
    TimeUnit unit = TimeUnit.SECONDS;

    void start(HeartbeatSender heartbeatSender);

    void reset();

    void stop();
}
