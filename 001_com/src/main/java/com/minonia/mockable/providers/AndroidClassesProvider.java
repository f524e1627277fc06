/*
 * Final injectable singleton with no state or behaviour beyond its empty constructor.
 */
package com.minonia.mockable.providers;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class AndroidClassesProvider {
    @Inject
    public AndroidClassesProvider() {
    }
}
