package com.garnenex.nativeclaims.chat;

import java.util.List;

/**
 * Simple data class defining what a ChoicePrompt may look like.
 */

public class ChoicePrompt
{
    public final List<String> options;
    public final ChatStep step;
    public final String conversationUrl;

    /**
     * Creates a new ChoicePrompt with the given options and step information.
     */
    public ChoicePrompt(List<String> options, ChatStep currentStep, String url)
    {
        this.options = options;
        this.step = currentStep;
        this.conversationUrl = url;
    }
}
