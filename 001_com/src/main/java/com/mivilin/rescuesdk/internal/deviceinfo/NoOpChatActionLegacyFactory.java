/*
 * Legacy factory whose actions do nothing, so this path writes no reply for a request. Each create
 * returns a method reference to doNothing, which only calls the empty doNothingInternal.
 */
package com.mivilin.rescuesdk.internal.deviceinfo;

import com.mivilin.rescuesdk.internal.comm.VChannelItem;

public class NoOpChatActionLegacyFactory implements ChatActionLegacyFactory {
    private static void doNothingInternal() {

    }

    public static void doNothing() {
        doNothingInternal();
    }

    @Override
    public ChatActionLegacy create(VChannelItem channelItem, ChatActionRequestMessage message) {
        return NoOpChatActionLegacyFactory::doNothing;
    }
}
