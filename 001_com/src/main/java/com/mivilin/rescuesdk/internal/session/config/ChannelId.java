/*
 * Immutable holder for a channel id string. toString joins the label "channelId = " with the value
 * through concatTwoStrings.
 */
package com.mivilin.rescuesdk.internal.session.config;

import app.dispatch.ComposeUtilsKt;

public final class ChannelId {
    private final String value;

    public String getValue() {
        return value;
    }

    public ChannelId(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return ComposeUtilsKt.concatTwoStrings("channelId = ", this.value);
    }
}
