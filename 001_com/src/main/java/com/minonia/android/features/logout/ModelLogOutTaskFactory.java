/*
 * Collects the injected Providers for the log-out task's collaborators and keeps them unresolved,
 * so no dependency is built when the factory itself is constructed. The constructor checks each of
 * the seventeen Providers and stores it. A null Provider makes checkNotNull throw a
 * NullPointerException that reports the argument's 1-based position in the constructor. The fields
 * use the raw Provider type, so a caller must cast what get() returns to the type of the matching
 * constructor parameter.
 */
package com.minonia.android.features.logout;

import android.content.Context;


import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.CancelAllUploadTask;
import com.bridato.syncdrive.android.model.util.TimerManager;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackgroundManager;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.CancelAllDownloadTask;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;
import com.minonia.mockable.android.widget.ToastFactory;
import com.minonia.nab.sync.NabSyncManager;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Keeps only Providers and no resolved instances, so each collaborator is produced when get() is
 * called on its Provider and not when the factory is built.
 */
public class ModelLogOutTaskFactory implements LogOutTaskFactory {
    /**
     * Raw Provider type: get() returns Object, so a reader must cast it to the type of the
     * matching constructor parameter, here Context.
     */
    public final Provider context;
    public final Provider timerManager;
    public final Provider apiConfigManager;
    public final Provider authenticationStorage;
    public final Provider vaultSyncManager;
    public final Provider uploadManagerFactory;
    public final Provider cancelAllUploadTask;
    public final Provider cancelAllDownloadTask;
    public final Provider toastFactory;
    public final Provider serviceUnavailableHandler;
    public final Provider notificationManager;
    public final Provider log;
    public final Provider nabUtil;
    public final Provider nabSyncManager;
    public final Provider logOutHelper;
    public final Provider cloudSdkBackgroundManager;
    public final Provider coroutineContextProvider;

    /**
     * The check indices follow the parameter order, not the field order. log is argument 1 and
     * context is argument 2, even though the context field is declared first.
     */
    @Inject
    public ModelLogOutTaskFactory(Provider<Log> log, Provider<Context> context, Provider<TimerManager> timerManager, Provider<ApiConfigManager> apiConfigManager, Provider<AuthenticationStorage> authenticationStorage, Provider<VaultSyncManager> vaultSyncManager, Provider<UploadManagerFactory> uploadManagerFactory, Provider<CancelAllUploadTask> cancelAllUploadTask, Provider<CancelAllDownloadTask> cancelAllDownloadTask, Provider<ToastFactory> toastFactory, Provider<ServiceUnavailableHandler> serviceUnavailableHandler, Provider<NotificationManager> notificationManager, Provider<NabUtil> nabUtil, Provider<NabSyncManager> nabSyncManager, Provider<LogOutHelper> logOutHelper, Provider<CloudSdkBackgroundManager> cloudSdkBackgroundManager, Provider<CoroutineContextProvider> coroutineContextProvider) {
        // Each Provider is checked before it is assigned, so a failed check throws before the
        // field is set and the constructor stops at the first null it meets.
        checkNotNull(1, log);
        this.log = log;
        checkNotNull(2, context);
        this.context = context;
        checkNotNull(3, timerManager);
        this.timerManager = timerManager;
        checkNotNull(4, apiConfigManager);
        this.apiConfigManager = apiConfigManager;
        checkNotNull(5, authenticationStorage);
        this.authenticationStorage = authenticationStorage;
        checkNotNull(6, vaultSyncManager);
        this.vaultSyncManager = vaultSyncManager;
        checkNotNull(7, uploadManagerFactory);
        this.uploadManagerFactory = uploadManagerFactory;
        checkNotNull(8, cancelAllUploadTask);
        this.cancelAllUploadTask = cancelAllUploadTask;
        checkNotNull(9, cancelAllDownloadTask);
        this.cancelAllDownloadTask = cancelAllDownloadTask;
        checkNotNull(10, toastFactory);
        this.toastFactory = toastFactory;
        checkNotNull(11, serviceUnavailableHandler);
        this.serviceUnavailableHandler = serviceUnavailableHandler;
        checkNotNull(12, notificationManager);
        this.notificationManager = notificationManager;
        checkNotNull(13, nabUtil);
        this.nabUtil = nabUtil;
        checkNotNull(14, nabSyncManager);
        this.nabSyncManager = nabSyncManager;
        // logOutHelper is argument 15, so a null Provider here produces the message ending
        // "Argument index: 15".
        checkNotNull(15, logOutHelper);
        this.logOutHelper = logOutHelper;
        checkNotNull(16, cloudSdkBackgroundManager);
        this.cloudSdkBackgroundManager = cloudSdkBackgroundManager;
        checkNotNull(17, coroutineContextProvider);
        this.coroutineContextProvider = coroutineContextProvider;
    }
    
    /**
     * Rejects a null argument with a NullPointerException whose message ends with the given index.
     * For example, a null nabUtil Provider passed to the constructor gives "Argument index: 13". A
     * non-null argument passes through with no effect.
     */
    public static void checkNotNull(int argumentIndex, Object argument) {
        if (argument == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
        }
    }
}
