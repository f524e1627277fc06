/*
 * Supplies the RestoreTask.RestoreTaskListener binding using a RestoreTaskListenerImpl from the
 * injected provider. The module turns it into the listener interface, and the result is checked
 * for null. The metadata marks it singleton-scoped and unqualified.
 */
package com.minonia.android.cloud.sdk.di;

import javax.inject.Provider;

import com.minonia.mobilecomponents.android.restore.RestoreTask;
import com.minonia.mobilecomponents.android.restore.RestoreTaskListenerImpl;
import com.minonia.mobilecomponents.android.restore.RestoreTaskListenerImpl_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudSdkModule_ProvideRestoreTaskListener$cloud_sdk_releaseFactory implements Factory {
  public final CloudSdkModule module;

  /**
   * This is the source of the listener implementation, consulted once per get() call.
   */
  public final Provider<RestoreTaskListenerImpl> restoreTaskListenerImplProvider;

  public CloudSdkModule_ProvideRestoreTaskListener$cloud_sdk_releaseFactory(CloudSdkModule module,
      Provider<RestoreTaskListenerImpl> restoreTaskListenerImplProvider) {
    this.module = module;
    this.restoreTaskListenerImplProvider = restoreTaskListenerImplProvider;
  }

  @Override
  public final Object get() {
    // Injectors receive a value typed as RestoreTask.RestoreTaskListener, not as the
    // implementation class.
    RestoreTask.RestoreTaskListener listener = module.provideRestoreTaskListener$cloud_sdk_release(
        (RestoreTaskListenerImpl) restoreTaskListenerImplProvider.get());
    // A null listener from the module aborts injection with NullPointerException.
    Preconditions.checkNotNullFromProvides(listener);
    return listener;
  }
}
