/*
 * Dagger Factory that builds a LocalDescriptionFactoryImpl. Each get() call reads the current
 * value from each of the six providers and creates a new instance; nothing is cached. Provider
 * fields are listed in one order, but the constructor takes the builder provider last.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.Storage;
import com.bridato.syncdrive.android.model.util.FilePathHashtableHandler;
import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalDescriptionFactoryImpl_Factory implements Factory<LocalDescriptionFactoryImpl> {
    public final Provider<Context> contextProvider;
    public final Provider<DescriptionItemBuilder> descriptionItemBuilderProvider;
    public final Provider<FilePathHashtableHandler> filePathHashtableHandlerProvider;
    public final Provider<LocalDescriptionHelper> localDescriptionHelperProvider;
    public final Provider<Log> logProvider;
    public final Provider<Storage> storageProvider;

    public LocalDescriptionFactoryImpl_Factory(Provider<Context> contextProvider, Provider<FilePathHashtableHandler> filePathHashtableHandlerProvider, Provider<LocalDescriptionHelper> localDescriptionHelperProvider, Provider<Log> logProvider, Provider<Storage> storageProvider, Provider<DescriptionItemBuilder> descriptionItemBuilderProvider) {
        this.contextProvider = contextProvider;
        this.filePathHashtableHandlerProvider = filePathHashtableHandlerProvider;
        this.localDescriptionHelperProvider = localDescriptionHelperProvider;
        this.logProvider = logProvider;
        this.storageProvider = storageProvider;
        this.descriptionItemBuilderProvider = descriptionItemBuilderProvider;
    }

    @Override
    public LocalDescriptionFactoryImpl get() {
        // The order of these arguments must match the implementation's constructor: context, path
        // hashtable handler, helper, log, storage, builder. Two of these types are passed in a
        // different order than the fields are declared, so keep this call in step with the
        // constructor whenever either one changes.
        return new LocalDescriptionFactoryImpl(this.contextProvider.get(), this.filePathHashtableHandlerProvider.get(), this.localDescriptionHelperProvider.get(), this.logProvider.get(), this.storageProvider.get(), this.descriptionItemBuilderProvider.get());
    }
}
