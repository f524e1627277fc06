/*
 * Builds a new SncNetworkManager on each get() from the injected providers and factories. Context,
 * log, text and looper utilities, the config store, the verifier and the header builder are
 * resolved at that moment. The config API factory and the extra provider are handed over
 * unresolved, so the manager decides when to call them. SncConfigUtils is created directly with
 * new rather than through a factory.
 */
package com.minonia.mobilecomponents.android.snc.network;

import android.content.Context;

import com.minonia.android.network.dagger.CloudNetworkModule_ProvideSncConfigApi$model_releaseFactory;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.snc.pinning.ConfigVerifier;
import com.minonia.mobilecomponents.android.snc.pinning.ConfigVerifier_Factory;
import com.minonia.mobilecomponents.android.snc.store.SncConfigStore;
import com.minonia.mobilecomponents.android.snc.utils.SncConfigUtils;
import com.minonia.mobilecomponents.android.snc.utils.SncConfigUtils_Factory;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SncNetworkManager_Factory implements Factory {

    public final Provider contextProvider;
    public final Provider logProvider;
    public final Provider textUtilsProvider;
    public final Provider looperUtilsProvider;
    public final Provider sncConfigStoreProvider;
    public final Provider extraProvider;
    public final Provider sncConfigApiFactory;
    public final ConfigVerifier_Factory configVerifierFactory;
    public final SncRequestHeaderBuilder_Factory requestHeaderBuilderFactory;
    public final SncConfigUtils_Factory sncConfigUtilsFactory;

    /**
     * The parameter order here differs from the argument order used in get(). Here the API factory
     * comes fifth and the extra provider last, so a new dependency has to be wired into both
     * lists.
     */
    public SncNetworkManager_Factory(Provider contextProvider,
            Provider logProvider,
            Provider textUtilsProvider,
            Provider looperUtilsProvider,
            CloudNetworkModule_ProvideSncConfigApi$model_releaseFactory provideSncConfigApi$model_releaseProvider,
            Provider sncConfigStoreProvider,
            ConfigVerifier_Factory configVerifier_Factory,
            SncRequestHeaderBuilder_Factory sncRequestHeaderBuilder_Factory,
            SncConfigUtils_Factory sncConfigUtils_Factory,
            Provider extraProvider) {
        this.contextProvider = contextProvider;

        this.logProvider = logProvider;

        this.textUtilsProvider = textUtilsProvider;

        this.looperUtilsProvider = looperUtilsProvider;

        this.sncConfigApiFactory = provideSncConfigApi$model_releaseProvider;

        this.sncConfigStoreProvider = sncConfigStoreProvider;

        this.configVerifierFactory = configVerifier_Factory;

        this.requestHeaderBuilderFactory = sncRequestHeaderBuilder_Factory;

        this.sncConfigUtilsFactory = sncConfigUtils_Factory;

        this.extraProvider = extraProvider;

    }

    @Override
    public final Object get() {
        // The providers are raw, so each result is cast to its type. A provider bound to the wrong
        // type throws a ClassCastException here, not at construction. Each call yields a separate
        // manager with freshly resolved dependencies.
        return new SncNetworkManager(
                (Context) this.contextProvider.get(),
                (Log) this.logProvider.get(),
                (TextUtils) this.textUtilsProvider.get(),
                (LooperUtils) this.looperUtilsProvider.get(),
                this.sncConfigApiFactory,
                (SncConfigStore) this.sncConfigStoreProvider.get(),
                (ConfigVerifier) this.configVerifierFactory.get(),
                (SncRequestHeaderBuilder) this.requestHeaderBuilderFactory.get(),
                new SncConfigUtils(),
                this.extraProvider
        );
    }
}
