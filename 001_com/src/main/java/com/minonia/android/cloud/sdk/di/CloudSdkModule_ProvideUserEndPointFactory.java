/*
 * Provides the UserEndPoint binding. get() takes a UserEndPointImpl from implProvider, passes it
 * to the module's provideUserEndPoint, and returns that method's result once it is checked for
 * null.
 */
package com.minonia.android.cloud.sdk.di;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.UserEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.UserEndPointImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CloudSdkModule_ProvideUserEndPointFactory implements Factory<UserEndPoint> {
    public final CloudSdkModule module;

    // Supplies the UserEndPointImpl argument; it is called on every get().
    public final Provider<UserEndPointImpl> implProvider;

    public CloudSdkModule_ProvideUserEndPointFactory(CloudSdkModule module,
            Provider<UserEndPointImpl> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    @Override
    public UserEndPoint get() {
        // No result is cached, so repeated get() calls invoke the module again.
        UserEndPoint endPoint = module.provideUserEndPoint(implProvider.get());
        // A null end point throws NullPointerException instead of being returned.
        Preconditions.checkNotNullFromProvides(endPoint);
        return endPoint;
    }
}
