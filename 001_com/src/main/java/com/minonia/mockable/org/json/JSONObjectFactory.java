package com.minonia.mockable.org.json;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class JSONObjectFactory {

    /**
     * Takes no arguments and has no fields, so instances hold no state.
     */
    @Inject
    public JSONObjectFactory() {

    }
}
