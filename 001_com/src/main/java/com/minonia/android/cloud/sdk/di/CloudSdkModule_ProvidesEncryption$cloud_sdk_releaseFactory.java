/*
 * Provides the Encryption binding. get() gathers three inputs (a Log, an Android Context and an
 * EncryptionConfigurable) from their providers and passes them, in that order, to the module's
 * providesEncryption$cloud_sdk_release. The result is checked for null and then returned.
 */
package com.minonia.android.cloud.sdk.di;

import android.content.Context;

import com.minonia.android.di.ModelLibraryModule_ProvidesEncryptionConfigurableFactory;
import com.minonia.android.encryption.Encryption;
import com.minonia.android.encryption.featureflag.EncryptionConfigurable;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class CloudSdkModule_ProvidesEncryption$cloud_sdk_releaseFactory implements Factory<Encryption> {
    public final CloudSdkModule module;

    public final Provider<Log> logProvider;

    public final Provider<Context> contextProvider;

    // Raw-typed provider whose value is cast to EncryptionConfigurable in get(), so a wrong type
    // surfaces only at run time.
    public final Provider configurableProvider;

    // Arguments must be passed in this order; the two raw and typed providers can't be told apart
    // by the compiler once swapped with another raw Provider.
    public CloudSdkModule_ProvidesEncryption$cloud_sdk_releaseFactory(CloudSdkModule module,
            Provider<Log> logProvider, Provider<Context> contextProvider,
            Provider configurableProvider) {
        this.module = module;
        this.logProvider = logProvider;
        this.contextProvider = contextProvider;
        this.configurableProvider = configurableProvider;
    }

    @Override
    public Encryption get() {
        // Providers are queried left to right: log, then context, then configurable; a
        // ClassCastException from the cast occurs after the first two are already fetched.
        Encryption encryption = module.providesEncryption$cloud_sdk_release(logProvider.get(), contextProvider.get(),
                (EncryptionConfigurable) configurableProvider.get());
        // A null Encryption throws NullPointerException instead of being returned.
        Preconditions.checkNotNullFromProvides(encryption);
        return encryption;
    }
}
