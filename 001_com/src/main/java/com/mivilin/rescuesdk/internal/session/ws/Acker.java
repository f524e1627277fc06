/*
 * Contract for counting sent messages, tracking those awaiting a reply and answering received
 * ones. The factory binds an acker to one Comm2.
 */
package com.mivilin.rescuesdk.internal.session.ws;

import belsaTro.Message;

public interface Acker {
    interface Factory {
        Acker create(Comm2 comm2);
    }

    void reset();

    int getPendingCount();

    void onSend(Message msg);

    long getSentCount();

    void onReceive(Message message);
}
