/*
 * Abstract support-chat entry point with one process-wide instance, set to the Intercom subclass
 * when the class loads; isRealChat reports whether IntercomGateway runs in REAL mode.
 */
package com.garnenex.lean.chat;

import com.garnenex.lean.intercom.IntercomGateway;

public abstract class SupportChatGateway
{
    public static class Exception extends java.lang.Exception
    {
    }

    private static SupportChatGateway instance = new IntercomChatGateway();

    public static SupportChatGateway getInstance()
    {
        return instance;
    }

    SupportChatGateway()
    {
    }

    public abstract void openChat();

    public boolean isRealChat()
    {
        return IntercomGateway.getMode() == IntercomGateway.Mode.REAL;
    }
}
