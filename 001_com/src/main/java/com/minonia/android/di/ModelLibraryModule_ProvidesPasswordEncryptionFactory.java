/*
 * Dagger factory that supplies the Encryption object returned by
 * ModelLibraryModule.providesPasswordEncryption, which takes no arguments.
 */
package com.minonia.android.di;

import com.minonia.android.encryption.Encryption;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelLibraryModule_ProvidesPasswordEncryptionFactory implements Factory {
    public final ModelLibraryModule module;

    public ModelLibraryModule_ProvidesPasswordEncryptionFactory(ModelLibraryModule module) {
        this.module = module;
    }

    @Override // javax.inject.Provider
    public Object get() {
        Encryption providesPasswordEncryption = this.module.providesPasswordEncryption();
        // A null Encryption from the module throws NullPointerException here, so consumers can
        // rely on a non-null value.
        Preconditions.checkNotNull(providesPasswordEncryption, "Cannot return null from a non-@Nullable @Provides method");
        return providesPasswordEncryption;
    }
}
