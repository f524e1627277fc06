package com.garnenex.nativeclaims.chat;

/**
 * Simple class representing a choice e.g. for the chat screen.
 */

public class ChatChoice
{
    public final String title;
    public final String id;
    public final String conversationUrl;
    public final String type;

    /**
     * ChatPresenter treats an empty type as a plain pick and passes any other type to the
     * listener.
     */
    public ChatChoice(String title, String id, String conversationUrl, String type)
    {
        this.title = title;
        this.id = id;
        this.conversationUrl = conversationUrl;
        this.type = type;
    }
}
