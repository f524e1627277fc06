package com.garnenex.nativeclaims.data.model;

/**
 * Abstract base class representing a chat message in Native Claims.
 *
 * Mutate the properties to influence the visual display of the given message e.g. delay before display the message.
 */

public abstract class NativeClaimsMessage
{
    public final String message;

    // Controls the time to wait to show this message
    public int delay = 3;

    // Controls if this message can be clicked for interaction
    public boolean enabled = true;

    // Controls if this message should show the loading state
    public boolean isLoading = false;

    /**
     * Creates an instance of NativeClaimsMessage with the given message.
     *
     * Subclasses should call this constructor to initialize the message.
     */
    protected NativeClaimsMessage(String message)
    {
        this.message = message;
    }

    /**
     * Determines if this message is classified as a sent message.
     */
    public abstract boolean isSentMessage();
}
