/*
 * Dagger factory that hands the two injected providers to the generated ContentManagerFactory,
 * which creates ContentManagerImpl instances.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class ContentManagerFactory_Factory implements Factory {
    public final Provider logProvider;
    public final Provider transportCallbackFactory;

    /**
     * The constructor takes the transport-callback provider first, but get() passes the log
     * provider first, so generated call sites must keep this parameter order.
     */
    public ContentManagerFactory_Factory(Provider transportCallback, Provider log) {
        this.logProvider = log;
        this.transportCallbackFactory = transportCallback;
    }

    @Override
    public final Object get() {
        // Builds a new ContentManagerFactory on every call and passes the providers themselves,
        // not values resolved from them.
        return new ContentManagerFactory(this.logProvider, this.transportCallbackFactory);
    }
}
