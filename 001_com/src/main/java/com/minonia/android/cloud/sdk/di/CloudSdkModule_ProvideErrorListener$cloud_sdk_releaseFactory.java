/*
 * Supplies the ErrorListener binding by passing a NopErrorListener from its provider to
 * CloudSdkModule.provideErrorListener$cloud_sdk_release. The result is null-checked, and nothing
 * is cached between calls.
 */
package com.minonia.android.cloud.sdk.di;

import com.bridato.syncdrive.android.model.application.ErrorListener;
import com.bridato.syncdrive.android.model.application.NopErrorListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class CloudSdkModule_ProvideErrorListener$cloud_sdk_releaseFactory implements Factory<ErrorListener> {
  public final CloudSdkModule cloudSdkModule;

  /**
   * This is javax.inject.Provider, not the javax.inject.Provider used by most sibling
   * factories.
   */
  public final Provider<NopErrorListener> nopErrorListenerProvider;

  public CloudSdkModule_ProvideErrorListener$cloud_sdk_releaseFactory(
      CloudSdkModule cloudSdkModule, Provider<NopErrorListener> nopErrorListenerProvider) {
    this.cloudSdkModule = cloudSdkModule;
    this.nopErrorListenerProvider = nopErrorListenerProvider;
  }

  @Override
  public final ErrorListener get() {
    // The NopErrorListener is resolved on every call, and the module decides which ErrorListener
    // to return from it. If that result is null, checkNotNullFromProvides throws
    // NullPointerException instead of passing null on to the injection site.
    ErrorListener errorListener = cloudSdkModule.provideErrorListener$cloud_sdk_release(nopErrorListenerProvider.get());
    Preconditions.checkNotNullFromProvides(errorListener);
    return errorListener;
  }
}
