/*
 * Dagger-generated Provider that supplies the LogOutTaskFactory binding. Its constructor receives
 * twenty-one dependency providers and stores each in a public final field without resolving it.
 * get() passes seventeen of them, still unresolved, to a new ModelLogOutTaskFactory. Creating
 * logging, timers, sync managers, upload and download cancellation, notifications and background
 * managers is therefore left to the task factory. No mutable state is shared, and the only order
 * the code needs is that the constructor runs before get().
 */
package com.minonia.android.features.logout;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.nativeintegration.IntentActivityManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.CancelAllUploadTask;
import com.bridato.syncdrive.android.model.util.TimerManager;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.minonia.android.features.favorite.AnalyticsFavorite;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.CancelAllDownloadTask;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackgroundManager;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.android.widget.ToastFactory;
import com.minonia.nab.sync.NabSyncManager;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogOutTaskFactory_Factory implements Provider<LogOutTaskFactory> {
  // All fields hold providers, not instances, so holding this factory creates none of the
  // dependencies; each is built only when some consumer calls get() on its provider.
  public final Provider<Log> logProvider;

  public final Provider<Context> contextProvider;

  public final Provider<LooperUtils> looperUtilsProvider;

  public final Provider<TimerManager> timerManagerProvider;

  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  public final Provider<AuthenticationStorage> authenticationStorageProvider;

  public final Provider<IntentActivityManager> intentActivityManagerProvider;

  public final Provider<VaultSyncManager> vaultSyncManagerProvider;

  public final Provider<UploadManagerFactory> uploadManagerFactoryProvider;

  public final Provider<CancelAllUploadTask> cancelAllUploadTaskProvider;

  public final Provider<CancelAllDownloadTask> cancelAllDownloadTaskProvider;

  public final Provider<ToastFactory> toastFactoryProvider;

  public final Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider;

  public final Provider<NotificationManager> notificationManagerProvider;

  public final Provider<NabUtil> nabUtilProvider;

  public final Provider<NabSyncManager> nabSyncManagerProvider;

  // Passed through to the task factory like the others, so the logout helper is created only when
  // the task factory asks its provider for one.
  public final Provider<LogOutHelper> logOutHelperProvider;

  public final Provider<AnalyticsFavorite> analyticsFavoriteProvider;

  public final Provider<LibsPreferencesCleaner> libsPreferencesCleanerProvider;

  public final Provider<CloudSdkBackgroundManager> cloudSdkBackgroundManagerProvider;

  // Unlike its neighbours, this field lacks a Provider suffix in its name, yet its type is still
  // Provider<CoroutineContextProvider>: calling get() on it yields the CoroutineContextProvider,
  // not a coroutine context.
  public final Provider<CoroutineContextProvider> coroutineContextProvider;

  // Parameters arrive in the same order as the fields are declared, and Dagger's generated
  // component calls this constructor. Keep both orders in step when adding a dependency, because
  // adjacent parameters of the same Provider type would otherwise be silently swapped.
  public LogOutTaskFactory_Factory(Provider<Log> logProvider, Provider<Context> contextProvider,
      Provider<LooperUtils> looperUtilsProvider, Provider<TimerManager> timerManagerProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<IntentActivityManager> intentActivityManagerProvider,
      Provider<VaultSyncManager> vaultSyncManagerProvider,
      Provider<UploadManagerFactory> uploadManagerFactoryProvider,
      Provider<CancelAllUploadTask> cancelAllUploadTaskProvider,
      Provider<CancelAllDownloadTask> cancelAllDownloadTaskProvider,
      Provider<ToastFactory> toastFactoryProvider,
      Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider,
      Provider<NotificationManager> notificationManagerProvider, Provider<NabUtil> nabUtilProvider,
      Provider<NabSyncManager> nabSyncManagerProvider, Provider<LogOutHelper> logOutHelperProvider,
      Provider<AnalyticsFavorite> analyticsFavoriteProvider,
      Provider<LibsPreferencesCleaner> libsPreferencesCleanerProvider,
      Provider<CloudSdkBackgroundManager> cloudSdkBackgroundManagerProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    // Plain reference assignments with no null checks and no get() calls. A null provider is not
    // caught here and only surfaces when something later tries to use it.
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.looperUtilsProvider = looperUtilsProvider;
    this.timerManagerProvider = timerManagerProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.intentActivityManagerProvider = intentActivityManagerProvider;
    this.vaultSyncManagerProvider = vaultSyncManagerProvider;
    this.uploadManagerFactoryProvider = uploadManagerFactoryProvider;
    this.cancelAllUploadTaskProvider = cancelAllUploadTaskProvider;
    this.cancelAllDownloadTaskProvider = cancelAllDownloadTaskProvider;
    this.toastFactoryProvider = toastFactoryProvider;
    this.serviceUnavailableHandlerProvider = serviceUnavailableHandlerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.nabSyncManagerProvider = nabSyncManagerProvider;
    this.logOutHelperProvider = logOutHelperProvider;
    this.analyticsFavoriteProvider = analyticsFavoriteProvider;
    this.libsPreferencesCleanerProvider = libsPreferencesCleanerProvider;
    this.cloudSdkBackgroundManagerProvider = cloudSdkBackgroundManagerProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  // Satisfies Provider<LogOutTaskFactory>, so any code injecting the interface receives the
  // ModelLogOutTaskFactory built below rather than a direct subclass instance.
  @Override
  public LogOutTaskFactory get() {
    // Unlike AnalyticsFavorite_Factory, this passes the providers themselves rather than their
    // get() results. The task factory therefore decides when each dependency is created, and
    // whether that happens more than once. Each call still builds a new ModelLogOutTaskFactory,
    // the generated implementation of LogOutTaskFactory, around the same providers, in its
    // constructor's parameter order. The looper utils, intent activity manager, favourite
    // analytics and preferences cleaner providers are held here but the task factory takes none.
    return new ModelLogOutTaskFactory(logProvider, contextProvider, timerManagerProvider, apiConfigManagerProvider, authenticationStorageProvider, vaultSyncManagerProvider, uploadManagerFactoryProvider, cancelAllUploadTaskProvider, cancelAllDownloadTaskProvider, toastFactoryProvider, serviceUnavailableHandlerProvider, notificationManagerProvider, nabUtilProvider, nabSyncManagerProvider, logOutHelperProvider, cloudSdkBackgroundManagerProvider, coroutineContextProvider);
  }
}
