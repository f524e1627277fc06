/*
 * Turns typing messages into typing events, sending TechnicianTypingStoppedEvent three seconds
 * after the last typing message.
 */
package com.mivilin.rescuesdk.internal.chat;

import com.annimon.stream.Optional;
import com.mivilin.rescuesdk.api.chat.event.TechnicianTypingEvent;
import com.mivilin.rescuesdk.api.chat.event.TechnicianTypingStoppedEvent;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.chat.messages.TypingMessage;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

class TypingMessageAdapter implements MessageAdapter<TypingMessage> {

    private final EventDispatcher dispatcher;

    private final ScheduledExecutorService executor;

    /**
     * Holds the scheduled stop notification; empty when none is pending.
     */
    private Optional<ScheduledFuture<?>> pendingTimeout = Optional.empty();

    @Inject
    public TypingMessageAdapter(EventDispatcher dispatcher, ScheduledExecutorService executor) {
        this.dispatcher = dispatcher;
        this.executor = executor;
    }

    @Override
    public void handle(TypingMessage msg) {
        // Each new typing message cancels the pending timeout and schedules a fresh one. Example:
        // messages at 0 s and 2 s give one typing event each, and a single stop event at 5 s.
        pendingTimeout.ifPresent(TypingMessageAdapter::cancelFuture);
        dispatcher.dispatch(new TechnicianTypingEvent());
        ScheduledFuture<?> timeoutFuture = executor.schedule(this::notifyTypingStopped, 3L, TimeUnit.SECONDS);
        pendingTimeout = Optional.of(timeoutFuture);
    }

    private void notifyTypingStopped() {
        dispatcher.dispatch(new TechnicianTypingStoppedEvent());
        pendingTimeout = Optional.empty();
    }

    private static void cancelFuture(ScheduledFuture f) {
        // Passing false lets a stop notification that has already begun finish rather than
        // interrupting it.
        f.cancel(false);
    }
}
