/*
 * Supplies an IAuthenticationProxy by fetching a SyncAuthenticationProxy from its provider and
 * handing it to the module's provides method. That method chooses the object returned. A null
 * result is refused.
 */
package com.minonia.nab.vox.sdk.di;

import com.minonia.nab.vox.sdk.SyncAuthenticationProxy;
import com.minonia.nab.vox.service.IAuthenticationProxy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata(
        "javax.inject.Singleton"
)
@QualifierMetadata
@DaggerGenerated
public final class NabSdkVoxLibraryModule_ProvidesIAuthenticationProxy$nab_sdk_vox_releaseFactory implements Factory<IAuthenticationProxy> {
    public final NabSdkVoxLibraryModule module;

    public final Provider<SyncAuthenticationProxy> proxyProvider;

    /**
     * The provider is only stored; it is first asked for a value inside get().
     */
    public NabSdkVoxLibraryModule_ProvidesIAuthenticationProxy$nab_sdk_vox_releaseFactory(
            NabSdkVoxLibraryModule module,
            Provider<SyncAuthenticationProxy> proxyProvider) {
        this.module = module;
        this.proxyProvider = proxyProvider;
    }

    /**
     * Nothing is cached, so every call queries the provider again and re-runs the module method.
     */
    @Override
    public final IAuthenticationProxy get() {
        SyncAuthenticationProxy proxy = (SyncAuthenticationProxy) proxyProvider.get();
        IAuthenticationProxy authenticationProxy = module.providesIAuthenticationProxy$nab_sdk_vox_release(proxy);
        // Dagger's check throws NullPointerException when the module returns null.
        Preconditions.checkNotNullFromProvides(authenticationProxy);
        return authenticationProxy;
    }
}
