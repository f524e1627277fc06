/*
 * Application-wide singleton that Dagger builds through an injectable no-argument constructor.
 */
package com.minonia.android.hybridhux;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class HuxManager {

    @Inject
    public HuxManager() {

    }

    public void prepare() {

    }
}
