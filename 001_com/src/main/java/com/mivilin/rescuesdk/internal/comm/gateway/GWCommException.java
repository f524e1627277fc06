/*
 * Pairs a GWCommError code with an optional message, which the second constructor builds with
 * String.format from the format and its arguments.
 */
package com.mivilin.rescuesdk.internal.comm.gateway;

public class GWCommException extends Exception {
    private static final long serialVersionUID = 3583857563006744045L;

    /**
     * Public and final, so a handler reads the code straight from the caught exception.
     */
    public final GWCommError error;

    public GWCommException(GWCommError error) {
        this.error = error;
    }

    public GWCommException(GWCommError error, String format, Object... args) {
        super(String.format(format, args));
        this.error = error;
    }
}
