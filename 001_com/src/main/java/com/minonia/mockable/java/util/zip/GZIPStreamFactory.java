package com.minonia.mockable.java.util.zip;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GZIPStreamFactory {
    /**
     * Takes no arguments and has no fields, so instances hold no state.
     */
    @Inject
    public GZIPStreamFactory() {

    }
}
