/*
 * Exposes the module's provideUploadFileActionFactoryWrapper$cloud_sdk_release as a Factory. get()
 * takes a CloudSdkUploadFileActionFactoryWrapperImpl from implProvider, passes it to the module,
 * and returns the UploadFileActionFactoryWrapper it yields once that value is checked for null.
 */
package com.minonia.android.cloud.sdk.di;

import com.minonia.android.cloud.sdk.actions.factories.CloudSdkUploadFileActionFactoryWrapperImpl;
import com.minonia.mobilecomponents.android.dvtransfer.upload.action.factory.UploadFileActionFactoryWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope is only recorded here as metadata; this class itself calls the module again on
 * every get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CloudSdkModule_ProvideUploadFileActionFactoryWrapper$cloud_sdk_releaseFactory implements Factory<UploadFileActionFactoryWrapper> {
    public final CloudSdkModule module;

    // Source of the concrete implementation that the module turns into the interface binding; it
    // is asked for a value on every get().
    public final Provider<CloudSdkUploadFileActionFactoryWrapperImpl> implProvider;

    public CloudSdkModule_ProvideUploadFileActionFactoryWrapper$cloud_sdk_releaseFactory(CloudSdkModule module,
            Provider<CloudSdkUploadFileActionFactoryWrapperImpl> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    @Override
    public UploadFileActionFactoryWrapper get() {
        UploadFileActionFactoryWrapper wrapper =
                module.provideUploadFileActionFactoryWrapper$cloud_sdk_release(implProvider.get());
        // A null wrapper from the module throws NullPointerException instead of being returned.
        Preconditions.checkNotNullFromProvides(wrapper);
        return wrapper;
    }
}
