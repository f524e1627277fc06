/*
 * Dagger factory that exposes the concrete FileStreamFactoryImpl to consumers under the
 * FileStreamFactory interface, going through ModelLibraryModule.providesFileStreamFactory.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.FileStreamFactory;
import com.bridato.syncdrive.android.model.util.FileStreamFactoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelLibraryModule_ProvidesFileStreamFactoryFactory implements Factory {
    public final Provider<FileStreamFactoryImpl> fileStreamFactoryImplProvider;
    public final ModelLibraryModule module;

    public ModelLibraryModule_ProvidesFileStreamFactoryFactory(ModelLibraryModule module, Provider<FileStreamFactoryImpl> fileStreamFactoryImplProvider) {
        this.module = module;
        this.fileStreamFactoryImplProvider = fileStreamFactoryImplProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // The implementation is resolved from its provider on each call, and the module returns
        // the value to hand out. Whether it is shared depends on the provider's scope.
        FileStreamFactory providesFileStreamFactory = this.module.providesFileStreamFactory(this.fileStreamFactoryImplProvider.get());
        // A null result makes get throw NullPointerException with this message, never return null.
        Preconditions.checkNotNull(providesFileStreamFactory, "Cannot return null from a non-@Nullable @Provides method");
        return providesFileStreamFactory;
    }
}
