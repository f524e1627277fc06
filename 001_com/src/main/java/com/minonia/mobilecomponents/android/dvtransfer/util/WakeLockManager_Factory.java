/*
 * Builds a new WakeLockManager on each get(), with the Log taken from its provider at that moment.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class WakeLockManager_Factory implements Factory<WakeLockManager> {
    public final Provider<Log> logProvider;

    public WakeLockManager_Factory(Provider<Log> logProvider) {
        this.logProvider = logProvider;
    }

    @Override
    public WakeLockManager get() {
        return new WakeLockManager(logProvider.get());
    }
}
