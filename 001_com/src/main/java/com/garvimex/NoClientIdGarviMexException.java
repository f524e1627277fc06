package com.garvimex;

/**
 * Checked exception that GarviMexApi.getClientId declares, so callers have to handle it.
 */
public class NoClientIdGarviMexException extends GarviMexException {
    public NoClientIdGarviMexException(String s) {
        super(s);
    }
}
