/*
 * Provides the LogoutCallback binding. get() pulls a LogoutCallbackImpl from implProvider, passes
 * it to the module's providesLogoutCallbackImpl$cloud_sdk_release, and returns the callback that
 * method yields after a null check.
 */
package com.minonia.android.cloud.sdk.di;

import com.minonia.android.authentication.ssoauth.LogoutCallback;
import com.minonia.android.cloud.sdk.auth.LogoutCallbackImpl;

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
public final class CloudSdkModule_ProvidesLogoutCallbackImpl$cloud_sdk_releaseFactory implements Factory<LogoutCallback> {
    public final CloudSdkModule module;

    // Supplies the LogoutCallbackImpl argument; it is queried on every get().
    public final Provider<LogoutCallbackImpl> implProvider;

    public CloudSdkModule_ProvidesLogoutCallbackImpl$cloud_sdk_releaseFactory(CloudSdkModule module,
            Provider<LogoutCallbackImpl> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    @Override
    public LogoutCallback get() {
        // Nothing is cached here, so each get() runs the provider and the module method again.
        LogoutCallback callback = module.providesLogoutCallbackImpl$cloud_sdk_release(implProvider.get());
        // A null callback throws NullPointerException.
        Preconditions.checkNotNullFromProvides(callback);
        return callback;
    }
}
