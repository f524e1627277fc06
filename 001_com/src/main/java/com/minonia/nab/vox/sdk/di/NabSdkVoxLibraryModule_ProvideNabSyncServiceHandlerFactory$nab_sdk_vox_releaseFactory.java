/*
 * Supplies a NabSyncServiceHandlerFactory by taking a WlNabSyncServiceHandlerFactoryImpl from its
 * implementation factory and passing it to the module's provide method. The module decides which
 * object is returned. This class only connects the two steps and rejects a null result.
 */
package com.minonia.nab.vox.sdk.di;

import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.minonia.nab.vox.sdk.WlNabSyncServiceHandlerFactoryImpl;
import com.minonia.nab.vox.sdk.WlNabSyncServiceHandlerFactoryImpl_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata(
        "javax.inject.Singleton"
)
@QualifierMetadata
@DaggerGenerated
public final class NabSdkVoxLibraryModule_ProvideNabSyncServiceHandlerFactory$nab_sdk_vox_releaseFactory implements Factory<NabSyncServiceHandlerFactory> {
    public final NabSdkVoxLibraryModule module;

    public final WlNabSyncServiceHandlerFactoryImpl_Factory implFactory;

    /**
     * Both dependencies are only stored here; nothing is asked for until get().
     */
    public NabSdkVoxLibraryModule_ProvideNabSyncServiceHandlerFactory$nab_sdk_vox_releaseFactory(
            NabSdkVoxLibraryModule module,
            WlNabSyncServiceHandlerFactoryImpl_Factory implFactory) {
        this.module = module;
        this.implFactory = implFactory;
    }

    /**
     * No result is kept, so each call repeats both steps and may yield a new object.
     */
    @Override
    public final NabSyncServiceHandlerFactory get() {
        // The cast narrows the value from implFactory.get() to the concrete type that the module
        // method takes.
        WlNabSyncServiceHandlerFactoryImpl impl = (WlNabSyncServiceHandlerFactoryImpl) implFactory.get();
        NabSyncServiceHandlerFactory factory = module.provideNabSyncServiceHandlerFactory$nab_sdk_vox_release(impl);
        // A null from the module method throws NullPointerException here instead of reaching the
        // caller.
        Preconditions.checkNotNullFromProvides(factory);
        return factory;
    }
}
