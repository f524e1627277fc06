/*
 * Dagger provider that gets a HandsetStorageMotorola from StorageDaggerModule. On each get() it
 * resolves the log, the other handset storage, the context and the environment providers in that
 * order and passes them to the module method. The module decides how the instance is built, and
 * this factory only enforces that the result is not null.
 */
package com.minonia.mobilecomponents.android.storage.di;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.HandsetStorageMotorola;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther;
import com.minonia.mockable.android.os.Environment;

import java.util.Objects;

import javax.inject.Provider;

public final class StorageDaggerModule_ProvideStorageHandsetStorageMotorolaStorageFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<Environment> environmentProvider;
    public final Provider<HandsetStorageOther> handsetStorageOtherProvider;
    public final Provider<Log> logProvider;
    public final StorageDaggerModule storageDaggerModule;

    public StorageDaggerModule_ProvideStorageHandsetStorageMotorolaStorageFactory(StorageDaggerModule storageDaggerModule, Provider<Log> logProvider, Provider<HandsetStorageOther> handsetStorageOtherProvider, Provider<Context> contextProvider, Provider<Environment> environmentProvider) {
        this.storageDaggerModule = storageDaggerModule;
        this.logProvider = logProvider;
        this.handsetStorageOtherProvider = handsetStorageOtherProvider;
        this.contextProvider = contextProvider;
        this.environmentProvider = environmentProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // All four providers are resolved on every call. Whether a new instance comes back is up
        // to the module method and the provider bindings.
        HandsetStorageMotorola motorola = this.storageDaggerModule.provideStorageHandsetStorageMotorolaStorage(this.logProvider.get(), this.handsetStorageOtherProvider.get(), this.contextProvider.get(), this.environmentProvider.get());
        // Throws NullPointerException with this message if the module returns null, because the
        // @Provides method is not marked @Nullable.
        Objects.requireNonNull(motorola, "Cannot return null from a non-@Nullable @Provides method");
        return motorola;
    }
}
