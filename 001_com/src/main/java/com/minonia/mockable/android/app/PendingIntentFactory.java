/*
 * Injectable singleton with no state or behaviour beyond its empty constructor.
 */
package com.minonia.mockable.android.app;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PendingIntentFactory {
    @Inject
    public PendingIntentFactory() {
    }
}
