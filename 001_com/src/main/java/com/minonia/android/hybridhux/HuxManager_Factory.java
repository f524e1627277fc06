/*
 * Dagger factory for HuxManager that shares one INSTANCE, whose get() builds a new HuxManager on
 * each call.
 */
package com.minonia.android.hybridhux;

import dagger.internal.Factory;

public final class HuxManager_Factory implements Factory<HuxManager> {

    public static final HuxManager_Factory INSTANCE = new HuxManager_Factory();

    @Override
    public HuxManager get() {
        return new HuxManager();
    }
}
