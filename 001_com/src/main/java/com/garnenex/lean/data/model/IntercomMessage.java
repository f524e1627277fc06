package com.garnenex.lean.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A support message sent to the chat on the user's behalf.
 */
public class IntercomMessage {
    @JsonProperty("message")
    public final String message;

    public IntercomMessage(String message) {
        this.message = message;
    }
}
