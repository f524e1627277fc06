/*
 * Dagger factory that builds a new FileStreamFactoryImpl on each get call, passing the output
 * stream factory first and the input stream factory second. It implements the raw Factory type, so
 * get returns Object.
 */
package com.bridato.syncdrive.android.model.util;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileStreamFactoryImpl_Factory implements Factory {
    public final Provider<FileOutputStreamFactory> outputStreamFactoryProvider;
    public final Provider<FileInputStreamFactory> inputStreamFactoryProvider;

    public FileStreamFactoryImpl_Factory(Provider<FileOutputStreamFactory> outputStreamFactoryProvider, Provider<FileInputStreamFactory> inputStreamFactoryProvider) {
        this.outputStreamFactoryProvider = outputStreamFactoryProvider;
        this.inputStreamFactoryProvider = inputStreamFactoryProvider;
    }

    @Override
    public Object get() {
        return new FileStreamFactoryImpl(outputStreamFactoryProvider.get(), inputStreamFactoryProvider.get());
    }
}
