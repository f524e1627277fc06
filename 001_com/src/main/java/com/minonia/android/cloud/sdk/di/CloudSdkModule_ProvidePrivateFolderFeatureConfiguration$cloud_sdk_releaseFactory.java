/*
 * Dagger factory that obtains a PrivateFolderFeatureConfigurationEmpty from its provider and
 * passes it to CloudSdkModule.providePrivateFolderFeatureConfiguration$cloud_sdk_release,
 * returning the module's result after a non-null check.
 */
package com.minonia.android.cloud.sdk.di;

import com.minonia.android.features.privatefolder.PrivateFolderFeatureConfigurationEmpty;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CloudSdkModule_ProvidePrivateFolderFeatureConfiguration$cloud_sdk_releaseFactory implements Factory {
    public final CloudSdkModule module;

    public final Provider<PrivateFolderFeatureConfigurationEmpty> privateFolderFeatureConfigurationEmpty;

    public CloudSdkModule_ProvidePrivateFolderFeatureConfiguration$cloud_sdk_releaseFactory(
            CloudSdkModule module,
            Provider<PrivateFolderFeatureConfigurationEmpty> privateFolderFeatureConfigurationEmpty) {this.module = module;
        this.privateFolderFeatureConfigurationEmpty = privateFolderFeatureConfigurationEmpty;
    }

    @Override
    public Object get() {
        // The module decides what is returned; this factory only adds the null guard, which throws
        // with the fixed message on a null result.
        return Preconditions.checkNotNull(this.module.providePrivateFolderFeatureConfiguration$cloud_sdk_release(this.privateFolderFeatureConfigurationEmpty.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
