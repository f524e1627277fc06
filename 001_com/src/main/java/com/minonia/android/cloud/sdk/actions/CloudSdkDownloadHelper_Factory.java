/*
 * Each get() creates a CloudSdkDownloadHelper from nine stored dependencies. Six are asked for a
 * value and cast at that moment. The bundle helper, the download file action and the cancel-all
 * task are passed as provider objects instead, and their get() is not called here. The helper
 * therefore decides when to obtain those three.
 */
package com.minonia.android.cloud.sdk.actions;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.bundlehelper.BundleHelper_Factory;
import com.minonia.android.cloud.sdk.di.CloudSdkModule_ProvideDownloadFileAction$cloud_sdk_releaseFactory;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.CancelAllDownloadTask_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudSdkDownloadHelper_Factory implements Factory {
  public final Provider downloadDescriptionItemHolderProvider;

  public final Provider<com.bridato.syncdrive.android.model.util.bundlehelper.BundleHelper> bundleHelperProvider;

  /**
   * This field is typed as the concrete module factory rather than Provider, so only that class
   * can be supplied. It goes to the helper unchanged.
   */
  public final CloudSdkModule_ProvideDownloadFileAction$cloud_sdk_releaseFactory provideDownloadFileAction$cloud_sdk_releaseProvider;

  /**
   * downloadQueueProvider and apiConfigManagerProvider are Provider instances. get() throws
   * IllegalStateException if it runs before their delegates are set.
   */
  public final Provider downloadQueueProvider;

  public final Provider logProvider;

  /**
   * The type parameter fixes what this provider yields. Whether the helper gets a new or a shared
   * CancelAllDownloadTask on each use depends on this provider.
   */
  public final Provider<com.minonia.mobilecomponents.android.dvtransfer.download.transport.CancelAllDownloadTask> cancelAllDownloadTaskProvider;

  public final Provider contextProvider;

  public final Provider apiConfigManagerProvider;

  /**
   * The result is cast to com.minonia.mockable.java.lang.ThreadUtils and is the last argument
   * resolved in get().
   */
  public final Provider threadUtilsProvider;

  /**
   * Nothing is checked or resolved in the constructor. A null among the six resolved providers
   * fails only at get(), while a null among the three passed-through providers reaches the helper
   * unchanged.
   */
  public CloudSdkDownloadHelper_Factory(
      Provider downloadDescriptionItemHolderProvider,
      Provider<com.bridato.syncdrive.android.model.util.bundlehelper.BundleHelper> bundleHelperProvider,
      CloudSdkModule_ProvideDownloadFileAction$cloud_sdk_releaseFactory provideDownloadFileAction$cloud_sdk_releaseProvider,
      Provider downloadQueueProvider, Provider logProvider,
      Provider<com.minonia.mobilecomponents.android.dvtransfer.download.transport.CancelAllDownloadTask> cancelAllDownloadTaskProvider,
      Provider contextProvider, Provider apiConfigManagerProvider,
      Provider threadUtilsProvider) {
    this.downloadDescriptionItemHolderProvider = downloadDescriptionItemHolderProvider;
    this.bundleHelperProvider = bundleHelperProvider;
    this.provideDownloadFileAction$cloud_sdk_releaseProvider = provideDownloadFileAction$cloud_sdk_releaseProvider;
    this.downloadQueueProvider = downloadQueueProvider;
    this.logProvider = logProvider;
    this.cancelAllDownloadTaskProvider = cancelAllDownloadTaskProvider;
    this.contextProvider = contextProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.threadUtilsProvider = threadUtilsProvider;
  }

  /**
   * Arguments are evaluated left to right, so the item holder is asked for first and the thread
   * utilities last. If a provider throws, the helper is not built.
   */
  @Override
  public final Object get() {
    // bundle helper, download action and cancel task factories are passed as providers
    return new CloudSdkDownloadHelper(
        (DownloadDescriptionItemHolder) downloadDescriptionItemHolderProvider.get(), bundleHelperProvider,
        provideDownloadFileAction$cloud_sdk_releaseProvider, (DownloadQueue) downloadQueueProvider.get(),
        (Log) logProvider.get(), cancelAllDownloadTaskProvider, (Context) contextProvider.get(),
        (ApiConfigManager) apiConfigManagerProvider.get(),
        (com.minonia.mockable.java.lang.ThreadUtils) threadUtilsProvider.get());
  }
}
