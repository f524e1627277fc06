/*
 * An injectable type with only a no-argument constructor.
 */
package com.minonia.mockable.google.gson;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GsonFactory {
    @Inject
    public GsonFactory() {

    }
}
