package com.bridato.syncdrive.android.model.appfeedback;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.RandomAccessFileFactory;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.io.FileOutputStreamFactory;
import com.minonia.mockable.java.io.FileFactory;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class Installation_Factory implements Provider<Installation> {
    public final Provider<Context> contextProvider;
    public final Provider<Log> logProvider;
    public final Provider<FileFactory> fileFactoryProvider;
    public final Provider<RandomAccessFileFactory> randomAccessFileFactoryProvider;
    public final Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider;

    public Installation_Factory(Provider<Context> contextProvider, Provider<Log> logProvider,
            Provider<FileFactory> fileFactoryProvider,
            Provider<RandomAccessFileFactory> randomAccessFileFactoryProvider,
            Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider) {
        this.contextProvider = contextProvider;
        this.logProvider = logProvider;
        this.fileFactoryProvider = fileFactoryProvider;
        this.randomAccessFileFactoryProvider = randomAccessFileFactoryProvider;
        this.fileOutputStreamFactoryProvider = fileOutputStreamFactoryProvider;
    }

    @Override
    public Installation get() {
        return new Installation(contextProvider.get(), logProvider.get(), fileFactoryProvider.get(),
                randomAccessFileFactoryProvider.get(), fileOutputStreamFactoryProvider.get());
    }
}
