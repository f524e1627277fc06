/*
 * Builds a BackgroundTaskFactoryImpl on each get(). It resolves the log provider but passes the
 * CloudSdkBackUpWorker_Factory itself, so the object receives a factory to create workers from
 * rather than one worker made here.
 */
package com.minonia.android.features.workmanager;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackUpWorker_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class BackgroundTaskFactoryImpl_Factory implements Factory {
    public final CloudSdkBackUpWorker_Factory cloudSdkBackUpWorkerFactoryProvider;
    public final Provider logProvider;

    /**
     * The first parameter is the log provider, and the worker factory is stored exactly as given.
     */
    public BackgroundTaskFactoryImpl_Factory(Provider provider, CloudSdkBackUpWorker_Factory cloudSdkBackUpWorker_Factory) {
        this.logProvider = provider;
        this.cloudSdkBackUpWorkerFactoryProvider = cloudSdkBackUpWorker_Factory;
    }

    @Override
    public final Object get() {
        return new BackgroundTaskFactoryImpl((Log) this.logProvider.get(), this.cloudSdkBackUpWorkerFactoryProvider);
    }
}
