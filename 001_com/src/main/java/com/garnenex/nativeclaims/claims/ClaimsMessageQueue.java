/*
 * Holds pending chat messages in an ArrayDeque. Messages come out in the order they were enqueued,
 * and polling an empty queue gives an empty Maybe instead of an exception.
 */
package com.garnenex.nativeclaims.claims;

import android.support.annotation.NonNull;

import com.garnenex.common.util.Maybe;
import com.garnenex.nativeclaims.data.model.NativeClaimsMessage;

import java.util.ArrayDeque;
import java.util.Deque;

public class ClaimsMessageQueue {
    private Deque<NativeClaimsMessage> messages;

    public ClaimsMessageQueue() {
        this.messages = new ArrayDeque<>();
    }

    public Maybe<NativeClaimsMessage> poll() {
        // pop removes from the head while add appends at the tail, so messages come out first in,
        // first out. The hasPending check keeps pop from throwing NoSuchElementException when the
        // deque is empty.
        return hasPending()
                ? Maybe.just(messages.pop())
                : Maybe.<NativeClaimsMessage>nothing();
    }

    public boolean hasPending() {
        return !messages.isEmpty();
    }

    public boolean enqueue(@NonNull NativeClaimsMessage message) {
        messages.add(message);
        return true;
    }
}
