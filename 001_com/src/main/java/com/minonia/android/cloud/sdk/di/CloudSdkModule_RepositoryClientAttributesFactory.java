/*
 * Provides a qualified Map of String keys to String values straight from the module's
 * repositoryClientAttributes, which takes no inputs; get() rejects a null map.
 */
package com.minonia.android.cloud.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

/**
 * The Named qualifier keeps this map apart from other Map bindings of the same type.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CloudSdkModule_RepositoryClientAttributesFactory implements Factory<Map<String, String>> {
    public final CloudSdkModule module;

    public CloudSdkModule_RepositoryClientAttributesFactory(CloudSdkModule module) {
        this.module = module;
    }

    @Override
    public Map<String, String> get() {
        // The module is called on every get(), so callers may receive different map instances.
        Map<String, String> attributes = module.repositoryClientAttributes();
        // A null map throws NullPointerException; an empty map passes the check.
        Preconditions.checkNotNullFromProvides(attributes);
        return attributes;
    }
}
