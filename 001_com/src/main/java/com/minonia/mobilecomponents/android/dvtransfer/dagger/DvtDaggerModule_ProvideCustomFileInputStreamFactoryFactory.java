/*
 * Adapts DvtDaggerModule's provideCustomFileInputStreamFactory binding to a Provider: each get()
 * obtains a CustomFileInputStreamFactoryImpl, passes it to the module method and returns the
 * result as the interface type.
 */
package com.minonia.mobilecomponents.android.dvtransfer.dagger;

import com.minonia.mobilecomponents.android.dvtransfer.io.CustomFileInputStreamFactory;
import com.minonia.mobilecomponents.android.dvtransfer.io.CustomFileInputStreamFactoryImpl;

import java.util.Objects;

import javax.inject.Provider;

public final class DvtDaggerModule_ProvideCustomFileInputStreamFactoryFactory implements Provider {
    public final Provider<CustomFileInputStreamFactoryImpl> implProvider;
    public final DvtDaggerModule module;

    public DvtDaggerModule_ProvideCustomFileInputStreamFactoryFactory(DvtDaggerModule dvtDaggerModule, Provider<CustomFileInputStreamFactoryImpl> implProvider) {
        this.module = dvtDaggerModule;
        this.implProvider = implProvider;
    }

    @Override
    public Object get() {
        // Nothing is cached here, so implProvider.get() runs on every call.
        CustomFileInputStreamFactory provideCustomFileInputStreamFactory = this.module.provideCustomFileInputStreamFactory(this.implProvider.get());
        // A null from the module method fails here with a NullPointerException instead of reaching
        // the injection site.
        Objects.requireNonNull(provideCustomFileInputStreamFactory, "Cannot return null from a non-@Nullable @Provides method");
        return provideCustomFileInputStreamFactory;
    }
}
