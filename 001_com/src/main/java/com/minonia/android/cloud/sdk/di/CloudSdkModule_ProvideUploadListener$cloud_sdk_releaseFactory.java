/*
 * Provides the UploadListener binding. get() pulls a NopUploadListener from listenerProvider,
 * passes it to the module's provideUploadListener$cloud_sdk_release, and returns the listener that
 * method yields after a null check.
 */
package com.minonia.android.cloud.sdk.di;

import com.minonia.android.cloud.sdk.nop.NopUploadListener;
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.UploadListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CloudSdkModule_ProvideUploadListener$cloud_sdk_releaseFactory implements Factory<UploadListener> {
    public final CloudSdkModule module;

    // Supplies the NopUploadListener argument; whether it hands out one instance or a new one per
    // call depends on how this provider was built.
    public final Provider<NopUploadListener> listenerProvider;

    public CloudSdkModule_ProvideUploadListener$cloud_sdk_releaseFactory(CloudSdkModule module,
            Provider<NopUploadListener> listenerProvider) {
        this.module = module;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public UploadListener get() {
        // Every get() repeats both the provider lookup and the module call, because this class
        // keeps no result.
        UploadListener listener = module.provideUploadListener$cloud_sdk_release(listenerProvider.get());
        // A null listener is rejected with a NullPointerException.
        Preconditions.checkNotNullFromProvides(listener);
        return listener;
    }
}
