/*
 * Ties a traffic reporter's lifetime to the chat channel. When a channel connects, it creates and
 * starts a reporter over that connection and the shared counter; when a channel disconnects, it
 * stops the reporter last created.
 */
package com.mivilin.rescuesdk.internal.session;

import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.internal.chat.ChatConnection;
import com.mivilin.rescuesdk.internal.chat.event.ChatChannelConnectedEvent;
import com.mivilin.rescuesdk.internal.chat.event.ChatChannelDisconnectedEvent;
import com.mivilin.rescuesdk.internal.comm.TrafficCounter;
import com.mivilin.rescuesdk.internal.comm.TrafficReporter;

class TrafficReporterManager {
    
    private TrafficCounter trafficCounter;
    
    private TrafficReporter reporter;

    @Subscribe
    public void onEvent(ChatChannelConnectedEvent event) {
        ChatConnection connection = event.getConnection();
        // Each connect overwrites this field, so the disconnect handler only reaches the most
        // recent reporter.
        reporter = new TrafficReporter(connection, trafficCounter);
        reporter.start();
    }

    @Subscribe
    public void onEvent(ChatChannelDisconnectedEvent event) {
        // A disconnect before any connect finds null and does nothing. Because the field is not
        // cleared after stop, a repeated disconnect calls stop on the same reporter again.
        TrafficReporter reporter = this.reporter;
        if (reporter != null) {
            reporter.stop();
        }
    }
    
    public TrafficReporterManager(TrafficCounter trafficCounter) {
        this.trafficCounter = trafficCounter;
    }
}
