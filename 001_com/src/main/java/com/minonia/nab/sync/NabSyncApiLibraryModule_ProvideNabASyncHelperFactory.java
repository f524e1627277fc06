/*
 * Dagger factory that obtains a NabASyncHelper from the module's provide method, passing a
 * LooperUtils taken from its provider; the empty scope means every get call invokes the module
 * method again.
 */
package com.minonia.nab.sync;

import com.minonia.mockable.android.os.LooperUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NabSyncApiLibraryModule_ProvideNabASyncHelperFactory implements Factory<NabASyncHelper> {
    public final NabSyncApiLibraryModule module;
    public final Provider<LooperUtils> looperUtilsProvider;

    public NabSyncApiLibraryModule_ProvideNabASyncHelperFactory(NabSyncApiLibraryModule module, Provider<LooperUtils> looperUtilsProvider) {
        this.module = module;
        this.looperUtilsProvider = looperUtilsProvider;
    }

    @Override
    public NabASyncHelper get() {
        NabASyncHelper helper = module.provideNabASyncHelper(looperUtilsProvider.get());
        // Throws NullPointerException if the module method returned null, so null is never handed
        // on to injection targets.
        Preconditions.checkNotNullFromProvides(helper);
        return helper;
    }
}
