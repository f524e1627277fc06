/*
 * Runs one backup pass as a background task. It picks message types from settings and API flags,
 * prepares the upload manager and starts uploading, then asks BackUpHelper to synchronize and
 * handles each scan result in a callback. The first result decides how media items become upload
 * commands, and later results are fed into the digital vault service queue. The setup and the
 * callback share SyncState's running flag. Both failure paths clear that flag, report a media
 * backup error, stop the sync service and start an upload with no commands.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.os.PowerManager;

import com.bridato.syncdrive.android.model.analytics.AnalyticsBackup;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.feature.FeatureIdentifier;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.minonia.mobilecomponents.android.dvtransfer.upload.queue.UploadManagerQueue;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManager;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;

import dagger.assisted.AssistedFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A {@link BackgroundTask} implementation which is responsible for running
 * media backup.
 */
public class ServiceWorker extends BackgroundTask<Boolean> {

    public final String logTag = "ServiceWorker";

    public final BackUpHelper backUpHelper;
    public final Log log;
    public final SyncState syncState;

    /**
     * Also passed to BackUpHelper as the message-sync flag. In the scan callback it decides
     * whether silentMode is consulted.
     */
    public final boolean useNotifications;
    public final SyncUtils syncUtils;
    public final ApiConfigManager apiConfigManager;
    public final UploadManagerFactory uploadManagerFactory;
    /**
     * When true, message backup is not marked pending even if message types are selected.
     */
    public final boolean restoreLastFileInProgress;
    public final AnalyticsBackup analyticsBackup;
    public final SyncConfigurationPrefHelper syncConfigurationPrefHelper;
    public final RcsFeatureVerifier rcsFeatureVerifier;

    /**
     * Read only when useNotifications is false. It then chooses between finishing without upload
     * commands and building them.
     */
    public final boolean silentMode;
    public final boolean initialBackup;
    public final FeatureManager featureManager;

    /**
     * coroutineContextProvider goes only to BackgroundTask; every other argument is stored
     * unchanged.
     */
    public ServiceWorker(BackUpHelper backUpHelper, Log log, SyncState syncState,
                          boolean useNotifications, SyncUtils syncUtils, ApiConfigManager apiConfigManager,
                          UploadManagerFactory uploadManagerFactory, boolean restoreLastFileInProgress,
                          AnalyticsBackup analyticsBackup, SyncConfigurationPrefHelper syncConfigurationPrefHelper,
                          RcsFeatureVerifier rcsFeatureVerifier, boolean silentMode, boolean initialBackup,
                          FeatureManager featureManager, CoroutineContextProvider coroutineContextProvider) {
        super(coroutineContextProvider);
        this.backUpHelper = backUpHelper;
        this.log = log;
        this.syncState = syncState;

        this.useNotifications = useNotifications;
        this.syncUtils = syncUtils;
        this.apiConfigManager = apiConfigManager;
        this.uploadManagerFactory = uploadManagerFactory;
        this.restoreLastFileInProgress = restoreLastFileInProgress;
        this.analyticsBackup = analyticsBackup;
        this.syncConfigurationPrefHelper = syncConfigurationPrefHelper;
        this.rcsFeatureVerifier = rcsFeatureVerifier;
        this.silentMode = silentMode;
        this.initialBackup = initialBackup;
        this.featureManager = featureManager;
    }

    /**
     * Returns true once synchronize() returns normally. Returns false when the user cancelled or a
     * MessageException was thrown, and both of those cases run the shared error steps at the end.
     */
    @Override
    public final Boolean doInBackground2() {
        final Object[] emptyArray = new Object[0];
        log.d(logTag, "> run()", emptyArray);
        // Set before synchronize() is called, because the callback treats isRunning() being true
        // as the sign of the first scan result.
        syncState.setRunning(true);

        // Example: messages on, calls off and RCS config enabled gives [SMS, MMS, RCS]. With both
        // settings off the list stays empty.
        List<MessageType> messageTypes = new ArrayList<>();

        if (syncConfigurationPrefHelper.isSettingEnabled("calllogs.sync") &&
                apiConfigManager.isCallsEnabled()) {
            messageTypes.add(MessageType.CALL);
        }
        if (syncConfigurationPrefHelper.isSettingEnabled("messages.sync") &&
                apiConfigManager.isMessagesEnabled()) {
            messageTypes.add(MessageType.SMS);
            messageTypes.add(MessageType.MMS);
            if (rcsFeatureVerifier.isRcsConfigEnabled()) {
                messageTypes.add(MessageType.RCS);
            }
        }

        // Stored on BackUpHelper and read back below as the second argument of startUpload.
        backUpHelper.setMessageSyncEnabled(useNotifications);

        log.d(logTag, "ServiceWorker.run(): mUseNotifications=%b (" +
                "mManualStart=%b||mInitialBackup=%b), " +
                "mRestoreLastFileInProgress=%b", useNotifications, useNotifications,
                initialBackup, restoreLastFileInProgress);

        ((PreferencesEndPointImpl) syncUtils.getSyncPreferences().preferencesEndPoint).putInt(1, "backup_status");

        // The lock comes from BackUpHelper and is acquired through BackUpHelper's own SyncUtils
        // under the tag BackUpHelper.
        PowerManager.WakeLock wakeLock = backUpHelper.getWakeLock();
        backUpHelper.getSyncUtils().acquireWakeLock(wakeLock, "BackUpHelper");

        UploadManager uploadManager = uploadManagerFactory.getUploadManager();

        // With chunk optimization off, stored progress is cleared. With it on, only loadPersistedProgress()
        // runs and stored progress is left in place.
        if(!apiConfigManager.sncConfigProvider.getDigitalVault().getDvUpload().getChunkOptimization()){
            log.d(logTag, "clearing progress db as feature flag turned off");
            uploadManager.clearAllProgress();
        } else {
            uploadManager.loadPersistedProgress();
        }

        // The query carries only the repository name taken from ApiConfigManager.
        ItemRepositoryQuery repoReq = new ItemRepositoryQuery();
        repoReq.setName(apiConfigManager.getRepositoryName());

        uploadManager.startUpload(SyncService.class.getName(), backUpHelper.getMessageSyncEnabled(), false, repoReq);

        log.d(logTag, "after wait!");

        // A cancellation skips synchronize() and goes straight to the error steps below, so the
        // method returns false.
        if (syncState.isCancelledByUser()) {
            log.w(logTag, "backup cancelled by user");
        } else {

            // Message backup is flagged pending, in preferences and in analytics, only when at
            // least one message type was chosen and no last file is being restored.
            if (!messageTypes.isEmpty() && !restoreLastFileInProgress) {
                ((PreferencesEndPointImpl) syncUtils.getSyncPreferences().preferencesEndPoint).putInt(1, "mm_backup_status");
                analyticsBackup.setBackupPending(1);
            }
            try {
                // The callback can run more than once. While isRunning() is true it handles the
                // first result. After that, each call only adds items to the upload queue.
                // Only whether any message type is selected matters to synchronize.
                final ArrayList<String> dataClasses = new ArrayList<>();
                // Passes the enum names, so for example SMS and MMS become "SMS" and "MMS".
                for (MessageType type : messageTypes) {
                    dataClasses.add(type.name());
                }
                // The callback receives a list of items, which may be null, and a scanner state.
                backUpHelper.synchronize(dataClasses, (list, scannerState) -> {
                    log.d(logTag, "sync, list = %d, scannerState = %d",
                            list == null ? -1
                                    : list.size(), scannerState.ordinal());
                    final boolean mediaSyncEnable = syncConfigurationPrefHelper.isMediaSyncEnabled();
                    // A null list with media sync on counts as a scan failure. It runs the same
                    // four error steps as the end of the method, whether or not this is the first
                    // result.
                    if (mediaSyncEnable && list == null) {
                        syncState.setRunning(false);
                        syncUtils.handleMediaBackupError();
                        syncUtils.stopSyncService();
                        backUpHelper.startUpload(null);
                    } else {
                        if (syncState.isRunning()) {
                            syncState.setRunning(false);

                            if (syncConfigurationPrefHelper.isMediaSyncEnabled()) {
                                // On the first result the end marker is appended only if the list
                                // is non-empty, the scanner state is the last one, and
                                // asyncUploadEnabled is on.
                                if (!list.isEmpty() && scannerState.isLast() &&
                                        featureManager.isFeatureEnabled(new FeatureIdentifier("asyncUploadEnabled"))) {
                                    ((List<FolderItem>) list).add(UploadManagerQueue.Companion.getEndItem());
                                }

                                // Stays null in silent mode, so startUpload then receives no
                                // commands.
                                HashMap commands = null;
                                // With notifications on, or off without silent mode, commands are
                                // built from the list. With notifications off and silent mode on,
                                // the media backup is marked finished instead.
                                if (!useNotifications) {
                                    if (silentMode) {
                                        syncUtils.handleMediaBackupFinished();
                                        log.d(logTag, "in silent mode for remind me later, do " +
                                                "nothing", new Object[0]);
                                    } else {
                                        commands = backUpHelper.makeSecondPartOfSynchronization(list);
                                        log.d(logTag, "not in silent mode, make a sync now", new Object[0]);
                                    }
                                } else {
                                    commands = backUpHelper.makeSecondPartOfSynchronization(list);
                                }

                                // The sync service is stopped before the upload starts, in both
                                // media branches of the first result.
                                syncUtils.stopSyncService();
                                backUpHelper.startUpload(commands);
                            } else {
                                // With media sync off, no commands are built. The backup is
                                // reported finished and then an upload starts with no commands.
                                log.d(logTag, "No media data types selected, skipping makeSecondPartOfSynchronization");
                                syncUtils.stopSyncService();
                                syncUtils.handleMediaBackupFinished();
                                backUpHelper.startUpload(null);
                            }
                        } else {
                            // Later results only queue items in the digital vault service. Here
                            // the end marker is added without the non-empty check used on the
                            // first result.
                            if (syncConfigurationPrefHelper.isMediaSyncEnabled() && list != null) {
                                if (scannerState.isLast() &&
                                        featureManager.isFeatureEnabled(new FeatureIdentifier("asyncUploadEnabled"))) {
                                    ((List<FolderItem>) list).add(UploadManagerQueue.Companion.getEndItem());
                                }
                                backUpHelper.getLog().i("BackUpHelper", "addToUploadingQueue (%b)", Boolean.FALSE);
                                backUpHelper.getDigitalVaultBackUpService().addItems((List<FolderItem>) list);
                            }
                        }
                    }

                    // The callback yields no value.
                    return null;
                });
                // Reached once synchronize() returns without a MessageException, which skips the
                // error steps below.
                return true;

            } catch (MessageException e) {
                // The exception is logged and control falls through to the shared error steps.
                log.w(logTag, "message backup exception thrown, skip all media backup!");
            }
        }
        // Shared end for cancellation and MessageException: clear the running flag, report the
        // error, stop the service and start an upload with no commands.
        syncState.setRunning(false);
        syncUtils.handleMediaBackupError();
        syncUtils.stopSyncService();
        backUpHelper.startUpload(null);
        log.d(logTag, "< run()");

        return false;
    }

    /**
     * Logs the result computed by {@link #doInBackground2()}.
     *
     * @param result The result of the operation computed by {@link #doInBackground2()}.
     */
    @Override
    public final void onPostExecute2(Boolean result) {
        log.d(logTag, "onPostExecute finished with result = %b", result);
    }

    /**
     * Declares no methods. ServiceWorker_Factory_Impl implements it, and BackUpHelper_Factory
     * passes an instance of it into BackUpHelper.
     */
    @AssistedFactory
    public interface Factory {
    }

}
