/*
 * Builds NotificationUtils for Dagger by taking a Context and a Log from its two providers each
 * time get() runs.
 */
package com.minonia.android.notification.utils;

import android.content.Context;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
@QualifierMetadata
public final class NotificationUtils_Factory implements Factory {
    public final Provider<Context> contextProvider;

    public final Provider<Log> logProvider;

    public NotificationUtils_Factory(Provider<Context> contextProvider, Provider<Log> logProvider) {
        this.contextProvider = contextProvider;
        this.logProvider = logProvider;
    }

    @Override
    public final Object get() {
        // Each call makes a new instance. The singleton scope recorded on this class is not
        // applied inside this method.
        return new NotificationUtils(contextProvider.get(), logProvider.get());
    }
}
