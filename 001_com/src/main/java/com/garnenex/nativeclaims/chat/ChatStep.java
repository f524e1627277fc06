package com.garnenex.nativeclaims.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple data class describing one step of the chat.
 */

public class ChatStep
{
    public final ChatInputType type;
    public final String text;
    public final String header;
    public final List<ChatChoice> choices;

    /**
     * Creates an instance of ChatStep with the given entries; the choices are copied.
     */
    public ChatStep(ChatInputType type, String text, String header, List<ChatChoice> choices)
    {
        this.type = type;
        this.text = text;
        this.header = header;
        this.choices = new ArrayList<>(choices);
    }
}
