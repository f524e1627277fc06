/*
 * Opens a support chat by asking the IntercomGateway singleton to start a new conversation; if
 * that gateway reports it is uninitialized, the exception is logged and the call returns normally.
 */
package com.garnenex.lean.chat;

import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.lean.intercom.IntercomGateway;

public class IntercomChatGateway extends SupportChatGateway
{
    IntercomChatGateway() {}

    @Override
    public void openChat()
    {
        try
        {
            IntercomGateway.getInstance().startNewConversation();
        }
        catch (IntercomGateway.UninitializedException ignored)
        {
            ErrorReporter2.getInstance().logException(ignored);
        }
    }
}
