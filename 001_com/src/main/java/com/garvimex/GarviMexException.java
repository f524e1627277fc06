package com.garvimex;

/**
 * Abstract checked base. Only subclasses such as NoClientIdGarviMexException are thrown.
 */
public abstract class GarviMexException extends Exception {

    public GarviMexException(String s) {
        super(s);
    }

    public GarviMexException(String s, Throwable throwable) {
        super(s,throwable);
    }
}
