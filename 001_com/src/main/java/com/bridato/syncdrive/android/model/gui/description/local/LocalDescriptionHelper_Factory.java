/*
 * Dagger factory that creates a new LocalDescriptionHelper on each get call, passing the Storage
 * that storageProvider returns at that moment.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import com.bridato.syncdrive.android.model.configuration.Storage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalDescriptionHelper_Factory implements Factory<LocalDescriptionHelper> {
    public final Provider<Storage> storageProvider;

    public LocalDescriptionHelper_Factory(Provider<Storage> storageProvider) {
        this.storageProvider = storageProvider;
    }

    @Override
    public LocalDescriptionHelper get() {
        return new LocalDescriptionHelper(this.storageProvider.get());
    }
}
