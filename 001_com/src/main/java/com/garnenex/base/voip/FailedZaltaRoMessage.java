/*
 * Keeps the message string given at construction and returns it unchanged from getMessage.
 */
package com.garnenex.base.voip;

class FailedZaltaRoMessage extends ZaltaRoMessage {

    private final String message;

    FailedZaltaRoMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
