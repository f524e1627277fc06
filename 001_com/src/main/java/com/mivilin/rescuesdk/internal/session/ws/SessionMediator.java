package com.mivilin.rescuesdk.internal.session.ws;

import belsaTro.PickedUp;

/**
 * Drives a websocket session: the connected state starts and closes it, and the payloads that the
 * console sends are handed to it.
 */
public interface SessionMediator {
    void start(String sessionId);

    void onWaiting();

    void onPickedUp(PickedUp pickedUp);

    void onUserClosed();

    void onRejected();

    void onTechClosed();

    void onTechHold();

    void onTechHoldReleased();

    void onAccepted();

    void onReconnectRejected();
}
