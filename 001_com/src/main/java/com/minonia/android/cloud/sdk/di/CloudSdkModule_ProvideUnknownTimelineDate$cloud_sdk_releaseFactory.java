/*
 * Supplies a String from the module's provideUnknownTimelineDate$cloud_sdk_release, which gets
 * Android Resources as input; get() fetches the Resources, calls the module and refuses a null
 * result.
 */
package com.minonia.android.cloud.sdk.di;

import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Named qualifier metadata marks this as a qualified String binding, so it stays separate from
 * unqualified String bindings.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CloudSdkModule_ProvideUnknownTimelineDate$cloud_sdk_releaseFactory implements Factory<String> {
    public final CloudSdkModule module;

    public final Provider<Resources> resourcesProvider;

    public CloudSdkModule_ProvideUnknownTimelineDate$cloud_sdk_releaseFactory(CloudSdkModule module,
            Provider<Resources> resourcesProvider) {
        this.module = module;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public String get() {
        // Nothing is cached here, so each get() fetches Resources and calls the module again.
        String date = module.provideUnknownTimelineDate$cloud_sdk_release(resourcesProvider.get());
        // A null date throws NullPointerException here rather than reaching dependents.
        Preconditions.checkNotNullFromProvides(date);
        return date;
    }
}
