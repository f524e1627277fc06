/*
 * Runs a file upload or backup through a DigitalVaultBackUpService and reports its outcome to the
 * rest of the app. Each constructor picks the network the upload manager may use and builds the
 * GUI and upload callbacks. Backup lifecycle events set and clear the SyncState in-progress flag,
 * and failure and completion both hand the action back to BackUpSdk via forwardUpload. The inner
 * UploadFileUploadCallback handles per-upload success, error, duplicate, progress and finish
 * events, clears the "is_upload_in_progress_key" preference and tells the FileActionListener.
 * State shared across threads and instances is the static pendingCount, the remainingUploads
 * counter and the volatile pauseReason, which onPauseChanged writes and the progress path reads.
 */
package com.bridato.syncdrive.android.model.actions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.assetscanner.integration.util.AssetScannerUtil;
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider;
import com.minonia.android.cloud.sdk.backup.CloudSdkUploadFileAction;
import com.minonia.android.common.injection.InjectedBroadcastReceiver;
import com.minonia.android.features.backup.CloudBackUpManager;
import com.minonia.android.model.usage.UsageHelper;
import com.minonia.android.networkmanager.transport.PauseableTransport;
import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.backup.BackUpObserving;
import com.minonia.mobilecomponents.android.common.backup.BackUpService;
import com.minonia.mobilecomponents.android.common.backup.manager.BackUpSdk;
import com.minonia.mobilecomponents.android.common.folderitems.Attribute;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.mobilecomponents.android.dvtransfer.action.FileActionListener;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.AbstractGuiCallback;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.DvtGuiCallback;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManagerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus;
import com.minonia.mobilecomponents.android.dvtransfer.upload.UploadFolderItemTransferObserver;
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.AbstractUploadCallback;
import com.minonia.mobilecomponents.android.dvtransfer.util.Util;
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController;
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadControllerImpl;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl;
import com.minonia.mobilecomponents.android.thumbnailmanager.utils.BufferedBitmapDecoder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

@AutoFactory( allowSubclasses = true )
public abstract class UploadFileAction implements PauseableTransport.Callback, BackUpObserving {
    private static final String LOG_TAG = "UploadFileAction";

    /**
     * Lowered once by every constructor through decrementPendingCount, under the class lock. No
     * code in this class raises it.
     */
    public static int pendingCount;
    public final BackUpSkipAnalyticsProvider backUpSkipAnalytics;
    public final Log log;
    public final Context context;
    public final DigitalVaultBackUpService digitalVaultBackUpService;
    /**
     * Each action owns its own receiver instance. The receiver acts only while its
     * cloudUploadAction is set, and unRegister clears that field.
     */
    public final UploadBroadcastReceiver cancelReceiver;
    /**
     * May be null. Every use copies it into a local and null-checks the local before calling it.
     */
    public FileActionListener fileActionListener;
    public UploadFileUploadCallback uploadCallback;
    public DvtGuiCallback guiCallback;
    public HashMap attributesMap;

    public boolean notificationDisplayed;
    public final UploadFolderItemTransferObserver uploadTransferObserver;
    public final FolderItemTransferObservable mediaTransferObservable;
    public final BackUpSdk backUpSdk;
    public List pendingFiles;
    /** The parameters of the current perform() call. */
    public HashMap transportParameters;
    /** A one touch upload keeps files above the upload size limit. */
    public boolean oneTouchUpload;
    /** The failed uploads a backup run may have before it stops; reset from the config on each run. */
    public final AtomicInteger maxFailedUploads = new AtomicInteger( 0 );
    /**
     * Starts at 0 and is lowered by each upload error; the upload is cancelled once the value is
     * zero or below. With the initial 0, the first error gives -1 and cancels at once.
     */
    public final AtomicInteger remainingUploads = new AtomicInteger( 0 );
    public final SyncUtils syncUtils;
    public final CloudBackUpManager cloudBackUpManager;
    public final PreferencesEndPoint preferencesEndPoint;
    public final Converter converter;
    public final PreferenceManager preferenceManager;
    public final ApiConfigManager apiConfigManager;
    public final SyncState syncState;
    public final AssetScannerUtil assetScannerUtil;
    public final UsageHelper usageHelper;
    public final DvtFileDownloadController fileDownloadController;
    public final ThumbnailCacheManager thumbnailCacheManager;
    public final Provider<FeatureManager> featureManagerProvider;
    /**
     * Only the two-flag constructor can make this true; the other constructors set it false.
     */
    public boolean isSilent;
    /**
     * Handler bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Written by onPauseChanged from the transport and read by updateViewMultiple2, which may run
     * on other threads, so volatile makes the new value visible there. 0 is the only value that
     * lets progress notifications go out.
     */
    public volatile int pauseReason = 0;

    /**
     * Here iSilent only affects the network choice below; the isSilent field stays false in this
     * constructor.
     */
    public UploadFileAction( final @Provided Log log, final @Provided SyncUtils syncUtils, final @Provided CloudBackUpManager cloudBackUpManager, final @Provided PreferencesEndPoint preferencesEndPoint,
                             final @Provided Converter converter, final @Provided PreferenceManager preferenceManager, final @Provided ApiConfigManager apiConfigManager, final @Provided SyncState syncState, final @Provided DigitalVaultBackUpService digitalVaultBackUpService,
                             final @Provided AssetScannerUtil assetScannerUtil, final @Provided UsageHelper usageHelper, final @Provided DvtFileDownloadController fileDownloadController,
                             final @Provided UploadFolderItemTransferObserver uploadTransferObserver, final @Provided @Named( "on-media-upload-folder-item-transfer-observer" ) FolderItemTransferObservable mediaTransferObservable,
                             final @Provided BackUpSdk sdk, @Provided ThumbnailCacheManager thumbnailCacheManagerIn, @Provided BackUpSkipAnalyticsProvider backUpSkipAnalytics, final @Provided Provider<FeatureManager> featureManagerProvider,
                             final @NonNull Context context, boolean iSilent, boolean isSyncAllOnly ) {
        this.log = log;
        this.backUpSkipAnalytics = backUpSkipAnalytics;
        this.log.d( LOG_TAG, "UploadFileAction()", new Object[] {} );
        this.syncUtils = syncUtils;
        this.cloudBackUpManager = cloudBackUpManager;
        this.preferencesEndPoint = preferencesEndPoint;
        this.converter = converter;
        this.preferenceManager = preferenceManager;
        this.apiConfigManager = apiConfigManager;
        this.syncState = syncState;
        this.assetScannerUtil = assetScannerUtil;
        this.usageHelper = usageHelper;
        this.fileDownloadController = fileDownloadController;
        this.context = context;

        this.featureManagerProvider = featureManagerProvider;
        isSilent = false;
        this.uploadTransferObserver = uploadTransferObserver;
        this.mediaTransferObservable = mediaTransferObservable;
        this.cancelReceiver = new UploadBroadcastReceiver();
        this.backUpSdk = sdk;
        this.thumbnailCacheManager = thumbnailCacheManagerIn;
        // Every constructor lowers the shared pending count once and builds fresh callbacks, so
        // guiCallback and uploadCallback are non-null once construction returns.
        decrementPendingCount();
        initCallbacks();

        this.digitalVaultBackUpService = digitalVaultBackUpService;
        digitalVaultBackUpService.getUploadManager().setUseAnyNetwork( isSyncAllOnly );
        // Only a silent upload that is not sync-all-only is limited to WiFi. Every other
        // combination allows any network. Sync-all-only (use any network) is set on the upload manager before the network
        // is chosen.
        if ( iSilent && !isSyncAllOnly ) {
            ((PauseableTransport) digitalVaultBackUpService.getUploadManager()).setAllowedNetwork2( "WiFi" );
        }
        else {
            ((PauseableTransport) digitalVaultBackUpService.getUploadManager()).setAllowedNetwork2( "Any" );
        }
    }


    /**
     * Silent mode holds only when the caller asks for it and the upload manager is not already
     * running. The network is forced to "Any" only when the service is not ready to upload;
     * otherwise the manager keeps its current network setting.
     */
    @SuppressLint("StringFormatMatches")
    public UploadFileAction( final @Provided Log log, final @Provided SyncUtils syncUtils, final @Provided CloudBackUpManager cloudBackUpManager, final @Provided PreferencesEndPoint preferencesEndPoint,
                             final @Provided Converter converter, final @Provided PreferenceManager preferenceManager, final @Provided ApiConfigManager apiConfigManager, final @Provided SyncState syncState, final @Provided DigitalVaultBackUpService digitalVaultBackUpService,
                             final @Provided AssetScannerUtil assetScannerUtil, final @Provided UsageHelper usageHelper, final @Provided DvtFileDownloadController fileDownloadController,
                             final @Provided UploadFolderItemTransferObserver uploadTransferObserver,
                             final @Provided @Named("on-media-upload-folder-item-transfer-observer") FolderItemTransferObservable mediaTransferObservable,
                             final @Provided BackUpSdk sdk, @Provided ThumbnailCacheManager thumbnailCacheManagerIn,
                             @Provided BackUpSkipAnalyticsProvider backUpSkipAnalytics,
                             final @Provided Provider<FeatureManager> featureManagerProvider,
                             final @NonNull Context context, boolean iSilent) {
        this.log = log;
        this.backUpSkipAnalytics = backUpSkipAnalytics;
        this.log.d( LOG_TAG, "UploadFileAction(iSilent=%b)", iSilent );
        this.syncUtils = syncUtils;
        this.cloudBackUpManager = cloudBackUpManager;
        this.preferencesEndPoint = preferencesEndPoint;
        this.converter = converter;
        this.preferenceManager = preferenceManager;
        this.apiConfigManager = apiConfigManager;
        this.syncState = syncState;
        this.assetScannerUtil = assetScannerUtil;
        this.usageHelper = usageHelper;
        this.fileDownloadController = fileDownloadController;
        this.context = context;

        this.uploadTransferObserver = uploadTransferObserver;
        this.mediaTransferObservable = mediaTransferObservable;
        this.cancelReceiver = new UploadBroadcastReceiver();
        this.backUpSdk = sdk;
        this.digitalVaultBackUpService = digitalVaultBackUpService;
        this.thumbnailCacheManager = thumbnailCacheManagerIn;
        this.featureManagerProvider = featureManagerProvider;
        // For example, iSilent true with a running manager gives false; iSilent true with an idle
        // manager gives true.
        isSilent = iSilent && !digitalVaultBackUpService.getUploadManager().isRunning();
        decrementPendingCount();
        initCallbacks();

        if ( !digitalVaultBackUpService.isReadyToUpload() ) {
            ((PauseableTransport) digitalVaultBackUpService.getUploadManager()).setAllowedNetwork2( "Any" );
        }
    }

    /**
     * Non-silent constructor that always lets the upload use any network.
     */
    @SuppressLint("StringFormatMatches")
    public UploadFileAction( final @Provided Log log, final @Provided SyncUtils syncUtils, final @Provided CloudBackUpManager cloudBackUpManager, final @Provided PreferencesEndPoint preferencesEndPoint,
                             final @Provided Converter converter, final @Provided PreferenceManager preferenceManager, final @Provided ApiConfigManager apiConfigManager, final @Provided SyncState syncState, final @Provided DigitalVaultBackUpService digitalVaultBackUpService,
                             final @Provided AssetScannerUtil assetScannerUtil, final @Provided UsageHelper usageHelper, final @Provided DvtFileDownloadController fileDownloadController,
                             final @Provided UploadFolderItemTransferObserver uploadTransferObserver, final @Provided @Named( "on-media-upload-folder-item-transfer-observer" ) FolderItemTransferObservable mediaTransferObservable,
                             final @Provided BackUpSdk sdk, @Provided ThumbnailCacheManager thumbnailCacheManagerIn, @Provided BackUpSkipAnalyticsProvider backUpSkipAnalytics, final @Provided Provider<FeatureManager> featureManagerProvider,
                             final @NonNull Context context) {
        this.log = log;
        this.backUpSkipAnalytics = backUpSkipAnalytics;
        this.log.d( LOG_TAG, "UploadFileAction()", new Object[] {} );
        this.syncUtils = syncUtils;
        this.cloudBackUpManager = cloudBackUpManager;
        this.preferencesEndPoint = preferencesEndPoint;
        this.converter = converter;
        this.preferenceManager = preferenceManager;
        this.apiConfigManager = apiConfigManager;
        this.syncState = syncState;
        this.assetScannerUtil = assetScannerUtil;
        this.usageHelper = usageHelper;
        this.fileDownloadController = fileDownloadController;
        this.context = context;
        this.featureManagerProvider = featureManagerProvider;
        isSilent = false;

        this.uploadTransferObserver = uploadTransferObserver;
        this.mediaTransferObservable = mediaTransferObservable;
        this.cancelReceiver = new UploadBroadcastReceiver();
        this.backUpSdk = sdk;
        this.thumbnailCacheManager = thumbnailCacheManagerIn;
        decrementPendingCount();
        initCallbacks();

        this.digitalVaultBackUpService = digitalVaultBackUpService;

        ((PauseableTransport) this.digitalVaultBackUpService.getUploadManager()).setAllowedNetwork2( "Any" );
    }

    @Override
    public void onStarted( BackUpService backUpService ) {
        log.d( LOG_TAG, "onBackUpStarted", new Object[] {} );
        // Set here and cleared by onError and onCompleted, so the flag spans one backup run.
        syncState.setBackUpInProgress( true );

    }

    @Override
    public void onProgress( BackUpService backUpService, float v ) {
        log.d( LOG_TAG, "onBackUpProgress", new Object[] {} );

    }

    @Override
    public final void onContentTransferCompleted( BackUpService backUpService ) {
        log.d( LOG_TAG, "onContentTransferCompleted", new Object[] {} );
    }

    @Override
    public void onPauseChanged( int pauseReason, boolean isResume ) {
        log.d( LOG_TAG, "-->onPauseReasonChange, lastUpdatePercentage: %d, isResume: %b", 0, isResume );
        this.pauseReason = pauseReason;
        log.d( LOG_TAG, "onPauseReasonChange-->", new Object[] {} );
    }

    /**
     * On a failed backup, the in-progress state is cleared and this action is handed back to the
     * SDK, as on completion.
     */
    @Override
    public void onError( BackUpService backUpService, int i ) {
        log.d( LOG_TAG, "onBackUpFailed", new Object[] {} );
        syncState.setBackUpInProgress( false );

        backUpSdk.forwardUpload( this );
    }

    /**
     * A finished backup: clear the in-progress state, let the upload manager finish a
     * cancelled-all session, report the upload's success (clearUploadState), drop cached thumbnails and decoder buffers, then hand this action back to the SDK. The cast needs
     * the injected cache to be ThumbnailCacheManagerImpl, or it throws ClassCastException.
     */
    @Override
    public void onCompleted( BackUpService backUpService ) {
        log.d( LOG_TAG, "onBackUpCompleted", new Object[] {} );
        syncState.setBackUpInProgress( false );

        digitalVaultBackUpService.getUploadManager().checkAfterCancelAllButtonAndFileTaskComplete();

        clearUploadState();
        final ThumbnailCacheManagerImpl thumbnailCacheManagerImpl = (ThumbnailCacheManagerImpl) thumbnailCacheManager;
        thumbnailCacheManagerImpl.pictureHelper.clearCache();
        if ( thumbnailCacheManagerImpl.bitmapPool != null ) {
            thumbnailCacheManagerImpl.bitmapPool.clear();
        }
        backUpSdk.forwardUpload( this );
    }


    /**
     * Does nothing in this class. It is called from onCompleted, and from updateViewMultiple2 when
     * onlyIfNotFinished is true, so a subclass may override it to reset its own state.
     */
    public void clearUploadState() {

    }

    /**
     * Clears the in-progress preference first, when an endpoint exists, and then cancels the
     * service. Upload errors call it once remainingUploads runs out, and the GUI callback calls it
     * on a login error.
     */
    public final void cancelUpload() {
        if ( preferencesEndPoint != null ) {
            preferencesEndPoint.putBoolean( "is_upload_in_progress_key", false );
            log.d( LOG_TAG, "tuturek cancelUpload false", new Object[] {} );
        }
        digitalVaultBackUpService.cancel();
    }

    /**
     * Only logs the exception and message and clears the in-progress preference. The exception is
     * neither rethrown nor passed on.
     */
    private void triggerUploadFail( Exception exception, String message ) {
        log.d( LOG_TAG, "triggerUploadFail(%s, %s)", exception, message );
        if ( preferencesEndPoint != null ) {
            preferencesEndPoint.putBoolean( "is_upload_in_progress_key", false );
            log.d( LOG_TAG, "tuturek triggerUploadFail false" );
        }
    }

    /**
     * Detaching the receiver's action makes later cancel broadcasts do nothing for this upload.
     */
    private void unRegister() {
        log.d( LOG_TAG, "unRegisterUploadCancelListener()", new Object[] {} );
        cancelReceiver.cloudUploadAction = null;
    }

    /**
     * Non-static inner class, so every handler reads and writes the enclosing action's fields.
     * initCallbacks makes a new instance on each call.
     */
    public class UploadFileUploadCallback extends AbstractUploadCallback<List<FileNode>> {

        private static final String LOG_TAG = "UploadFileUploadCallback";

        public UploadFileUploadCallback( Log log ) {
            super( log );
        }

        /**
         * When the upload manager holds a single file upload, the single-upload path runs.
         * Otherwise the result is handled as part of a multi-file run. The listener hears of success only for a non-null
         * node list.
         */
        @Override
        public final void onSuccess(List<FileNode> result) {
            List<FileNode> fileNodeList = result;

            log.d( LOG_TAG, "onSuccess()", new Object[] {} );
            if ( digitalVaultBackUpService.getUploadManager().isSingleFileUpload() ) {
                updateViewOnSingleUploadFinished( digitalVaultBackUpService );
                if ( fileNodeList != null ) {
                    final FileActionListener listener = fileActionListener;
                    if ( listener != null ) {
                        listener.onActionCompleted();
                    }
                }
            }
            else {
                // Passing onlyIfNotFinished as false means clearUploadState is not called on this
                // path.
                updateViewMultiple2( fileNodeList, false );
            }
        }

        /**
         * The last-success time is stored only when every counted file has completed. For example,
         * total 3 and completed 3 writes the current millis; total 3 and completed 2 writes
         * nothing. The in-progress preference is cleared in both cases.
         */
        protected void updateViewOnSingleUploadFinished( DigitalVaultBackUpService dvService ) {
            log.d( LOG_TAG, "updateViewOnSingleUploadFinished()", new Object[] {} );

            unRegister();
            if ( dvService.getUploadManager().getTotalCount() == dvService.getUploadManager().getCompletedCount() ) {
                long time = System.currentTimeMillis();
                preferencesEndPoint.putLong( time, "last_schedule_sync_sucess_time" );
            }
            if (preferencesEndPoint != null) {
                preferencesEndPoint.putBoolean( "is_upload_in_progress_key", false );
                log.d( LOG_TAG, "tuturek updateViewOnSingleUploadFinished false", new Object[] {} );
                log.d( LOG_TAG, "tuturek updateViewOnSingleUploadFinished false", new Object[] {} );
            }
        }

        /**
         * When the service reports it is not ready to upload, the run is wrapped up: the receiver
         * is detached, state is optionally cleared, the preference is reset and the listener is
         * told. Otherwise, and only while unpaused (pauseReason 0), the manager is asked to
         * publish progress.
         */
        public final void updateViewMultiple2(final List uploadableList, boolean onlyIfNotFinished) {
            log.d( LOG_TAG, "updateViewMultiple()", new Object[] {} );
            if (!digitalVaultBackUpService.isReadyToUpload()) {
                unRegister();

                if (onlyIfNotFinished) {
                    clearUploadState();
                }

                log.d( UploadFileAction.LOG_TAG, "Success notification displayed", new Object[] {} );

                if (preferencesEndPoint != null) {
                    preferencesEndPoint.putBoolean( "is_upload_in_progress_key", false );
                    log.d( LOG_TAG, "tuturek updateViewMultiple false", new Object[] {} );
                }

                // A null list, as passed by onDuplicate2, wraps up the run without telling the
                // listener.
                if ( uploadableList != null ) {
                    final FileActionListener listener = fileActionListener;
                    if ( listener != null ) {
                        listener.onActionCompleted();
                    }
                }
            }
            else if (pauseReason == 0) {
                digitalVaultBackUpService.getUploadManager().notifyProgress();
            }
        }

        @Override
        public final boolean onError(Exception exception) {
            log.d( LOG_TAG, "onError(%s)", exception );
            if (exception != null) {
                triggerUploadFail( exception, exception.getMessage() );
            }

            unRegister();
            // Worked example: with remainingUploads at 2, the first error leaves 1 and keeps
            // going; the second leaves 0 and cancels the whole upload.
            if ( remainingUploads.decrementAndGet() <= 0 ) {
                cancelUpload();
            }

            final FileActionListener listener = fileActionListener;
            if ( listener != null ) {
                listener.onActionCancelled();
            }

            return null != exception;
        }

        @Override
        public final void doCancel() {
            log.d( LOG_TAG, "cancel()", new Object[] {} );
            if ( preferencesEndPoint != null ) {
                preferencesEndPoint.putBoolean( "is_upload_in_progress_key", false );
                log.d( LOG_TAG, "tuturek cancel false", new Object[] {} );
            }
        }

        /**
         * displayNotification is only logged. The media backup error is handled only when
         * refreshUploadingState returns true.
         */
        public final void onCancelAll2(boolean displayNotification) {
            log.d( LOG_TAG, "onCancelAll() displayNotification=%b", displayNotification );
            if ( syncUtils.refreshUploadingState() ) {
                syncUtils.handleMediaBackupError();
            }
        }

        /**
         * A missing or non-Boolean "isBackup" attribute counts as false. While a backup is running
         * and updateView is set, a non-backup item only changes the backup state. Every other case
         * wraps up through updateViewMultiple2 with a null list, which clears state without
         * telling the listener.
         */
        public final void onDuplicate2( final FolderItem uploadable, boolean updateView ) {
            log.d( LOG_TAG, "onDuplicate()", new Object[] {} );

            DigitalVaultBackUpService dvService = digitalVaultBackUpService;
            boolean isCloudBackupOn = dvService.getUploadManager().isRunning();
            Object isBackupValue = Util.INSTANCE.getAttributeValue( uploadable, "isBackup" );
            boolean isBackup = isBackupValue instanceof Boolean ? (Boolean) isBackupValue : false;

            if ( isCloudBackupOn && updateView && !isBackup ) {
                dvService.getUploadManager().notifyBackupState( 8 );
            }
            else {
                updateViewMultiple2( null, true );
                // The result of isReadyToUpload is not used here.
                dvService.isReadyToUpload();
            }
            log.d( UploadFileAction.LOG_TAG, "session upload: %s", dvService.getUploadManager().getSessionTransferData() );
        }

        /**
         * Negative sizePrepared is turned into an "err_io" error. When either size is zero,
         * nothing happens beyond logging. Otherwise a ready, unpaused upload resets the stored
         * download size of the local file manager.
         */
        public final void onProgressChange2(long currentTotalTransferedSuccessfully, long sizePrepared,
                                         long uploadSizeCounter, long uploadSize,
                                         int uploadProgressCount, int uploadContentCount) {

            if ( fileActionListener != null && 0 < sizePrepared ) {
                long percentOfCurrent = currentTotalTransferedSuccessfully * 100 / sizePrepared;

            }

            log.d( LOG_TAG,
                    "> onProgressChange(currentBytes=%d, totalBytes=%d, processedSize=%d, totalSize=%d, processedFiles=%d, totalFiles=%d)",
                    currentTotalTransferedSuccessfully, sizePrepared, uploadSizeCounter, uploadSize, uploadProgressCount,
                    uploadContentCount );
            // Goes through this callback's own onError, so remainingUploads is lowered and the
            // listener is told, as for any other upload error.
            if ( 0 > sizePrepared ) {
                DvtException e = new DvtException();
                e.code = "err_io";

                onError( e );
                log.d( LOG_TAG, "< onProgressChange()", new Object[] {} );
            }
            else if ( 0 != sizePrepared && 0 != uploadSize ) {
                if ( digitalVaultBackUpService.isReadyToUpload() ) {
                    // A non-zero pause reason on the transport ends the handler before the
                    // percentage is computed or anything is reset.
                    if ( ((PauseableTransport) digitalVaultBackUpService.getUploadManager()).getPauseReason() != 0 ) {
                        log.d( LOG_TAG, "< onProgressChange, paused", new Object[] {} );
                        return;
                    }

                    // Integer percentage of files done, for example 3 of 8 completed gives 300 / 8
                    // = 37. Precondition: getTotalCount() is non-zero here, since the division
                    // would otherwise throw ArithmeticException.
                    final long uploadProgressPercent = 100L * digitalVaultBackUpService.getUploadManager().getCompletedCount() / digitalVaultBackUpService.getUploadManager().getTotalCount();
                    log.d( UploadFileAction.LOG_TAG, "> onProgressChange(uploadProgressCount = %d)", uploadProgressPercent );
                    // reset the stored download progress of the local file manager
                    final LocalFileManagerImpl localFileManager = (LocalFileManagerImpl) ((DvtFileDownloadControllerImpl) fileDownloadController).localFileManager;
                    // Locks the manager, so the reset cannot interleave with other code that
                    // synchronizes on the same object.
                    synchronized ( localFileManager ) {
                        localFileManager.downloadedSize = 0;
                    }
                }


                log.d( LOG_TAG, "< onProgressChange", new Object[] {} );
            }
        }

		/**
		 * Chunk, idle, status and integer progress events are accepted but ignored by this
		 * callback.
		 */
		@Override
		public final void onChunkReady(TransportCallback.ChunkRef chunkRef) {

		}

		public final void onIdle() {

		}

        @Override
        public final void onStatusChanged(TransferStatus status) {

        }

        @Override
        public final void onProgress(int i) {

        }

        /**
         * Tells the listener first, then saves the time of this finish as the device's localized
         * date and time joined by a space. A NullPointerException in either formatting step leaves
         * that part empty, so a missing date part makes the stored text begin with the space.
         */
        public final void onFinished() {
            log.d( LOG_TAG, "onFinished()", new Object[] {} );
            final FileActionListener listener = fileActionListener;
            if ( listener != null ) {
                listener.onActionCompleted();
            }

            Date userDate = new Date();
            String date = "";
            try {
                StringBuilder datTime = new StringBuilder();
                String dateFrmt = "";
                try {
                    dateFrmt = DateFormat.getDateFormat( converter.context ).format( userDate );
                } catch (NullPointerException npe) {

                }
                String timeFrmt = "";
                try {
                    timeFrmt = DateFormat.getTimeFormat( converter.context ).format( userDate );
                } catch (NullPointerException npe) {

                }
                date = datTime.append( dateFrmt ).append( " " ).append( timeFrmt ).toString();
            } catch (NullPointerException npe) {

            }
            preferenceManager.log.d( "PreferenceManager", "saveLastUploadDate(%s)", date );
            // Writes straight to the "last_upload_date_pref" file in mode 0, which is
            // Context.MODE_PRIVATE. apply() commits in memory at once and writes to disk
            // asynchronously.
            SharedPreferences.Editor editor = preferenceManager.context.getSharedPreferences( "last_upload_date_pref", 0 ).edit();
            editor.putString( "last_upload_date", date );
            editor.apply();


        }
    }

    /*
     * Receives the cancel upload broadcast and cancels the upload of the
     * registered action, also when the external storage was removed.
     */
    public static class UploadBroadcastReceiver extends InjectedBroadcastReceiver {

        /**
         * Filled by inject(context), which onReceive calls before any use of this field.
         */
        @Inject Log mLog;
        public CloudSdkUploadFileAction cloudUploadAction;

        @Override
        public final void onReceive( Context context, Intent intent ) {
            inject( context );
            mLog.d( LOG_TAG, "onReceive(intent.action: %s, listener: %s", intent == null ? null : intent.getAction(),
                    cloudUploadAction );
            // Acts only when an action is registered and the intent carries the cancel action. The
            // SD_CARD_REMOVED extra, false by default, chooses between the storage-change path and
            // a plain cancel.
            if ( null != cloudUploadAction && "com.bridato.syncdrive.intent.action.CANCEL_UPLOAD".equals( intent.getAction() ) ) {
                if ( intent.getBooleanExtra( "SD_CARD_REMOVED", false ) ) {
                    cloudUploadAction.cancelUploadifExternalStorage();
                }
                else {
                    cloudUploadAction.cancelUpload();
                }
            }
        }
    }

    /**
     * Tells the listener that the action was cancelled, if a listener is set.
     */
    public final void updateListenerWithError() {
        log.d( LOG_TAG, "updateListenerWithError start, fileActionListener is null?: %b", fileActionListener == null );
        final FileActionListener listener = fileActionListener;
        if ( listener != null ) {
            listener.onActionCancelled();
        }
    }

    /**
     * Rather than cancelling outright, this reports an external storage change to the upload
     * manager and leaves the handling to it.
     */
    protected void cancelUploadifExternalStorage() {
        log.d( LOG_TAG, "cancelUploadifExternalStorage()", new Object[] {} );
        digitalVaultBackUpService.getUploadManager().onExternalStorageChange( true );
    }

    /**
     * Replaces both callbacks on every call, so callbacks built earlier are no longer reachable
     * from this action.
     */
    public final void initCallbacks() {
        this.guiCallback = new AbstractGuiCallback<Boolean>() {

            // Holds the enclosing action so it can be passed to UsageCallback.create.
            private final UploadFileAction fileAction = UploadFileAction.this;

            @Override
            public final void onSuccess(Boolean isSpaceOk) {
                log.d( "..UploadFileAction.permissionCallback", "onSuccess() is space ok?  " + isSpaceOk );
                if ( !isSpaceOk ) {
                    syncUtils.mediaBackupResetPending = true;
                    final UsageHelper.UsageCallback updateUsage =
                            UsageHelper.UsageCallback.create( fileAction, fileAction.cloudBackUpManager,
                                    fileAction.syncUtils );
                    usageHelper.updateUsage( null, updateUsage );
                    cloudBackUpManager.stopBackUp( true, false );
                }
            }

            @Override
            public final boolean onError(Exception exception) {
                log.d( "..UploadFileAction.permissionCallback", "onError()" );

                if ( null != exception && exception instanceof ModelException ) {
                    if ( "err_cannot_login"
                            .equals( ( (ModelException) exception ).errorCode ) ) {
                        cancelUpload();
                    }
                }

                return true;
            }
        };

        this.uploadCallback = new UploadFileUploadCallback( log );
    }

    /**
     * Adds an item_repo_name attribute unless one with a non-empty value is already present. An
     * existing attribute with an empty value does not count, so a second one is appended. The item
     * keeps one attribute list, so the entries of a new list go into it. For example, attributes []
     * with repo "r" becomes [item_repo_name=r].
     */
    public static void addRepoNameAttribute( final DescriptionItem uploadableItem, final String repoName ) {
        final List attrList = uploadableItem.attributes;

        boolean found = false;
        if ( null != attrList && !attrList.isEmpty() ) {
            for ( int index = 0; index < attrList.size(); index++ ) {
                final Attribute currentAttr = (Attribute) attrList.get( index );
                if ( "item_repo_name".equals(currentAttr.getName()) && !TextUtils.isEmpty( (String) currentAttr.getValue() ) ) {
                    found = true;
                    break;
                }
            }
        }
        if ( !found ) {
            final Attribute itemRepoNameAttr = new Attribute();
            itemRepoNameAttr.setName("item_repo_name");
            itemRepoNameAttr.setValue(repoName);
            // A new list is made whenever the current one is null or empty. For an empty list,
            // addAll copies the single new entry into the item's own list, so the item still ends
            // with exactly one attribute.
            List attrListToBeUpdated = ( null != attrList && !attrList.isEmpty() ) ? attrList : new ArrayList<>();
            attrListToBeUpdated.add( itemRepoNameAttr );
            if ( attrListToBeUpdated != attrList ) {
                uploadableItem.attributes.addAll( attrListToBeUpdated );
            }
        }
    }

    /**
     * Synchronized static, so the lock is the class object and decrements from constructors on
     * different threads are not lost.
     */
    public synchronized static void decrementPendingCount() {
        pendingCount--;
    }

    /**
     * Returns the value only when it is a Boolean. A missing key, a null value or any other type
     * gives false. flagsMap itself must be non-null.
     */
    public static boolean getBooleanFlag( final String key, final HashMap flagsMap ) {
        final Object value = flagsMap.get( key );
        if ( value instanceof Boolean ) {
            return (Boolean) value;
        }
        return false;
    }

}
