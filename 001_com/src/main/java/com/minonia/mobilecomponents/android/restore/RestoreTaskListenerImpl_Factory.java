/*
 * Dagger factory that builds a RestoreTaskListenerImpl from a log, a CloudRestoreManager and a
 * coroutine context provider made by SdkHelpers.createContextProvider. Each get() call creates a
 * new listener, so listeners built by this factory are not shared.
 */
package com.minonia.mobilecomponents.android.restore;

import com.minonia.android.coroutines.CoroutineContextProvider_Factory;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.sdk.helpers.SdkHelpers;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestoreTaskListenerImpl_Factory implements Factory<RestoreTaskListenerImpl> {
  public final Provider<Log> logProvider;

  /**
   * Raw-typed, so get() casts its value to CloudRestoreManager; a value of another type fails
   * there at runtime.
   */
  public final Provider cloudRestoreManagerProvider;

  public final CoroutineContextProvider_Factory coroutineContextProvider;

  /**
   * The parameter order is the reverse of the field order and of the listener's constructor.
   * Callers must pass the coroutine factory first, then the manager provider, then the log
   * provider.
   */
  public RestoreTaskListenerImpl_Factory(CoroutineContextProvider_Factory coroutineContextProvider,
      Provider cloudRestoreManagerProvider,
      Provider<Log> logProvider) {
    this.logProvider = logProvider;
    this.cloudRestoreManagerProvider = cloudRestoreManagerProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public RestoreTaskListenerImpl get() {
    // The delegate behind cloudRestoreManagerProvider must be set before the first get(), or
    // Provider throws.
    return new RestoreTaskListenerImpl(logProvider.get(), (CloudRestoreManager) cloudRestoreManagerProvider.get(), SdkHelpers.createContextProvider(coroutineContextProvider));
  }
}
