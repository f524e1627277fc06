package com.garnenex.nativeclaims.data.model;

import com.garnenex.nativeclaims.chat.ChatChoice;

import java.util.Collections;
import java.util.List;

/**
 * Data class representing a chat message received by Native Claims.
 */
public class NativeClaimsReceivedMessage extends NativeClaimsMessage
{
    public final List<ChatChoice> choices;

    /**
     * Creates an instance of NativeClaimsReceivedMessage with the given message.
     *
     * This method ensures you can create a received message that has no chat choices.
     */
    public NativeClaimsReceivedMessage(String message)
    {
        this(message, Collections.<ChatChoice>emptyList());
    }

    /**
     * Creates an instance of NativeClaimsReceivedMessage with the given message.
     */
    public NativeClaimsReceivedMessage(String message, List<ChatChoice> choices)
    {
        super(message);
        this.choices = choices;
    }

    @Override
    public boolean isSentMessage()
    {
        return false;
    }
}
