/*
 * Dagger-generated provider that builds a Reachability by calling the module's provideReachability
 * with one fresh value from each of five providers. The singleton scope is recorded only as
 * metadata. This class caches nothing itself, so every get() calls the module again.
 */
package com.minonia.android.networkmanager.di;

import android.content.Context;

import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.networkmanager.reachability.utils.ConnectionTypeExtractor;
import com.minonia.android.networkmanager.reachability.utils.ReachabilityEventPublisher;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.Build;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class NetworkAndroidDaggerModule_ProvideReachabilityFactory implements Factory<Reachability> {
    public final NetworkAndroidDaggerModule module;

    public final Provider<Context> contextProvider;

    public final Provider<Log> logProvider;

    public final Provider<Build> buildProvider;

    public final Provider<ReachabilityEventPublisher> publisherProvider;

    public final Provider<ConnectionTypeExtractor> extractorProvider;

    /**
     * Providers are stored here, not resolved, so nothing is created until get() runs.
     */
    public NetworkAndroidDaggerModule_ProvideReachabilityFactory(final NetworkAndroidDaggerModule module,
                                                                 final Provider<Context> contextProvider,
                                                                 final Provider<Log> logProvider,
                                                                 final Provider<Build> buildProvider,
                                                                 final Provider<ReachabilityEventPublisher> publisherProvider,
                                                                 final Provider<ConnectionTypeExtractor> extractorProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.logProvider = logProvider;
        this.buildProvider = buildProvider;
        this.publisherProvider = publisherProvider;
        this.extractorProvider = extractorProvider;
    }

    /**
     * Providers are resolved in parameter order (context, log, build, publisher, extractor) on
     * every call, so a failure in any of them stops construction before the module runs.
     */
    @Override
    public final Reachability get() {
        final Reachability reachability = module.provideReachability(contextProvider.get(), logProvider.get(), buildProvider.get(), publisherProvider.get(), extractorProvider.get());
        // A null result from the module is rejected here with a NullPointerException instead of
        // being injected.
        Preconditions.checkNotNullFromProvides(reachability);
        return reachability;
    }
}
