/*
 * Enumerates the kinds of input a chat step can ask for, with each constant holding its own wire
 * string. forName, the Jackson creator, maps incoming strings back to these constants.
 */
package com.garnenex.nativeclaims.chat;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum ChatInputType
{
    DATE("DATE"),
    FREE_FORM("FREE_FORM"),
    PAYMENT("PAYMENT"),
    SINGLE_CHOICE("SINGLE_CHOICE"),
    SINGLE_CHOICE_ADDRESS("SINGLE_CHOICE_ADDRESS"),
    SINGLE_CHOICE_DEVICE("SINGLE_CHOICE_DEVICE"),
    SINGLE_CHOICE_EMAIL("SINGLE_CHOICE_EMAIL"),
    UNKNOWN("UNKNOWN");

    /**
     * String compared against incoming names; ChatActivity also compares choice types against it.
     */
    public final String value;

    ChatInputType(String value)
    {
        this.value = value;
    }

    /**
     * Factory method converting a string to the specific ChatInputType.
     *
     * This is used by Jackson for deserialization; unmatched names give UNKNOWN.
     */
    @JsonCreator
    public static ChatInputType forName(String name)
    {
        // Each comparison puts the constant first, so a null name never throws and simply falls
        // through. Any unmatched or differently cased name, such as "date", yields UNKNOWN.
        return (DATE.value.equals(name) ? DATE :
                FREE_FORM.value.equals(name) ? FREE_FORM :
                        PAYMENT.value.equals(name) ? PAYMENT :
                                SINGLE_CHOICE.value.equals(name) ? SINGLE_CHOICE :
                                        SINGLE_CHOICE_ADDRESS.value.equals(name) ? SINGLE_CHOICE_ADDRESS :
                                                SINGLE_CHOICE_DEVICE.value.equals(name) ? SINGLE_CHOICE_DEVICE :
                                                        SINGLE_CHOICE_EMAIL.value.equals(name) ? SINGLE_CHOICE_EMAIL :
                                                                UNKNOWN);
    }
}
