package com.mivilin.rescuesdk.api.session;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.ext.Extension;
import com.mivilin.rescuesdk.api.session.config.SessionConfig;

/**
 * A support session with a technician. Its state changes are dispatched on its event bus.
 */
public interface Session {

    void connect(SessionConfig config);

    void disconnect();

    EventDispatcher getEventBus();

    <T extends Extension> T getExtension(Class<T> extensionClass);
}
