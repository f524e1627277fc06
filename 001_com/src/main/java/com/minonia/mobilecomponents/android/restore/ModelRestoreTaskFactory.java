/*
 * Builds a RestoreTask for each restore run by combining sixteen injected dependency providers
 * with the per-run arguments passed to create(). The injected constructor null-checks each
 * provider and stores it. create() then resolves every provider, null-checks each resolved value
 * and hands all of them to RestoreTask's constructor, followed by the caller's media items,
 * message counts, flags and time range. checkNotNull guards both steps, and its error names the
 * 1-based position of the null argument, so a failure points to the exact parameter.
 */
package com.minonia.mobilecomponents.android.restore;

import android.content.Context;
import android.os.PowerManager;

import com.bridato.syncdrive.android.model.analytics.AnalyticsRestore;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.MessageLooperThread;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.features.restore.RestoreTimeRange;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable;
import com.minonia.mobilecomponents.android.common.restore.manager.RestoreSdk;
import com.minonia.mobilecomponents.android.dvtransfer.download.helper.DownloadHelper;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService;
import com.minonia.mobilecomponents.android.messageminder.MessagesServiceFactory;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.model.MessagesCounts;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

/**
 * RestoreTaskFactory declares no methods, so create() is not an interface override. Callers need
 * this concrete type to reach it.
 */
public class ModelRestoreTaskFactory implements RestoreTaskFactory {
  public final Provider<Log> logProvider;

  public final Provider<Context> contextProvider;

  public final Provider<SyncUtils> syncUtilsProvider;

  public final Provider<PowerManager> powerManagerProvider;

  public final Provider<DownloadHelper> downloadHelperProvider;

  public final Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider;

  public final Provider<MessageLooperThread> messageLooperThreadProvider;

  /**
   * Resolved once per create() call, so each task gets whatever instance this provider's binding
   * yields at that moment.
   */
  public final Provider<RestoreTask.RestoreTaskListener> restoreTaskListenerProvider;

  public final Provider<MessagesServiceFactory> messagesServiceFactoryProvider;

  public final Provider<MmConfigurable> mmConfigurableProvider;

  public final Provider<RestoreSdk> restoreSdkProvider;

  public final Provider<AnalyticsRestore> analyticsRestoreProvider;

  public final Provider<DigitalVaultRestoreService> digitalVaultRestoreServiceProvider;

  /**
   * The named qualifier selects the restore-specific observer binding. Dropping it would ask
   * Dagger for an unqualified FolderItemTransferObservable instead.
   */
  public final Provider<FolderItemTransferObservable> restoreFolderItemObserverProvider;

  public final Provider<ServiceHelper> serviceHelperProvider;

  public final Provider<CoroutineContextProvider> coroutineContextProviderProvider;

  @Inject
  public ModelRestoreTaskFactory(Provider<Log> logProvider, Provider<Context> contextProvider,
      Provider<SyncUtils> syncUtilsProvider, Provider<PowerManager> powerManagerProvider,
      Provider<DownloadHelper> downloadHelperProvider,
      Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider,
      Provider<MessageLooperThread> messageLooperThreadProvider,
      Provider<RestoreTask.RestoreTaskListener> restoreTaskListenerProvider,
      Provider<MessagesServiceFactory> messagesServiceFactoryProvider,
      Provider<MmConfigurable> mmConfigurableProvider, Provider<RestoreSdk> restoreSdkProvider,
      Provider<AnalyticsRestore> analyticsRestoreProvider,
      Provider<DigitalVaultRestoreService> digitalVaultRestoreServiceProvider,
      @Named("restore-folder-item-observer") Provider<FolderItemTransferObservable> restoreFolderItemObserverProvider,
      Provider<ServiceHelper> serviceHelperProvider, Provider<CoroutineContextProvider> coroutineContextProviderProvider) {
    // Indices 1 to 16 follow the constructor's parameter order. For example, a null
    // powerManagerProvider, the fourth parameter, fails with index 4 before any later field is
    // assigned.
    checkNotNull(1, logProvider);
    this.logProvider = logProvider;
    checkNotNull(2, contextProvider);
    this.contextProvider = contextProvider;
    checkNotNull(3, syncUtilsProvider);
    this.syncUtilsProvider = syncUtilsProvider;
    checkNotNull(4, powerManagerProvider);
    this.powerManagerProvider = powerManagerProvider;
    checkNotNull(5, downloadHelperProvider);
    this.downloadHelperProvider = downloadHelperProvider;
    checkNotNull(6, downloadDescriptionItemHolderProvider);
    this.downloadDescriptionItemHolderProvider = downloadDescriptionItemHolderProvider;
    checkNotNull(7, messageLooperThreadProvider);
    this.messageLooperThreadProvider = messageLooperThreadProvider;
    checkNotNull(8, restoreTaskListenerProvider);
    this.restoreTaskListenerProvider = restoreTaskListenerProvider;
    checkNotNull(9, messagesServiceFactoryProvider);
    this.messagesServiceFactoryProvider = messagesServiceFactoryProvider;
    checkNotNull(10, mmConfigurableProvider);
    this.mmConfigurableProvider = mmConfigurableProvider;
    checkNotNull(11, restoreSdkProvider);
    this.restoreSdkProvider = restoreSdkProvider;
    checkNotNull(12, analyticsRestoreProvider);
    this.analyticsRestoreProvider = analyticsRestoreProvider;
    checkNotNull(13, digitalVaultRestoreServiceProvider);
    this.digitalVaultRestoreServiceProvider = digitalVaultRestoreServiceProvider;
    checkNotNull(14, restoreFolderItemObserverProvider);
    this.restoreFolderItemObserverProvider = restoreFolderItemObserverProvider;
    checkNotNull(15, serviceHelperProvider);
    this.serviceHelperProvider = serviceHelperProvider;
    checkNotNull(16, coroutineContextProviderProvider);
    this.coroutineContextProviderProvider = coroutineContextProviderProvider;
  }

  /**
   * Resolves every provider again and builds a new task; the messages service factory is asked
   * twice, once for the call logs and once for the messages.
   */
  public RestoreTask create(List<DescriptionItem> mediaItems, MessagesCounts messagesCount,
      boolean restoreMessages, boolean restoreCallLogs, boolean forceRestore,
      RestoreTimeRange timeRange) {
    // Whether two tasks share resolved objects depends on each provider's binding, not on this
    // class. Nothing is cached between create() calls.
    Log log = logProvider.get();
    checkNotNull(1, log);
    Context context = contextProvider.get();
    checkNotNull(2, context);
    SyncUtils syncUtils = syncUtilsProvider.get();
    checkNotNull(3, syncUtils);
    PowerManager powerManager = powerManagerProvider.get();
    checkNotNull(4, powerManager);
    DownloadHelper downloadHelper = downloadHelperProvider.get();
    checkNotNull(5, downloadHelper);
    DownloadDescriptionItemHolder itemHolder = downloadDescriptionItemHolderProvider.get();
    checkNotNull(6, itemHolder);
    MessageLooperThread looperThread = messageLooperThreadProvider.get();
    checkNotNull(7, looperThread);
    RestoreTask.RestoreTaskListener listener = restoreTaskListenerProvider.get();
    checkNotNull(8, listener);
    MessagesServiceFactory callLogsServiceFactory = messagesServiceFactoryProvider.get();
    checkNotNull(9, callLogsServiceFactory);
    // This second resolution has its own index, so from here on the create() indices are one
    // higher than the constructor's. For example, mmConfigurable is 10 in the constructor but 11
    // here, and the last check uses 17.
    MessagesServiceFactory messagesServiceFactory = messagesServiceFactoryProvider.get();
    checkNotNull(10, messagesServiceFactory);
    // The two factory values above go to RestoreTask in this order, call logs first and then
    // messages, so swapping the local names would swap their roles.
    MmConfigurable mmConfigurable = mmConfigurableProvider.get();
    checkNotNull(11, mmConfigurable);
    RestoreSdk restoreSdk = restoreSdkProvider.get();
    checkNotNull(12, restoreSdk);
    AnalyticsRestore analyticsRestore = analyticsRestoreProvider.get();
    checkNotNull(13, analyticsRestore);
    DigitalVaultRestoreService restoreService = digitalVaultRestoreServiceProvider.get();
    checkNotNull(14, restoreService);
    FolderItemTransferObservable observer = restoreFolderItemObserverProvider.get();
    checkNotNull(15, observer);
    ServiceHelper serviceHelper = serviceHelperProvider.get();
    checkNotNull(16, serviceHelper);
    CoroutineContextProvider contextPool = coroutineContextProviderProvider.get();
    checkNotNull(17, contextPool);
    // The seventeen resolved values come first, then the five caller arguments. mediaItems,
    // messagesCount and timeRange are not null-checked here and reach RestoreTask as given.
    return new RestoreTask(log, context, syncUtils, powerManager, downloadHelper, itemHolder, looperThread,
        listener, callLogsServiceFactory, messagesServiceFactory, mmConfigurable, restoreSdk,
        analyticsRestore, restoreService, observer, serviceHelper, contextPool, mediaItems,
        messagesCount, restoreMessages, restoreCallLogs, forceRestore, timeRange);
  }

  /**
   * Throws NullPointerException with the index appended, so index 3 yields a message ending in
   * "Argument index: 3". A non-null argument passes with no effect, and nothing is returned.
   */
  public static void checkNotNull(int index, Object arg) {
    if (arg == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }
  }
}
