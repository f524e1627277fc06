/*
 * Wraps DvtDaggerModule's provideRandomAccessFileFactory as a Provider: every get() takes a
 * RandomAccessFileFactoryImpl from implProvider, lets the module turn it into a
 * RandomAccessFileFactory and returns that.
 */
package com.minonia.mobilecomponents.android.dvtransfer.dagger;

import com.minonia.mobilecomponents.android.dvtransfer.io.RandomAccessFileFactory;
import com.minonia.mobilecomponents.android.dvtransfer.io.RandomAccessFileFactoryImpl;

import java.util.Objects;

import javax.inject.Provider;

public final class DvtDaggerModule_ProvideRandomAccessFileFactoryFactory implements Provider {
    public final Provider<RandomAccessFileFactoryImpl> implProvider;
    public final DvtDaggerModule module;

    public DvtDaggerModule_ProvideRandomAccessFileFactoryFactory(DvtDaggerModule dvtDaggerModule, Provider<RandomAccessFileFactoryImpl> implProvider) {
        this.module = dvtDaggerModule;
        this.implProvider = implProvider;
    }

    @Override
    public Object get() {
        // The implementation is resolved anew on every call, and this class keeps no result
        // between calls.
        RandomAccessFileFactory provideRandomAccessFileFactory = this.module.provideRandomAccessFileFactory(this.implProvider.get());
        // Rejects a null module result right away with a NullPointerException rather than passing
        // it on.
        Objects.requireNonNull(provideRandomAccessFileFactory, "Cannot return null from a non-@Nullable @Provides method");
        return provideRandomAccessFileFactory;
    }
}
