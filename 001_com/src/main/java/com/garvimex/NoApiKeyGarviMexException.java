package com.garvimex;

/**
 * Checked exception that GarviMexApi.getApiKey declares when no API key is stored.
 */
public class NoApiKeyGarviMexException extends GarviMexException {
    public NoApiKeyGarviMexException(String s) {
        super(s);
    }
}
