/*
 * Maps incoming session-control payloads to SessionMediator callbacks, one callback per payload
 * kind. Only PickedUp passes its payload object on, and every other handler ignores its argument.
 * Comm2Impl offers each received message to this visitor and to any media visitors registered
 * alongside it.
 */
package com.mivilin.rescuesdk.internal.session.ws;

import belsaTro.ClientConnectAccepted;
import belsaTro.ClientConnectRejected;
import belsaTro.ClientReconnectAccepted;
import belsaTro.ClientReconnectRejected;
import belsaTro.Ended;
import belsaTro.Payload;
import belsaTro.PickedUp;
import belsaTro.PutOnTechnicalHold;
import belsaTro.TakeOffTechnicalHold;

/**
 * Handles various session related messages received via comm.
 */
public class MediatorPayloadVisitor extends Payload.Visitor {
    final SessionMediator mediator;

    public MediatorPayloadVisitor(SessionMediator mediator) {
        this.mediator = mediator;
    }

    @Override public void visitClientConnectAccepted(ClientConnectAccepted clientConnectAccepted) {
        mediator.onAccepted();
    }

    @Override public void visitClientConnectRejected(ClientConnectRejected clientConnectRejected) {
        mediator.onRejected();
    }

    @Override public void visitClientReconnectAccepted(ClientReconnectAccepted clientReconnectAccepted) {
        // A successful reconnect goes to onWaiting. In SessionMediatorImpl this dispatches the
        // same WaitingForTechnicianEvent as a first accept.
        mediator.onWaiting();
    }

    @Override
    public void visitClientReconnectRejected(ClientReconnectRejected clientReconnectRejected) {
        mediator.onReconnectRejected();
    }

    @Override public void visitEnded(Ended ended) {
        // In SessionMediatorImpl, onTechClosed dispatches SessionClosedByTechEvent and disconnects
        // without sending a disconnecting message.
        mediator.onTechClosed();
    }

    @Override public void visitPickedUp(PickedUp pickedUp) {
        mediator.onPickedUp(pickedUp);
    }

    @Override public void visitPutOnTechnicalHold(PutOnTechnicalHold putOnTechnicalHold) {
        mediator.onTechHold();
    }

    @Override public void visitTakeOffTechnicalHold(TakeOffTechnicalHold takeOffTechnicalHold) {
        mediator.onTechHoldReleased();
    }
}
