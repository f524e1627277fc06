/*
 * Wraps DvtDaggerModule's provideFileOutputStreamFactory as a Provider: every get() takes a
 * FileOutputStreamFactoryImpl from implProvider, lets the module turn it into a
 * FileOutputStreamFactory and returns that.
 */
package com.minonia.mobilecomponents.android.dvtransfer.dagger;

import com.minonia.mobilecomponents.android.dvtransfer.io.FileOutputStreamFactory;
import com.minonia.mobilecomponents.android.dvtransfer.io.FileOutputStreamFactoryImpl;

import java.util.Objects;

import javax.inject.Provider;

public final class DvtDaggerModule_ProvideFileOutputStreamFactoryFactory implements Provider {
    public final Provider<FileOutputStreamFactoryImpl> implProvider;
    public final DvtDaggerModule module;

    public DvtDaggerModule_ProvideFileOutputStreamFactoryFactory(DvtDaggerModule dvtDaggerModule, Provider<FileOutputStreamFactoryImpl> implProvider) {
        this.module = dvtDaggerModule;
        this.implProvider = implProvider;
    }

    @Override
    public Object get() {
        // No result is kept between calls; each get() resolves the implementation again.
        FileOutputStreamFactory provideFileOutputStreamFactory = this.module.provideFileOutputStreamFactory(this.implProvider.get());
        // Turns a null module result into an immediate NullPointerException with a fixed message.
        Objects.requireNonNull(provideFileOutputStreamFactory, "Cannot return null from a non-@Nullable @Provides method");
        return provideFileOutputStreamFactory;
    }
}
