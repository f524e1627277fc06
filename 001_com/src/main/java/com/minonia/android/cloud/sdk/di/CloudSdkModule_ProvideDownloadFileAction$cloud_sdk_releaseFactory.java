/*
 * Supplies an unscoped DownloadFileAction binding. get() asks the generated
 * CloudSdkDownloadFileAction_Factory for a CloudSdkDownloadFileAction, passes it to the module's
 * provideDownloadFileAction$cloud_sdk_release method, and returns the result after a non-null
 * check.
 */
package com.minonia.android.cloud.sdk.di;

import com.bridato.syncdrive.android.model.actions.DownloadFileAction;
import com.minonia.android.cloud.sdk.restore.download.CloudSdkDownloadFileAction;
import com.minonia.android.cloud.sdk.restore.download.CloudSdkDownloadFileAction_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CloudSdkModule_ProvideDownloadFileAction$cloud_sdk_releaseFactory implements Factory {
  public final CloudSdkModule module;

  // Concrete generated factory type, read once on every get() call.
  public final CloudSdkDownloadFileAction_Factory downloadFileActionProvider;

  public CloudSdkModule_ProvideDownloadFileAction$cloud_sdk_releaseFactory(
      CloudSdkModule module,
      CloudSdkDownloadFileAction_Factory downloadFileActionProvider) {
    this.module = module;
    this.downloadFileActionProvider = downloadFileActionProvider;
  }

  @Override
  public final Object get() {
    // Because the binding has no scope, each call asks both the factory and the module again, with
    // nothing cached in this class.
    DownloadFileAction action =
        module.provideDownloadFileAction$cloud_sdk_release(
            (CloudSdkDownloadFileAction) downloadFileActionProvider.get());
    // Throws NullPointerException if the module returns null.
    Preconditions.checkNotNullFromProvides(action);
    return action;
  }
}
