package com.minonia.mockable.java.lang;

import java.io.Serializable;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Serializable with no fields, so its serialized form carries no state.
 */
@Singleton
public class ThreadUtils implements Serializable {

    @Inject
    public ThreadUtils() {

    }
}
