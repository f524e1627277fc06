/*
 * Delivers one IntercomMessage and returns whether delivery succeeded.
 */
package com.garnenex.lean.chat.api;

import com.garnenex.lean.data.model.IntercomMessage;

public interface IntercomMessageSink
{
    boolean sendMessage(IntercomMessage message);
}
