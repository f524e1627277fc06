package com.garnenex.nativeclaims.chat;

import java.util.Map;

/**
 * Simple data class to represent a set of key-value pairs belonging to one key.
 */
public class KeyedValues
{
    public final String key;
    public final Map<String, String> values;

    /**
     * Stores the map as given; later changes to it show here.
     */
    public KeyedValues(String key, Map<String, String> values)
    {
        this.key = key;
        this.values = values;
    }
}
