/*
 * Builds the legacy action for a request, given the channel item that replies should use.
 */
package com.mivilin.rescuesdk.internal.deviceinfo;

import com.mivilin.rescuesdk.internal.comm.VChannelItem;

public interface ChatActionLegacyFactory {
    ChatActionLegacy create(VChannelItem channelItem, ChatActionRequestMessage message);
}
