/*
 * Uploads folder items one at a time: the head of pendingItems is the item in flight, and counters
 * such as totalSize, uploadedSize and finishedCount track the session. Requests from any thread go
 * through performAction, which runs them at once under stateLock or parks them in actionQueue,
 * merging pause/resume pairs, for the next lock holder to drain. Each head item passes a server
 * existence check and then a storage check in handleUsage before startProperUpload starts an
 * UploadFileTask that reports to transferCallback. finishCurrentItem polls the head and starts the
 * next item, and an empty queue ends in finishUpload and doFinishUpload.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bridato.syncdrive.android.model.actions.UploadFileAction;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.minonia.android.cloud.sdk.backup.CloudSdkUploadFileAction;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.networkmanager.transport.PauseableTransport;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.backup.BackUpService;
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer;
import com.minonia.mobilecomponents.android.common.feature.FeatureIdentifier;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.garvimex.android.R;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.DvtRemoteFileManagerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.ContentQueryResponse;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.AbstractGuiCallback;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.DvtGuiCallback;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadPermissionTaskFactory;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DvtConfigurableImpl;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTBackUpObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileExistenceTask;
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileExistenceTaskFactory;
import com.minonia.mobilecomponents.android.dvtransfer.transport.SessionTransferData;
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.AbstractUploadCallback;
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.MediaDataClassTransfer;
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.SyncConfigurationCallback;
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.UploadListener;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler;
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.FolderItemPostUploadProcessor;
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.UploadErrorHandler;
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.UploadTaskResult;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.chunk.ChunkStatus;
import com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage;
import com.minonia.mobilecomponents.android.dvtransfer.util.FolderItemUtils;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;
import com.minonia.mobilecomponents.android.dvtransfer.util.Util;
import com.minonia.mobilecomponents.android.dvtransfer.util.WakeLockManager;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.minonia.mobilecomponents.android.storage.Storage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Job;

/**
 * This class transports files to Digital Vault. Items are kept in a pending
 * queue and uploaded one after another. Before an item is uploaded, it is
 * checked whether the file already exists on the server.
 */
@Singleton
@SuppressWarnings({"squid:S00107", "PMD.TooManyFields", "PMD.GodClass", "squid:MethodCyclomaticComplexity", "squid:S00115", "PMD.BCBadField", "PMD.ShortMethodName", "PMD.ExcessivePublicCount", "PMD.BCBooleanGetter", "PMD.AvoidBranchingStatementAsLastInLoop", "PMD.BCBooleanSetter"})
public class UploadQueue extends PauseableTransport
        implements SyncConfigurationCallback, BatchFileCreatorHandler.FinalizationObserver, UploadManager {

    private static final String TAG = "UploadQueue";

    public final Context context;
    public final CoroutineContextProvider coroutineProvider;
    public final UploadListener uploadListener;
    public final Reachability reachability;
    // Passed to each new UploadFileTask created in startProperUpload.
    public final DvtRemoteFileManagerImpl.Factory remoteFileManagerFactory;
    // The backup service that runs this queue: DigitalVaultBackUpService or FolderItemBackupServiceImpl.
    public BackUpService backUpService;
    // Shared service state. Its lock guards wrapperServiceUsers and foregroundMode, and its
    // serviceRunning and foregroundStarted flags tell startWrapperService whether a start is
    // needed.
    public final UploadQueueState uploadQueueState;
    // Holds chunk progress per checksum: onChunkReady stores it, startProperUpload loads it,
    // clearProgress deletes one checksum and clearAllProgress deletes everything.
    public final QueueProgressStorage queueProgressStorage;
    // Creates the duplicate check that startUpload runs for the head item before its storage
    // check.
    public final FileExistenceTaskFactory fileExistenceTaskFactory;
    public final Storage storage;

    // Set by onExternalStorageChange. ExistenceCallback.onSuccess reads it, together with the
    // phone storage path, to fail a head item whose URI lies on removed storage.
    public boolean externalStorageRemoved;

    public final AbstractUploadCallback transferCallback;

    // Caller-side callback set through setCallbacks. Every use is null-checked, so the queue also
    // runs without one; it then sends no caller-side progress, success, error or finish reports.
    public UploadFileAction.UploadFileUploadCallback callbackTransfer;
    // The task for the current head item. startProperUpload creates a task only while this is
    // null, so finishCurrentItem and doFinishUpload set it to null after adding its bytes and
    // seconds to sessionData; otherwise the next item would not start.
    public UploadFileTask fileTask;
    // Duplicate check of the head item. The resume branch of executeAction looks at its Job to
    // decide whether to start the upload itself or leave that to ExistenceCallback.
    public FileExistenceTask existenceTask;
    // Receives the FALSE result of onBackupSkipped and the login errors forwarded by
    // PermissionCallback.
    public DvtGuiCallback guiCallback;

    public CloudSdkUploadFileAction action;
    // Stored by startWrapperService and passed to every fileTask.upload call, and again to
    // startWrapperService when resume restarts the service.
    public ItemRepositoryQuery itemRepositoryQuery;
    // Chunk bookkeeping of the current file, rebuilt by startProperUpload for each item;
    // onChunkReady copies mobileUploadBytes into it before persisting it with each chunk.
    public UploadTransferStatus uploadTransferStatus;
    // Set only while a session runs with the batchFileCreateEnabled feature. Files whose chunks
    // are uploaded are handed to it for finalization, and finishUpload waits for it to drain
    // before ending the session.
    public BatchFileCreatorHandler batchFileCreator;
    public final PowerManager.WakeLock wakeLock;

    // Decides in startUpload whether a queued file can still be read; unreadable files are dropped
    // from the head.
    public final FolderItemUtils folderItemUtils;
    public final DownloadPermissionTaskFactory downloadPermissionTaskFactory;
    public final FolderItemTransferObserverStore transferObserverStore;
    public final DVTBackUpObserverStore backUpObserverStore;
    // Given each item uploaded through the legacy flow, with the first created node, so the item's
    // checksum can be ensured.
    public final FolderItemPostUploadProcessor postUploadProcessor;
    public final BatchFileCreatorHandler.Factory batchFileCreatorFactory;
    public final FeatureManager featureManager;
    public final UploadErrorHandler.Factory errorHandlerFactory;

    public final DvtConfigurable dvtConfigurable;
    // scheduleUnpauseAlarm(context, 0L) is called on it when a queue starts and when a session
    // ends.
    public final ServiceUnavailableHandler serviceUnavailableHandler;
    public final DataStorage dataStorage;
    public final WakeLockManager wakeLockManager;

    /**
     * size in bytes uploaded indepent of current file
     */
    public long uploadedSize;
    /** size in bytes transferred of current file */
    public volatile long currentFileUploadedSize;

    // failedCount, finishedCount, succeededCount and totalItemCount are reset when a new queue
    // starts in PUT_ITEM. finishCurrentItem and cancelItem only raise finishedCount while it is
    // below totalItemCount, and a retried item lowers it again.
    public int failedCount;
    public int finishedCount;
    public int succeededCount;
    public int totalItemCount;
    // Set by CANCEL_ALL so transferCallback.doCancel forwards the cancel to callbackTransfer even
    // while several items are queued; doCancel clears it after forwarding.
    public boolean cancelRequested;
    // Sum of getItemSize over all items put in this session; retried items do not add to it. While
    // it is 0, getUploadedSizeProgress returns 0 and notifyProgress sends nothing.
    public long totalSize;
    // URI string of the item last handed to fileTask.upload;
    // checkAfterCancelAllButtonAndFileTaskComplete compares it case-insensitively with the URIs in
    // itemList.
    public String currentUri;

    // When true, shouldSync allows any network even if the Wi-Fi-only setting is on.
    public boolean wifiOnly;

    // Set by setWasCancelAllButtonHit. While it is true, isCancelled returns true and
    // ExistenceCallback.onSuccess ignores its result; checkAfterCancelAllButtonAndFileTaskComplete
    // and each new queue clear it.
    public boolean cancelAllHit;

    // Number of queued items for which isBackupItem is true. cancelBackupItems compares it with
    // the queue size to choose between cancelling everything and cancelling only the backup items.
    public int backupItemCount;

    // Set to true in the constructor and again for every new queue. When false, startUpload skips
    // the existence check and goes straight to handleUsage.
    public boolean duplicateCheckEnabled;
    // Read from a boolean resource. When true, an item marked is_manual_upload that the server
    // already holds is uploaded again with the server's token and checksum instead of being
    // finished as a duplicate.
    public final boolean cloneDuplicateForManualUpload;

    /** number of usage checks done in the current session */
    public int usageCheckCount;
    // Cached online storage totals read from preferences, -1 when the value is missing.
    // storageUsedBytes also counts the bytes requested in this session, so later items see the
    // space earlier ones will take.
    public long storageAllBytes;
    public long storageUsedBytes;
    /**
     * true if a usage check was requested because there was not enough space
     * left according to the cached usage information
     */
    public boolean usageCheckPending;

    // Size of the item whose permission check is outstanding. handleUsage adds it to the used
    // bytes read from preferences on the next check and then clears it.
    public long requestedBytes;

    // Set by requestStop. While it is true, cancelItem and CANCEL_ALL leave the wake lock and the
    // wrapper service alone; doFinishUpload and each new queue clear it.
    public boolean fileTaskCancelled;

    /**
     *  bytes uploaded over mobile data
     */
    public long mobileUploadBytes;

    // True only after this queue, under its own class name, started the wrapper service with
    // foreground required; the stop of the last wrapper user clears it. Read and written under
    // uploadQueueState.lock.
    public boolean foregroundMode;

    // Collects the transferred bytes and seconds of each finished file task; PUT_ITEM resets it
    // when a new queue starts.
    public final SessionTransferData sessionData;

    // Read from the server configuration in startWrapperService. onChunkReady persists chunk
    // progress only while it is true, so without it there is nothing for startProperUpload to
    // resume from.
    public boolean chunkOptimization;

    // Holds the media error code and the pending and completed counts; finishCurrentItem and the
    // retry callbacks update it before notifying its observers.
    public final MediaDataClassTransfer mediaDataClassTransfer;

    // True from the start of an item's checks until doFinishUpload. Several callbacks return early
    // or do nothing while it is false, so late events after a session ends are ignored.
    public final AtomicBoolean uploading = new AtomicBoolean(false);

    /**
     * items shown in the ui list
     */
    public final List itemList = Collections.synchronizedList(new ArrayList<>());
    /**
     * pending items to be uploaded
     */
    public final LinkedBlockingQueue pendingItems = new LinkedBlockingQueue<>();
    /** requested actions to execute on service thread */
    public final LinkedBlockingQueue actionQueue = new LinkedBlockingQueue<>();
    /** lock object to synchronize action request access from multiple threads */
    public final Object actionLock = new Object();
    // One shared callback for every storage permission task started by handleUsage.
    public final PermissionCallback permissionCallback = new PermissionCallback();

    // Ids of the wrapper service users, read and changed under uploadQueueState.lock.
    public final ArrayList wrapperServiceUsers = new ArrayList<>();

    /**
     * This object stores the checksums that have persisted progress. It is updated by
     * resetState method.
     */
    public HashSet persistedChecksums;

    /* Battery State */
    public final BatteryState batteryState;

    // Wires the injected collaborators, builds transferCallback, creates the wake lock and
    // registers this queue with the configuration for sync setting changes.
    @Inject
    @SuppressLint("InvalidWakeLockTag")
    public UploadQueue(Context context, CoroutineContextProvider coroutineProvider, Log log,
                       UploadListener uploadListener, PowerManager powerManager, Reachability reachability,
                       TelephonyState telephonyState, BatteryState batteryState, DvtRemoteFileManagerImpl.Factory remoteFileManagerFactory,
                       UploadQueueState uploadQueueState, QueueProgressStorage queueProgressStorage, FileExistenceTaskFactory fileExistenceTaskFactory,
                       Resources resources, DvtConfigurable dvtConfigurable,
                       @Named("upload-observer-store") Provider<FolderItemTransferObserverStore> observerStoreProvider,
                       DVTBackUpObserverStore backUpObserverStore, ServiceUnavailableHandler serviceUnavailableHandler,
                       DataStorage dataStorage, WakeLockManager wakeLockManager,
                       DownloadPermissionTaskFactory downloadPermissionTaskFactory, Storage storage,
                       FolderItemUtils folderItemUtils, FolderItemPostUploadProcessor postUploadProcessor,
                       BatchFileCreatorHandler.Factory batchFileCreatorFactory, FeatureManager featureManager,
                       UploadErrorHandler.Factory errorHandlerFactory, MediaDataClassTransfer mediaDataClassTransfer) {

        // pauseReason, overrides, stateLock and allowedNetwork, used throughout this class, are
        // inherited from the base transport built here.
        super(log, reachability, telephonyState, batteryState);

        this.duplicateCheckEnabled = true;

        this.context = context;
        this.coroutineProvider = coroutineProvider;
        this.uploadListener = uploadListener;
        this.reachability = reachability;

        this.remoteFileManagerFactory = remoteFileManagerFactory;
        this.uploadQueueState = uploadQueueState;
        this.queueProgressStorage = queueProgressStorage;
        this.fileExistenceTaskFactory = fileExistenceTaskFactory;
        this.cloneDuplicateForManualUpload = resources.getBoolean(
                R.bool.dvt_clone_duplicate_for_manual_upload);

        this.folderItemUtils = folderItemUtils;
        // The store is fetched once, so this singleton sends every transfer notification to that
        // one instance.
        this.transferObserverStore = observerStoreProvider.get();
        this.backUpObserverStore = backUpObserverStore;
        this.postUploadProcessor = postUploadProcessor;
        this.batchFileCreatorFactory = batchFileCreatorFactory;
        this.featureManager = featureManager;
        this.errorHandlerFactory = errorHandlerFactory;

        // Receives the events of the running UploadFileTask. Every handler treats the head of
        // pendingItems as the item being uploaded, so the head must not be polled until the
        // handler for it has read it.
        this.transferCallback = new AbstractUploadCallback<UploadTaskResult>(log) {
            @Override
            public void onProgress(int partSizeBytes) {
                // Locks the queue object like handleMobileUploadLimit and the mobileUploadBytes
                // resets, so the counter update and the limit check do not interleave with those.
                synchronized (UploadQueue.this) {
                    // Only bytes sent while the connection is not Wi-Fi count toward the mobile
                    // limit.
                    if (UploadQueue.this.isUploading() && !reachability.matchesConnectionType("WiFi")) {
                        mobileUploadBytes += partSizeBytes;
                        log.d(TAG, "MobileUpload: partSizeBytes=%d, mobileUploadCounter=%d, mobile upload " +
                                "limit=%d", partSizeBytes, mobileUploadBytes,
                                ((DvtConfigurableImpl) UploadQueue.this.dvtConfigurable).getApiConfigManager()
                                        .getMobileUploadLimitKb() * 1024L);
                        // The limit is configured in kilobytes: 10240 KB becomes 10485760 bytes,
                        // and the part that brings the counter to that value calls
                        // handleMobileUploadLimit(false), which pauses with reason 512 unless bit
                        // 0x200 of overrides is set.
                        if (mobileUploadBytes >= ((DvtConfigurableImpl) UploadQueue.this.dvtConfigurable).getApiConfigManager()
                                .getMobileUploadLimitKb() * 1024L) {
                            log.d(TAG, "MobileUpload: Limit Reached!");
                            handleMobileUploadLimit(false);
                        }
                    }
                }
            }

            @Override
            public void onStatusChanged(TransferStatus transferStatus) {
                final long currentBytes = transferStatus.getBytesTransferred();
                final long totalBytes = transferStatus.getTotalBytes();

                log.d("UploadQueueCallBack", "> onProgressChange(currentBytes=%d, totalBytes=%d", currentBytes,
                        totalBytes);
                // A negative total is turned into an err_io DvtException and passed to onError,
                // which counts the head item as failed and moves on to the next.
                if (0 > totalBytes) {
                    DvtException ioException = new DvtException();
                    ioException.code = "err_io";
                    onError(ioException);
                } else if (0 < totalBytes && UploadQueue.this.isUploading()) {
                    // Percent of the current file, computed in long before narrowing: 3000000 of
                    // 12000000 bytes gives 25. A total of 0 skips this branch, so there is no
                    // division by zero.
                    int progress = (int) (100 * currentBytes / totalBytes);
                    if (currentFileUploadedSize < currentBytes) {
                        log.d("UploadQueueCallBack", "restartCount -> 0");
                    }
                    // This feeds getTotalUploaded, so the overall progress passed to
                    // callbackTransfer counts finished items plus the bytes sent of this file.
                    currentFileUploadedSize = currentBytes;
                    FolderItem element = (FolderItem) pendingItems.peek();
                    if (element != null) {
                        transferObserverStore.notifyTransferProgress(element, progress);
                    } else {
                        log.w("UploadQueueCallBack", "element = null");
                    }
                    if (null != callbackTransfer) {
                        int finished = finishedCount;
                        callbackTransfer.onProgressChange2(currentBytes, totalBytes, getTotalUploaded(), totalSize,
                                finished, totalItemCount);
                        if (null != backUpService) {
                            // Backup observers get the file's integer percent here, whereas
                            // notifyProgress sends a fraction of the session's bytes.
                            backUpObserverStore.onProgress(backUpService, progress);
                        }
                    } else {
                        log.v("UploadQueueCallBack", "callbackTransfer = null");
                    }
                }
                log.d("UploadQueueCallBack", "< onProgressChange()");
            }

            @Override
            public void onChunkReady(TransportCallback.ChunkRef chunkref) {
                log.d("UploadQueueCallBack", "onChunkStep()");
                // Chunk progress is persisted only with chunk optimization on; a failed write is
                // logged and the upload goes on, leaving less progress to resume from later.
                if (chunkref != null && chunkOptimization) {
                    try {
                        // Store the transfer status and chunk status data
                        UploadTransferStatus transferStatus = uploadTransferStatus;
                        // The mobile byte counter is saved with the chunk so that
                        // startProperUpload can restore it when the same checksum resumes.
                        transferStatus.mobileUploadCounter = mobileUploadBytes;
                        persistChunkStatus(transferStatus, chunkref);
                    } catch (IOException e) {
                        log.e("UploadQueueCallBack", "onChunkStep: Could not persist transferStatus and chunkref",
                                e);
                    }
                }
                // Each finished chunk is a point where queued actions, such as a pause that could
                // not take stateLock earlier, are drained if the lock is free now.
                tryProcessActionQueue();
            }

            @Override
            public void doCancel() {
                log.d("UploadQueueCallBack", "> cancel()");
                // Stops the file task first, then the callback's own task, and then reports the
                // head item as failed with code 320.
                if (null != fileTask) {
                    fileTask.cancelUpload();
                }
                this.mLog.d("AbstractUploadCallback", "cancel()");
                if (null != this.mTask) {
                    this.mTask.cancel();
                }
                if (!pendingItems.isEmpty()) {
                    FolderItem folderItem = (FolderItem) pendingItems.peek();
                    DvtException failException = new DvtException(320);
                    transferObserverStore.notifyTransferFailed(folderItem, failException);
                }
                // callbackTransfer hears of the cancel only for a cancel-all request or when one
                // item is left in the queue; cancelling one item among several is not forwarded.
                if (null != callbackTransfer &&
                        (cancelRequested || (1 == pendingItems.size()))) {
                    callbackTransfer.doCancel();
                    cancelRequested = false;
                }
                log.d("UploadQueueCallBack", "< cancel()");
            }

            @Override
            public boolean onError(Exception e) {
                log.e("UploadQueueCallBack", "Upload fail: onError(%s)", e);
                boolean handled = false;
                // The failure is counted and the head finished with explicit false, so its
                // persisted chunk progress stays and a later upload of the same checksum can
                // resume.
                FolderItem folderItem = (FolderItem) pendingItems.peek();
                if (null != e && folderItem != null) {
                    ++failedCount;
                    finishCurrentItem(folderItem.getChecksum(), false);
                    transferObserverStore.notifyTransferFailed(folderItem, e);
                }
                if (null != callbackTransfer) {
                    // Returns whether callbackTransfer handled the error; without a callback the
                    // result is false.
                    handled = callbackTransfer.onError(e);
                }
                return handled;
            }

            @Override
            public void onSuccess(UploadTaskResult result) {
                log.d("UploadQueueCallBack", "onSuccess()");

                // The partial byte count is cleared first, so a success arriving after the session
                // ended adds nothing to progress.
                currentFileUploadedSize = 0;

                if (!isUploading()) {
                    return;
                }

                FolderItem item = (FolderItem) pendingItems.peek();
                // Two result shapes: FilesCreated means the server already created the file, so
                // success is reported now; ChunksUploaded means only the chunks were sent, and the
                // batch handler finalizes the file later and reports through onFilesFinalized or
                // onFinalizationFailed.
                if (result instanceof UploadTaskResult.FilesCreated) {
                    List<FileNode> files = (List<FileNode>) ((UploadTaskResult.FilesCreated) result).getFiles();
                    FileNode file = null;
                    if (item != null) {
                        if (files != null && !files.isEmpty()) {
                            file = files.get(0);
                        }
                        // The first created node is passed, or null when the server returned no
                        // nodes.
                        postUploadProcessor.ensureChecksum(item, file);
                    } else {
                        log.v(TAG, "Couldn't handle response properly, got null when "
                                + "retrieving pending item from queue.");
                    }

                    notifyCallbackSuccess(files);
                    log.d("UploadQueueCallBack", "File uploaded with legacy flow");
                } else if (result instanceof UploadTaskResult.ChunksUploaded) {
                    if (null != batchFileCreator) {
                        batchFileCreator.enqueueForFinalization(((UploadTaskResult.ChunksUploaded) result).getFileRequestItem(),
                                item);
                        log.d("UploadQueueCallBack", "File enqueued for batch processing");
                    }
                }

                // A succeeded item finishes with explicit true, which deletes its persisted chunk
                // progress and starts the next queued item.
                if (item != null) {
                    ++succeededCount;
                    transferObserverStore.notifyTransferCompleted(item);
                    finishCurrentItem(item.getChecksum(), true);
                } else {
                    log.v("UploadQueueCallBack", "Couldn't handle response properly, got null when "
                            + "retrieving pending item from queue.");
                }
            }
        }; // end transferCallback

        // A partial wake lock keeps the CPU running while the screen is off. It is acquired
        // through acquireWakeLock() and released on pause, cancel and finish.
        this.wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "VCUPLOADQ");
        log.d(TAG, "wakeLock created");
        this.dvtConfigurable = dvtConfigurable;
        this.serviceUnavailableHandler = serviceUnavailableHandler;
        this.dataStorage = dataStorage;
        this.wakeLockManager = wakeLockManager;
        this.downloadPermissionTaskFactory = downloadPermissionTaskFactory;
        DvtConfigurableImpl configurableImpl = (DvtConfigurableImpl) this.dvtConfigurable;
        // Registers this queue for sync configuration changes, which arrive in
        // shouldSync.
        configurableImpl.syncConfigurationCallback = this;
        ((SyncConfigurationPrefHelper) configurableImpl.getSyncConfigurationPrefHelperProvider().get()).addListener(configurableImpl);
        this.storage = storage;
        this.batteryState = batteryState;
        // One session record per queue instance; PUT_ITEM resets it for each new queue rather than
        // replacing it, so getSessionTransferData keeps returning the same object.
        this.sessionData = new SessionTransferData();
        this.mediaDataClassTransfer = mediaDataClassTransfer;
    }

    /**
     * Persist the chunk status after any chunk operation is done.
     *
     * @param uploadTransferStatus the upload transfer status
     * @param chunkRef the chunk reference
     */
    public void persistChunkStatus(
            UploadTransferStatus uploadTransferStatus, TransportCallback.ChunkRef chunkRef) throws IOException {
        // Null arguments are only logged, so a missing transfer status skips persistence without
        // throwing.
        if (uploadTransferStatus != null && chunkRef != null) {
            queueProgressStorage.storeChunk(uploadTransferStatus, chunkRef);
        } else {
            log.d(TAG, "either transferStatus or chunref is null , "
                    + uploadTransferStatus + " chunkref : " + chunkRef);
        }
    }

    // Prefers the contentFileSize attribute when it holds a Long and falls back to getSize(). A
    // null item counts as 0 bytes, so the counters that use it accept a null head without failing.
    public static long getItemSize(FolderItem folderItem) {
        long itemSize = 0L;
        if (null != folderItem) {
            Object result = Util.INSTANCE.getAttributeValue(folderItem, "contentFileSize");
            if (result instanceof Long) {
                itemSize = (Long) result;
            } else {
                itemSize = folderItem.getSize();
            }
        }
        return itemSize;
    }

    // An item counts as backup unless its isBackup attribute is a Boolean false; a null item, a
    // missing attribute or a value of another type all count as backup.
    public static boolean isBackupItem(FolderItem item) {
        if (null == item) return true;
        Object result = Util.INSTANCE.getAttributeValue(item, "isBackup");
        return result instanceof Boolean ? ((Boolean) result) : true;
    }

    /**
     * Returns the uploaded bytes of finished items plus the transferred bytes of the current file.
     *
     * @return long
     */
    public final synchronized long getTotalUploaded() {
        return (uploadedSize + currentFileUploadedSize);
    }

    /**
     * Tells the backup observers the uploaded fraction of the session's bytes, as the duplicate
     * path does; nothing is sent while the total is 0.
     */
    @Override
    public final void notifyProgress() {
        final long total = totalSize;
        if (null != backUpService && 0 < total) {
            // Example: 5 MB uploaded of a 20 MB session sends 0.25.
            backUpObserverStore.onProgress(backUpService, (float) getTotalUploaded() / total);
        }
    }

    /**
     * Returns the number of items waiting in the upload queue.
     *
     * @return int indicating the number
     */
    @Override
    public final int getPendingItemsCount() {
        return pendingItems.size();
    }

    @Override
    public final boolean pause(int pauseReason) {
        // pauseReason is a bit set of reasons; paused records whether no reason was set before
        // this call. The return value reads pauseReason after performAction, so a request that was
        // only queued returns false.
        boolean paused = (0 == this.pauseReason);
        log.d(TAG, "pause()");
        performAction(new ActionPauseResume(pauseReason, 0));
        // The wake lock is released right away, even when the pause request is only queued and not
        // yet applied.
        wakeLockManager.releaseWakeLock(this.wakeLock, TAG);
        // return true only if pause reason was not in place before this pause
        boolean returnVal = (paused && 0 != this.pauseReason);
        return returnVal;
    }

    @Override
    public final boolean resume(int resumeReason) {
        boolean running = (0 == this.pauseReason);
        log.d(TAG, "resume()");
        // Like pause, the request may only be queued when another thread holds stateLock;
        // pauseReason is then unchanged here and the call returns false.
        performAction(new ActionPauseResume(0, resumeReason));
        // true only if the queue was paused before and no pause reason is left
        boolean resumed = !running && 0 == this.pauseReason;
        if (resumed && isUploading()) {
            // acquireWakeLock() acquires the wake lock again, and the wrapper service is restarted under
            // the queue's own user id.
            acquireWakeLock();
            startWrapperService(UploadQueue.class.getName(), false, false, itemRepositoryQuery);
        }
        return resumed;
    }

    @Override
    public final boolean isPaused() {
        final boolean pauseByFailure = (1 == totalItemCount);
        return pauseByFailure;
    }

    @Override
    public final void setWasCancelAllButtonHit() {
        cancelAllHit = true;
    }

    // An upload task reports its retry outcome here: success clears the media transfer's error
    // code, and exhausted retries tell its observers about the code set before.
    @Override
    public final void onUploadSucceeded() {
        mediaDataClassTransfer.setErrorCode(0);
    }

    @Override
    public final void setErrorCode(int errorCode) {
        mediaDataClassTransfer.setErrorCode(errorCode);
    }

    @Override
    public final void onRetriesExceeded() {
        log.w(TAG, "onRetriesExceeded(), errorCode = %d", mediaDataClassTransfer.getErrorCode());
        mediaDataClassTransfer.notifyObservers();
    }

    @Override
    public final boolean isUploading() {
        // The warning fires when the flag and the queue disagree: uploading with an empty queue,
        // or idle with items queued. Only the flag is returned.
        if (uploading.get() == pendingItems.isEmpty()) {
            log.w(TAG, "isUploading=%b, pendingItemsQueue.isEmpty()=%b", uploading.get(),
                    pendingItems.isEmpty());
        }
        return uploading.get();
    }

    /**
     * Starts the file upload task for the head of the queue.
     */
    public final void startProperUpload() {
        log.d(TAG, "startProperUpload()");
        FolderItem folderItem = (FolderItem) pendingItems.peek();
        String checksum = null == folderItem ? null : folderItem.getChecksum();

        // resume is true when the head's checksum is among the checksums read by
        // loadPersistedProgress; a null set or a null checksum means a fresh upload.
        boolean resume = (null != checksum && null != persistedChecksums
                && persistedChecksums.contains(checksum));

        if (resume) {
            log.d(TAG, "persisted info available for checksum : %s", checksum);
        }

        // A task that already exists means a start for this item is under way, so this call only
        // logs.
        if (null == fileTask) {
            fileTask = new UploadFileTask(remoteFileManagerFactory, log, coroutineProvider, this,
                    dvtConfigurable,
                    errorHandlerFactory.create(this));

            final long contentFileSize = UploadQueue.getItemSize(folderItem);

            // If no persisted data found just do a clean upload
            DvtConfigurableImpl configurableImpl = (DvtConfigurableImpl) dvtConfigurable;
            int minChunkSizeKb = configurableImpl.getMinChunkSizeKb();
            int maxChunkSizeKb = configurableImpl.getApiConfigManager().getMaxChunkSizeKb();
            int threadCount = configurableImpl.getConcurrentChunks();
            // Chunk limits and thread count come from the configuration at start time;
            // loadPersistedProgress also saves them to preferences when no progress is persisted.
            uploadTransferStatus = new UploadTransferStatus(minChunkSizeKb, maxChunkSizeKb,
                    threadCount, contentFileSize, checksum);

            // Items without a checksum cannot be matched to stored progress, so nothing is loaded
            // for them.
            if (!TextUtils.isEmpty(checksum)) {
                queueProgressStorage.loadContentTokens(uploadTransferStatus);
            }

            // Example, taking getChunkSize as 1048576: a 10485760-byte file with 4 persisted
            // chunks gives chunkCount ceil(10485760/1048576) = 10 and bytesTransferred 4 *
            // 1048576; the loop then builds 10 ChunkStatus entries.
            if (uploadTransferStatus.chunkStatuses.size() > 0) {
                log.d(TAG, "Persisted information found for file checksum : %s", checksum);
                uploadTransferStatus.size = contentFileSize;
                // rebuild the transferred bytes and chunk list from the persisted chunks
                int persistedChunkCount = uploadTransferStatus.chunkStatuses.size();
                int chunkSize = Util.INSTANCE.getChunkSize(uploadTransferStatus);
                int chunkCount = (int) Math.ceil((double) uploadTransferStatus.size / chunkSize);
                // Every persisted chunk is counted at full chunkSize, including a persisted last
                // chunk that is shorter.
                long bytesTransferred = (long) persistedChunkCount * chunkSize;
                log.d(TAG, "populateUploadStatusRemainingFields -- bytesTransferred: %d", bytesTransferred);
                uploadTransferStatus.bytesTransferred = bytesTransferred;
                SparseArray chunkStatuses = uploadTransferStatus.chunkStatuses;
                ArrayList chunkStatusList = new ArrayList<>();
                int index = 0;
                // Indexes are walked from 0 up to chunkCount - 1, so a persisted entry with an
                // index at or past chunkCount gets no entry in the list.
                while (chunkStatusList.size() < chunkCount) {
                    ChunkStatus chunkStatus = new ChunkStatus();
                    if (chunkStatuses.get(index) != null) {
                        // State is set to 3, the state logged as a successful chunk; other entries
                        // keep the ChunkStatus default.
                        chunkStatus.state = 3;
                        log.d(TAG, "Adding succesful chunk ref for index : %d", index);
                    }
                    index++;
                    chunkStatusList.add(chunkStatus);
                }
                uploadTransferStatus.files = chunkStatusList;
            }

            if (resume) {
                // On resume the file's partial progress starts at the rebuilt byte count. A larger
                // persisted mobile counter replaces the session's, and the mobile limit is checked
                // again with the current Wi-Fi state.
                currentFileUploadedSize = uploadTransferStatus.bytesTransferred;
                final long totalBytesUploaded = uploadTransferStatus.mobileUploadCounter;
                if (totalBytesUploaded > mobileUploadBytes) {
                    mobileUploadBytes = totalBytesUploaded;
                    handleMobileUploadLimit(reachability.matchesConnectionType("WiFi"));
                }
            }

            if (folderItem != null) {
                try {
                    fileTask.setFileSize(UploadQueue.getItemSize(folderItem));
                    if ((folderItem.getUri() != null)) {
                        currentUri = folderItem.getUri().toString();
                    }
                    // A queue that is already paused still starts the task, but paused and with
                    // isCancelled set on the status, so the resume branch of executeAction can
                    // wake it later.
                    if (0 != pauseReason) {
                        fileTask.pauseUpload();
                        uploadTransferStatus.isCancelled = true;
                    }
                    fileTask.upload(folderItem, itemRepositoryQuery, transferCallback,
                            uploadTransferStatus);
                } catch (Exception e) {
                    // Any exception while starting finishes the head with explicit false, keeping
                    // its stored progress, and moves on to the next item.
                    log.e(TAG, "Exception starting fileTask#upload(): ", e);
                    finishCurrentItem(null, false);
                }
            } else {
                // Reached with an empty queue; finishCurrentItem then finds nothing to poll and
                // finishes the session.
                log.d(TAG, "performUpload - folderItem null, finishing current item and "
                        + "move on to next");
                finishCurrentItem(null, false);
            }
        } else {
            log.w(TAG, "\tfileTask != null");
        }
    }

    /**
     * Starts the upload procedure. Checks for duplicate file present at the
     * server end.
     */
    public final void startUpload(boolean pausedBeforDuplicate) {
        // Checks run in order: allowed network, then battery, then an existing pause. The first
        // two assign a single reason to pauseReason, replacing any others, and return without
        // starting. pausedBeforDuplicate true skips the pause check and the existence check, and
        // handleUsage then treats permission as already granted.
        if (!reachability.matchesConnectionType(allowedNetwork)) {
            // no matching network connected
            pauseReason = 1;
        } else if (!batteryState.batteryOk) {
            // battery low
            pauseReason = 256;
        } else if (!pausedBeforDuplicate && 0 != pauseReason) {
            log.d(TAG, "startUpload(): paused");
        } else {
            log.d(TAG, "> startUpload()");
            FolderItem folderItem = (FolderItem) pendingItems.peek();
            if (folderItem != null) {
                // Unreadable head files are polled off until a readable one is found; if the queue
                // empties, the session finishes as not cancelled.
                while (!folderItemUtils.isFileAccessible(
                        (FolderItem) pendingItems.peek())) {
                    log.w(TAG, "checkIfFileReallyExists == false !! remove from upload "
                            + "queue");
                    pendingItems.poll();
                    folderItem = (FolderItem) pendingItems.peek();
                    if (null == folderItem) {
                        finishUpload(false);
                        log.d(TAG, "< startUpload(): queue's emptied");
                        return;
                    }
                }

                if (!pendingItems.isEmpty() && duplicateCheckEnabled && !pausedBeforDuplicate) {
                    // uploading is set before the check, so ExistenceCallback sees an active
                    // session when its result arrives.
                    uploading.set(true);
                    log.d(TAG, "check duplicate");
                    FileDetailQueryParameters fileDetailQueryParameters =
                            new FileDetailQueryParameters();
                    ArrayList<Path> fileDetailFilters = new ArrayList<>();
                    FolderItem checkedItem = (FolderItem) pendingItems.peek();
                    // The query carries one branch, the item's URI paired with its id path; an
                    // item without a URI sends an empty branch list.
                    String fileDetailAttribute = FolderItemUtils.getIdPathFile(checkedItem);
                    if (null != checkedItem.getUri()) {
                        fileDetailFilters.add(new Path(checkedItem.getUri().toString(),
                                Uri.parse(fileDetailAttribute)));
                    }
                    fileDetailQueryParameters.setListOfBranches(fileDetailFilters);

                    // The callback keeps the checked item, so its result refers to that item even
                    // if the head has changed since.
                    ExistenceCallback cb = new ExistenceCallback(checkedItem);
                    existenceTask = fileExistenceTaskFactory.createTask
                            (fileDetailQueryParameters, checkedItem, cb, false);
                    existenceTask.execute();
                } else {
                    // Without a duplicate check, or when continuing after a pause, the storage
                    // check runs directly with the head's size.
                    long requestedBytes = getItemSize(folderItem);
                    handleUsage(requestedBytes, pausedBeforDuplicate);
                }
            } else {
                // An empty queue at this point ends the session as not cancelled.
                finishUpload(false);
            }
            log.d(TAG, "< startUpload()");
        }
    }

    @Override
    public final synchronized void onBatteryLow() {
        log.d(TAG, "onBatteryLow[0x%h]", this);
        // Bit 0x100 of overrides allows uploads on low battery; when it is set the call resumes
        // reason 256 (0x100) instead of pausing with it.
        if (0 == (overrides & 0x100)) {
            pause(256);
        } else {
            resume(256);
        }
    }

    @Override
    public final void clearProgress(String md5) {
        queueProgressStorage.delete(md5);
    }

    @Override
    public final void onFilesFinalized(List<? extends FileNode> uploadResponse) {
        // Called by the batch handler once queued files are created on the server; reported to
        // callbackTransfer like a legacy success.
        notifyCallbackSuccess(uploadResponse);
    }

    @Override
    public final int getUploadedSizeProgress() {
        synchronized (this) {
            log.d(TAG, "getUploadedSizeProgress > uploadedSize=%d, uploadedCurrentFileSize=%d, uploadTotalSize=%d", uploadedSize, currentFileUploadedSize, totalSize);
            if (0 != totalSize) {
                // Example: 4 MB of finished items plus 1 MB of the current file out of 10 MB gives
                // 50.
                return (int) (((uploadedSize + currentFileUploadedSize) * 100) / totalSize);
            }
        }
        return 0;
    }

    @Override
    public final boolean canPerformBackup() {
        // Both checks always run, so a missing network and a low battery each notify the
        // observers, with 302 and 306; the result is true only when both pass.
        boolean canPerform = false;
        boolean networkOk;
        boolean requestedReachuailty = reachability.matchesConnectionType(allowedNetwork);
        if (!requestedReachuailty) {
            log.d(TAG, "No Valid network to perform backup");
            notifyBackupState(302);
            networkOk = false;
        } else {
            networkOk = true;
        }
        if (!batteryState.batteryOk) {
            log.d(TAG, "Battery level is not ok to perform backup");
            notifyBackupState(306);
        } else {
            canPerform = networkOk;
        }
        return canPerform;
    }

    @Override
    public final Object putItems(List items, ArrayList results, boolean forceNewTransfer, Continuation continuation) {
        return null;
    }

    /**
     * Returns the total size of all queued items in bytes.
     */
    @Override
    public final long getUploadTotalSize() {
        return this.totalSize;
    }

    @Override
    public final void clearPauseReason() {
        // Clears every pause reason at once, without touching the running task or sending any
        // resume request.
        pauseReason = 0;
    }

    @Override
    public final boolean isUsingWrapperServiceInForegroundMode() {
        synchronized (uploadQueueState.lock) {
            log.d(TAG, "isUsingWrapperServiceInForegroundMode returns %b #wlfs", foregroundMode);
            return foregroundMode;
        }
    }

    @Override
    public final void startWrapperService(String userId, boolean foregroundRequired, boolean fileCacheNeeded, ItemRepositoryQuery itemRepositoryQuery) {
        // The query and the chunkOptimization setting are taken for the coming uploads before the
        // service is touched. Each user id is recorded once, and the service stays up until every
        // recorded id has called stopWrapperService.
        this.itemRepositoryQuery = itemRepositoryQuery;
        chunkOptimization = ((DvtConfigurableImpl) dvtConfigurable).getApiConfigManager().sncConfigProvider
                .getDigitalVault().getDvUpload().getChunkOptimization();
        log.d(TAG, "startWrapperService(id=%s, isForegroundRequired=%b) #wlfs", userId, foregroundRequired);
        synchronized (uploadQueueState.lock) {
            if (!wrapperServiceUsers.contains(userId)) {
                log.d(TAG, "startWrapperService: new service user: %s #wlfs", userId);
                wrapperServiceUsers.add(userId);
            } else {
                log.d(TAG, "startWrapperService: existing service user: %s #wlfs", userId);
            }

            boolean isServiceRunning = uploadQueueState.serviceRunning;
            // Note: when service was started in background mode; we can use this method to start it in foreground mode
            boolean isForegroundStarted = isServiceRunning && uploadQueueState.foregroundStarted;

            // A running service is started again only to move it to foreground: it runs,
            // foreground is required and it was not started in foreground.
            if (isServiceRunning && (!foregroundRequired || isForegroundStarted)) {
                log.d(TAG, "startWrapperService: already running #wlfs");
            } else {
                log.d(TAG, "startWrapperService: starting service, isServiceRunning=%b, isForegroundRequired=%b, isForegroundStarted=%b #wlfs", isServiceRunning, foregroundRequired, isForegroundStarted);

                Intent serviceIntent = new Intent(context, UploadQueueService.class);
                serviceIntent.putExtra("foreground_required", foregroundRequired);
                try {
                    // Starting a service can throw, for example when Android does not allow the
                    // start; the failure is only logged and the user id stays recorded.
                    context.startService(serviceIntent);
                } catch (Exception e) {
                    log.d(TAG, "Exception at startService(UploadQueueService.class): %s", e.getMessage());
                }
            }

            if (foregroundRequired) {
                // Only the queue's own id turns on foregroundMode, which
                // isUsingWrapperServiceInForegroundMode reports.
                if (UploadQueue.class.getName().equals(userId)) {
                    foregroundMode = true;
                }
            }
            dumpServiceUsers();
        }
    }

    @Override
    public final synchronized void onRoamingEnd() {
        log.d(TAG, "onRoamingStop[0x%h]", this);
        // Clearing bit 0x80 of overrides drops the roaming override, and reason 128 (0x80) is
        // resumed.
        overrides &= ~0x80;
        resume(128);
    }

    @Override
    public final List getUploadItems() {
        // Returns the live synchronized list itself; as with any Collections.synchronizedList,
        // iterating it needs the list's own lock.
        return itemList;
    }

    @Override
    public final void notifyBackupState(int eStatus) {
        // Status codes reach backup observers only when a backup service is set; otherwise they
        // are dropped.
        if (null != backUpService) {
            backUpObserverStore.onError(backUpService, eStatus);
        }
    }

    @Override
    public final void onItemChanged(FolderItem item) {
    }

    @Override
    public final void setCallbacks(UploadFileAction.UploadFileUploadCallback callbackTransfer,
                           CloudSdkUploadFileAction action, DvtGuiCallback callback) {
        this.callbackTransfer = callbackTransfer;
        this.action = action;
        this.guiCallback = callback;
    }

    @Override
    public final void addFolderItem(FolderItem folderItem) {
        // Items are queued only while the user is not logged out or logging out.
        if (!((DvtConfigurableImpl) dvtConfigurable).getApiConfigManager().isLoggedOut()
                && !((DvtConfigurableImpl) dvtConfigurable).getApiConfigManager().isLogoutInProgress()) {
            log.d(TAG, "putItem()");
            // The item enters the queue through the PUT_ITEM case of executeAction, either now or
            // when the action queue is drained.
            ActionPutItem request = new ActionPutItem();
            request.req = ActionRequest.PUT_ITEM;
            request.item = folderItem;
            request.retryFile = false;
            performAction(request);
        }
    }

    @Override
    public final int getTotalFilesCount() {
        return totalItemCount;
    }

    @Override
    public final void loadPersistedProgress() {
        // Replaces persistedChecksums with the stored set, which startProperUpload consults for
        // each item it starts.
        persistedChecksums = queueProgressStorage.readChecksums();
        // Save min, max chunk size and the thread count in the preferences
        if (persistedChecksums.isEmpty()) {
            log.d(TAG, "Saving MIN and MAX chunk size to preferences");
            DvtConfigurableImpl config = (DvtConfigurableImpl) dvtConfigurable;
            int minChunkSizeKb = config.getMinChunkSizeKb();
            PreferencesEndPoint preferences = config.getPreferencesEndPoint();
            ((PreferencesEndPointImpl) preferences).putInt(minChunkSizeKb, "min_chunk_size_kb");
            int maxChunkSizeKb = config.getApiConfigManager().getMaxChunkSizeKb();
            ((PreferencesEndPointImpl) preferences).putInt(maxChunkSizeKb, "max_chunk_size_kb");
            int threadCount = config.getConcurrentChunks();
            ((PreferencesEndPointImpl) preferences).putInt(threadCount, "upload_thread_count");
        }
    }

    // networkConfiguration callbacks

    @Override
    public final boolean shouldSync(ArrayList<String> changes) {
        // Only a change to is.wifi.on matters: the first such entry sets the allowed network and
        // returns true, and a list without it returns false. When the setting is now off and
        // reason 2048 (0x800) is set, that pause is lifted.
        if (!changes.isEmpty()) {
            for (String name : changes) {
                if ("is.wifi.on".equals(name)) {
                    boolean set = ((SyncConfigurationPrefHelper) ((DvtConfigurableImpl) dvtConfigurable)
                            .getSyncConfigurationPrefHelperProvider().get()).isSettingEnabled("is.wifi.on");

                    if (set && !wifiOnly) {
                        setAllowedNetwork2("WiFi");
                    } else {
                        setAllowedNetwork2("Any");
                    }

                    if (!set && 2048 == (pauseReason & 0x800)) {
                        resume(2048);
                    }
                    return true;
                }
            }
        }
        return false;
    } // shouldSync

    @Override
    public final void onExternalStorageChange(boolean isRemoved) {
        log.d(TAG, "onExternalStorageChange(), isRemoved: %b, callbackTransfer==null?: %b",
                isRemoved, null == callbackTransfer);
        this.externalStorageRemoved = isRemoved;
        // On removal, each queued item whose URI contains the phone storage path is cancelled
        // through CANCEL_ITEM; a null path cancels nothing. The loop walks a copy of the queue, so
        // the cancellations can remove items while it runs.
        if (isRemoved && !pendingItems.isEmpty()) {
            HandsetStorageHandler.DetectionReason reason = HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS;
            String extStoPath = storage.getPhoneFilePath(reason);
            dataStorage.getLog().i("util.DataStorage", "> isSdcardConnected");
            boolean isSDConnected = "mounted".equals(storage.getExternalStorageState(reason));
            dataStorage.getLog().i("util.DataStorage", "< isSdcardConnected");
            log.d(TAG, "extStoragePath: %s, isSDConnected: %b", extStoPath, isSDConnected);
            Iterator<FolderItem> itemQueueClone = new LinkedBlockingQueue<FolderItem>(pendingItems).iterator();
            FolderItem temp;
            while (itemQueueClone.hasNext()) {
                temp = itemQueueClone.next();
                if (temp.getUri() != null) {
                    log.d(TAG, "for loop filename: %s", temp.getUri().toString());
                    if (null != extStoPath && temp.getUri().toString().contains(extStoPath)) {
                        ActionCancelItem request = new ActionCancelItem();
                        request.req = ActionRequest.CANCEL_ITEM;
                        request.item = temp;
                        performAction(request);
                    }
                }
            }
        }
    }

    @Override
    public final void cancelAll() {
        log.d(TAG, "cancelAll()");
        // Every cancel-all goes through CANCEL_ALL in executeAction, so it runs in order with
        // other queued actions.
        ActionCancelAll request = new ActionCancelAll();
        request.req = ActionRequest.CANCEL_ALL;
        performAction(request);
    }

    /**
     * Cancels all items if <code>plus</code> is set or only backup items are queued,
     * otherwise only the backup items.
     */
    @Override
    public final void cancelBackupItems(boolean plus) {
        log.d(TAG, "cancelBackupItems()");
        // Example: 3 queued items that are all backup items give backupItemCount 3, equal to the
        // queue size, so everything is cancelled; with 2 backup items and 1 manual item only the 2
        // are cancelled.
        if (plus || backupItemCount == pendingItems.size()) {
            cancelAll();
        } else {
            log.d(TAG, "cancelBackup()");
            ActionCancelBackup request = new ActionCancelBackup();
            request.req = ActionRequest.CANCEL_BACKUP;
            performAction(request);
        }
    }

    @Override
    public final synchronized int getCompletedItemCount() {
        return finishedCount;
    }

    @Override
    public final void stopWrapperService(String userId) {
        // The service is stopped only when the last recorded user leaves, which also clears
        // foregroundMode; an unknown id changes nothing.
        synchronized (uploadQueueState.lock) {
            if (!wrapperServiceUsers.contains(userId)) {
                log.d(TAG, "stopWrapperService: unknown service user: %s #wlfs", userId);
            } else {
                log.d(TAG, "stopWrapperService: existing service user: %s #wlfs", userId);
                wrapperServiceUsers.remove(userId);

                if (wrapperServiceUsers.isEmpty()) {
                    log.d(TAG, "stopWrapperService: no users left, stopping service #wlfs");
                    Intent serviceIntent = new Intent(context, UploadQueueService.class);
                    context.stopService(serviceIntent);
                    foregroundMode = false;
                } else {
                    log.d(TAG, "stopWrapperService: can not stop, there are other users #wlfs");
                }
            }
            dumpServiceUsers();
        }
    }

    @Override
    public final synchronized void onBatteryOk() {
        log.d(TAG, "onBatteryOk[0x%h]", this);
        // Clears the low-battery override bit 0x100 and resumes reason 256.
        overrides &= ~0x100;
        resume(256);
    }

    @Override
    public final boolean isConnectionManaged() {
        return isUploading();
    }

    @Override
    public final void updateForWifi(boolean isWifiOnly) {
        super.updateForWifi(isWifiOnly);
        // After the base class updates the allowed network, the mobile limit is checked again:
        // with isWifiOnly true, reason 512 is resumed; with false, the queue pauses when the limit
        // is reached and no override is set.
        handleMobileUploadLimit(isWifiOnly);
    }

    @Override
    public final void setDigitalVaultBackUpService(DigitalVaultBackUpService backUp) {
        backUpService = backUp;
    }

    // The items a DigitalVaultBackUpService has sent are dropped once its backup is over.
    private void clearTransferredItems() {
        if (backUpService instanceof DigitalVaultBackUpService) {
            ((DigitalVaultBackUpService) backUpService).getTransferredItems().clear();
        }
    }

    @Override
    public final void onBackupSkipped() {
        // Reports FALSE to guiCallback and status 304 to the backup observers; the queue itself
        // keeps its items and state.
        if (null != guiCallback) {
            guiCallback.onSuccess(Boolean.FALSE);
        }
        notifyBackupState(304);
    }

    @Override
    public final void setUseAnyNetwork(boolean networkAvailable) {
        // wifiOnly is read by shouldSync.
        wifiOnly = networkAvailable;
    }

    @Override
    public final int getUploadFailedFilesCount() {
        return failedCount;
    }

    /**
     * Cancels an item from the list of tasks to upload.
     *
     * @param item <code>DigitalVaultItem</code> the item to cancel
     */
    public final void cancelItem(FolderItem item) {
        // Only items in itemList are handled. The head has its checks and upload cancelled and is
        // finished through finishCurrentItem, which starts the next item; any other item is
        // removed from the queue and counted as finished, with its size added to uploadedSize so
        // progress can still reach 100%.
        log.d(TAG, "> doCancelItem(), queueSize=%d", pendingItems.size());

        if (itemList.isEmpty()) {
            return;
        }

        if (itemList.contains(item)) {
            if (isBackupItem(item)) {
                backupItemCount--;
            }
            DvtException e = new DvtException(320);
            transferObserverStore.notifyTransferFailed(item, e);
            FolderItem element = (FolderItem) pendingItems.peek();
            if (null != element && item.equals(element)) {
                log.d(TAG, "\titem is being uploaded, cancel upload of single file");

                if (null != existenceTask) {
                    existenceTask.cancel();
                }

                // Only when this is the last queued item and no stop was requested are the wake
                // lock and the wrapper service released here.
                if (2 > pendingItems.size() && !fileTaskCancelled) {
                    wakeLockManager.releaseWakeLock(this.wakeLock, TAG);
                    stopWrapperService(UploadQueue.class.getName());
                }

                transferCallback.doCancel();
                // Clears bits 0x2 and 0x8 of pauseReason and leaves the other reasons in place.
                pauseReason &= ~0xa;
                finishCurrentItem(item.getChecksum(), false);
            } else {
                final long size = getItemSize(item);
                uploadedSize += size;
                pendingItems.remove(item);
                if (finishedCount < totalItemCount) {
                    ++finishedCount;
                }
            }
            // Once the queue is empty, callbackTransfer hears onCancelAll2 and backup observers
            // get error 320.
            if (pendingItems.isEmpty() && null != callbackTransfer) {
                callbackTransfer.onCancelAll2(true);
                if (null != backUpService) {
                    backUpObserverStore.onError(backUpService, 320);
                }
            }
        }

        log.d(TAG, "< doCancelItem(), queueSize=%d", pendingItems.size());
    }

    @Override
    public final void requestStop() {
        fileTaskCancelled = true;
    }

    public final void doFinishUpload(boolean cancelled) {
        // Ends a session: resets usage state, stops the batch handler, releases the wake lock and
        // the queue's wrapper user, reports the outcome and prepares fields for the next queue.
        // itemList is cleared only after a cancel or when no backup service is set.
        log.d(TAG, "doFinishUpload(), all success: %b", cancelled);
        usageCheckCount = 0;
        storageAllBytes = 0;
        storageUsedBytes = 0;
        usageCheckPending = false;
        requestedBytes = 0;
        uploading.set(false);
        if (null != batchFileCreator) {
            batchFileCreator.stop();
            batchFileCreator = null;
        }
        wakeLockManager.releaseWakeLock(this.wakeLock, TAG);
        stopWrapperService(UploadQueue.class.getName());

        // The outcome is completed when not cancelled and nothing failed; otherwise error 320 for
        // a cancel or 305 for failures. The transferred items are cleared in both cases.
        if (!cancelled && failedCount <= 0) {
            if (null != backUpService) {
                backUpObserverStore.onCompleted(backUpService);
                clearTransferredItems();
            }
        } else {
            if (null != backUpService) {
                if (cancelled) {
                    backUpObserverStore.onError(backUpService, 320);
                } else {
                    backUpObserverStore.onError(backUpService, 305);
                }
                clearTransferredItems();
            }
        }

        if (null != callbackTransfer) {
            if (1 == totalItemCount) {
                callbackTransfer.onFinished();
            } else {
                callbackTransfer.onFinished();
            }
        }

        if (null != dvtConfigurable) {
            ((DvtConfigurableImpl) dvtConfigurable).onUploadFinished(totalItemCount);
            log.d(TAG, "vandrel onUploadFinished false");
        }
        forgetServices2();
        existenceTask = null;
        // The last task's bytes and seconds are added to sessionData before the task is dropped.
        if (null != fileTask) {
            sessionData.transferredBytes += fileTask.getTransferredBytes();
            sessionData.transferSeconds += fileTask.getElapsedSeconds();
        }
        fileTask = null;
        fileTaskCancelled = false;
        // Overrides are reset, so battery, roaming and mobile-limit overrides last for one session
        // only.
        overrides = 0;
        synchronized (this) {
            mobileUploadBytes = 0;
        }
        serviceUnavailableHandler.scheduleUnpauseAlarm(context, 0L);
        if (null == backUpService || cancelled) {
            itemList.clear();
        }
    }

    @Override
    public final void acquireWakeLock() {
        wakeLockManager.acquireWakeLock(this.wakeLock, TAG);
    }

    public final void dumpServiceUsers() {
        // Both callers in this class hold uploadQueueState.lock while it iterates
        // wrapperServiceUsers.
        log.d(TAG, "dumpServiceUsers #wlfs");
        Iterator iterator = wrapperServiceUsers.iterator();
        while (iterator.hasNext()) {
            log.d(TAG, "- service user: %s #wlfs", (String) iterator.next());
        }
    }

    @Override
    public final void checkAfterCancelAllButtonAndFileTaskComplete() {

        log.i(TAG, "checkAfterCancelAllButtonAndFileTaskComplete()");
        // Only after a cancel-all does it mark the item whose URI matches currentUri as completed
        // and finish the session as cancelled; the flag is cleared either way.
        if (cancelAllHit) {
            log.i(TAG, "wasCancelAllButtonHit == true");
            for (FolderItem element : (List<FolderItem>) itemList) {
                if (element.getUri() != null) {
                    if (element.getUri().toString().equalsIgnoreCase(currentUri)) {
                        log.i(TAG, "found element=%s", currentUri);
                        transferObserverStore.notifyTransferCompleted(element);
                    }
                }
            }
            finishUpload(true);
        }
        cancelAllHit = false;
    }

    /**
     * @param request <code>ActionBase</code>
     */
    public final void executeAction(ActionBase request) {

        // Runs one request. Callers in this class hold stateLock, either performAction directly or
        // processActionQueue through tryProcessActionQueue.
        log.d(TAG, "executeAction(%s)", request.req);

        FolderItem item;
        switch (request.req) {
            case PAUSE_RESUME:
                ActionPauseResume pauseResume = (ActionPauseResume) request;

                // A request can carry both pause and resume bits once reduceActions has merged
                // them; the pause bits are applied first.
                if (0 != pauseResume.pause) {
                    log.d(TAG, "doPause(0x%x), pauseReason = 0x%x -> 0x%x", pauseResume.pause,
                            pauseReason, pauseReason | pauseResume.pause);

                    // The file task is paused only when the pause reported by isItemUploaded a change and the task
                    // is not already paused.
                    if (super.isItemUploaded(pauseResume.pause) && null != fileTask &&
                            !fileTask.getRemoteFileManager().isPaused()) {
                        fileTask.pauseUpload();
                    }
                }

                if (0 != pauseResume.resume) {
                    log.d(TAG, "doResume(0x%x), pauseReason = 0x%x -> 0x%x", pauseResume.resume,
                            pauseReason, pauseReason & ~(pauseResume.resume));

                    // Work restarts only when the resume reported by isQueued that the queue runs again.
                    if (super.isQueued(pauseResume.resume)) {
                        if (null != fileTask) {
                            if (!fileTask.getRemoteFileManager().isPaused()) {
                                log.w(TAG, "fileTask.isPaused(): false");
                            }

                            // resume the running file task and wake up its worker
                            UploadFileTask task = fileTask;
                            task.log.d("UploadFileTask", "resume()");
                            synchronized (task.lock) {
                                task.getRemoteFileManager().resume();
                                // totalPausedMillis gets the time from pauseStartMillis until now added,
                                // and pauseStartMillis is cleared.
                                // A task without a worker is cancelled instead of being woken.
                                if (0L < task.getPauseStartMillis()) {
                                    task.setTotalPausedMillis(System.currentTimeMillis() - task.getPauseStartMillis()
                                            + task.getTotalPausedMillis());
                                    task.setPauseStartMillis(0L);
                                }
                                if (null != task.task) {
                                    task.log.d("UploadFileTask", "\tnotify...");
                                    synchronized (task.task) {
                                        task.task.notify();
                                    }
                                    task.log.d("UploadFileTask", "\t...notified");
                                } else {
                                    task.log.w("UploadFileTask", "backgroundTask == null");
                                    task.cancelUpload();
                                }
                            }
                            // With a file task present, waking it is all a resume needs; no new
                            // check starts.
                            break;
                        }

                        // While a duplicate check exists, the upload starts here only when the check
                        // has completed; otherwise the check's callback continues the flow.
                        if (duplicateCheckEnabled && null != existenceTask) {
                            Job job = existenceTask.getJob();
                            if (null != job && job.isCompleted()) {
                                startProperUpload();
                            } else {
                                log.d(TAG, "waiting for fileExistenceTask to finish");
                            }
                            break;
                        }
                        // With neither a task nor a pending check, the head is started from the
                        // beginning.
                        startUpload(false);
                    }
                }
                break;

            case PUT_ITEM:
                ActionPutItem putItem = (ActionPutItem) request;
                item = putItem.item;
                boolean retry = putItem.retryFile;
                log.d(TAG, "> doPutItem(retryFile=%b, queueSize=%d", retry, pendingItems.size());
                // Items already queued are refused by equals against pendingItems; itemList is not
                // consulted here.
                if (pendingItems.contains(item)) {
                    log.w(TAG, "< doPutItem(): File already in pending queue, won't be added !!!");
                    break;
                }

                // A new session begins when a non-retry item arrives at an empty queue.
                if (pendingItems.isEmpty() && !retry) {
                    log.d(TAG, "startNewQueue()");
                    listenServices2();

                    // The batch handler is created per session and stopped in doFinishUpload.
                    FeatureIdentifier batchFileIdentifier = new FeatureIdentifier("batchFileCreateEnabled");
                    if (featureManager.isFeatureEnabled(batchFileIdentifier)) {
                        batchFileCreator = batchFileCreatorFactory.create(this);
                        batchFileCreator.start();
                    }

                    // if anything goes Wrong, reset all counters, cant have old failure counts and cancel flags
                    itemList.clear();
                    totalItemCount = 0;
                    failedCount = 0;
                    succeededCount = 0;
                    finishedCount = 0;
                    totalSize = 0;
                    uploadedSize = 0;
                    duplicateCheckEnabled = true;
                    cancelAllHit = false;
                    currentUri = null;
                    existenceTask = null;
                    backupItemCount = 0;
                    usageCheckCount = 0;
                    storageAllBytes = 0;
                    storageUsedBytes = 0;
                    usageCheckPending = false;
                    requestedBytes = 0;
                    fileTaskCancelled = false;
                    overrides = 0;

                    sessionData.reset();
                    synchronized (this) {
                        mobileUploadBytes = 0;
                    }

                    serviceUnavailableHandler.scheduleUnpauseAlarm(context, 0L);

                    if (null != backUpService) {
                        backUpObserverStore.onStarted(backUpService);
                    }
                }

                // add item to ui list for (progress) display
                if (!itemList.contains(item)) {
                    itemList.add(item);
                    transferObserverStore.notifyTransferStarted(item);
                }
                // place the item in the upload queue
                try {
                    // put on an unbounded LinkedBlockingQueue does not block, so the catch only
                    // logs an interrupt.
                    pendingItems.put(item);
                    if (isBackupItem(item)) {
                        backupItemCount++;
                    }
                } catch (InterruptedException e) {
                    log.w(TAG, e.toString());
                }

                {
                    long requestedBytes = getItemSize(item);

                    // A retried item was counted before, so its finished count and bytes are taken
                    // back instead of being added to the totals. Example: with 2 items finished,
                    // retrying a 3 MB item leaves finishedCount at 1 and uploadedSize 3 MB lower.
                    if (!retry) {
                        ++totalItemCount;
                        totalSize += requestedBytes;
                    } else {
                        --finishedCount; // reset to old value (failed items count details, may default to 0)
                        uploadedSize -= requestedBytes; // reset to old value (failed items size, may default to 0)
                    }

                    // Only the first queued item starts work; later items wait until
                    // finishCurrentItem reaches them.
                    if (1 == pendingItems.size()) {
                        startUpload(false);
                    }
                    log.d(TAG, "< doPutItem(), queueSize=%d", pendingItems.size());
                }
                break;
            case PUT_ITEM_IN_PROGRESS:
                throw new ClassCastException();
            case RETRY_ITEM:
                throw new ClassCastException();
            case CANCEL_ITEM:
                // A cancel of one item goes through cancelItem, which ignores items not in
                // itemList.
                cancelItem(((ActionCancelItem) request).item);
                break;

            case CANCEL_BACKUP:
                log.d(TAG, "doCancelBackup()");
                Object[] uploadItems = pendingItems.toArray();
                // Walks a snapshot from the tail, so the head, whose cancel starts the next
                // upload, is cancelled last.
                for (int i = uploadItems.length; 0 < i; ) {
                    item = (FolderItem) uploadItems[--i];
                    if (isBackupItem(item)) {
                        cancelItem(item);
                    }
                }
                break;

            case CANCEL_ALL:
                boolean cancelBackup = true;    // only to have printout
                log.d(TAG, "> doCancelAll(%b)", cancelBackup);

                // Order matters: the duplicate check is stopped, cancelRequested makes doCancel
                // forward to callbackTransfer, the service is released unless a stop was
                // requested, and then the running task is cancelled.
                if (null != existenceTask) {
                    existenceTask.cancel();
                }

                cancelRequested = true;

                if (!fileTaskCancelled) {
                    wakeLockManager.releaseWakeLock(this.wakeLock, TAG);
                    stopWrapperService(UploadQueue.class.getName());
                }

                transferCallback.doCancel(); // also cancels fileTask

                notifyBackupState(322);
                // Every queued item, including the one in flight, counts as failed and is reported
                // with code 320.
                failedCount = pendingItems.size();
                log.d(TAG, "before remove queueSize=%d", pendingItems.size());

                while (0 < pendingItems.size()) {
                    item = (FolderItem) pendingItems.poll();
                    transferObserverStore.notifyTransferFailed(item, new DvtException(320));
                }

                backupItemCount = 0;

                currentFileUploadedSize = 0;
                // Setting uploadedSize to totalSize makes getUploadedSizeProgress report 100 for
                // the cancelled session.
                uploadedSize = totalSize; // for percentage calculation!!
                finishedCount = totalItemCount - 1;

                // All pause reasons are dropped before the session finishes as cancelled.
                pauseReason = 0;
                if (null != callbackTransfer) {
                    callbackTransfer.onCancelAll2(true);
                }

                log.d(TAG, "after remove queueSize=%d", pendingItems.size());
                finishUpload(true);
                log.d(TAG, "< doCancelAll()");
                break;

            default:
                break;
        }
    }

    /**
     * Marks the current item as uploaded and continues upload with the next
     * item in pendingItemsQueue.
     *
     * @param md5 The item's md5 hashcode
     */
    public final void finishCurrentItem(String md5, boolean explicit) {

        log.d(TAG, "> finishCurrentItem(), queueSize=%d", pendingItems.size());
        // explicit true means the item is done, so its persisted chunk progress is deleted by
        // checksum; false keeps it for a later resume.
        if (explicit) {
            log.d(TAG, "finish called clearing progress for checksum : %s ", md5);
            clearProgress(md5);
        } else {
            log.d(TAG, "finish called but not clearing progress for checksum : %s ", md5);
        }
        // Polls the head, updates counts and sizes, stores the file task's totals in sessionData
        // and drops the task so startProperUpload can create a new one, then starts the next item;
        // an empty queue finishes the session instead.
        if (!pendingItems.isEmpty()) {
            FolderItem item = (FolderItem) pendingItems.poll();
            if (isBackupItem(item)) {
                backupItemCount--;
            }

            final long size = getItemSize(item);
            log.d(TAG, "item size=%d", size);
            uploadedSize += size;
            if (finishedCount < totalItemCount) {
                ++finishedCount;
            }

            currentFileUploadedSize = 0;

            DataClassTransfer data = null;
            // Looks for the backup service's DataClassTransfer whose id equals the item's type;
            // only the first match is used.
            if (null != item && null != backUpService) {
                for (DataClassTransfer dataClassTransfer : backUpService.getDataClassTransfers()) {
                    if (item.getType() == dataClassTransfer.getId()) {
                        data = dataClassTransfer;
                        break;
                    }
                }
            }
            if (data != null) {
                data.setErrorCode(data.getErrorCode() + 1);
                data.setProgress(data.getProgress() - 1);
                data.setLastUpdateTime(data.getLastUpdateTime() + size);
                data.setTransferredBytes(data.getTransferredBytes() - size);
            }

            if (null != fileTask) {
                sessionData.transferredBytes += fileTask.getTransferredBytes();
                sessionData.transferSeconds += fileTask.getElapsedSeconds();
            }
            fileTask = null;

            // The media transfer gets the new pending and completed counts before the next item
            // starts.
            mediaDataClassTransfer.setPendingCount(pendingItems.size());
            mediaDataClassTransfer.setCompletedCount(getCompletedItemCount());
            mediaDataClassTransfer.notifyObservers();
            startUpload(false);
        } else {
            finishUpload(false);
        }
        log.d(TAG, "< finishCurrentItem(), queue size=%d", pendingItems.size());
    }

    @Override
    public final synchronized void onRoamingStart() {
        log.d(TAG, "onRoamingStart[0x%h]", this);
        reachability.matchesConnectionType("WiFi");
        // Pauses with reason 128 unless bit 0x80 of overrides allows roaming, in which case it
        // resumes 128.
        if (0 == (overrides & 0x80)) {
            pause(128);
        } else {
            resume(128);
        }
    }

    public final void finishItem(FolderItem item, boolean explicit) {
        log.d(TAG, "finishItem(0x%h)", item);
        // Used by ExistenceCallback: the head goes through finishCurrentItem and the next item
        // starts; any other item is only removed from the queue, and the counters stay as they
        // are.
        FolderItem element = (FolderItem) pendingItems.peek();
        if (null != element && item.equals(element)) {
            finishCurrentItem(item.getChecksum(), explicit);
        } else {
            if (isBackupItem(item)) {
                backupItemCount--;
            }
            pendingItems.remove(item);
        }
    }

    @Override
    public final void onFinalizationComplete() {
        // Reached when the batch handler has finalized everything, or from finishUpload when the
        // handler has nothing left to finalize.
        doFinishUpload(false);
    }

    @Override
    public final boolean isQueueFinished() {
        return pendingItems.isEmpty();
    }

    public final synchronized void handleMobileUploadLimit(boolean wifiConnected) {
        log.d(TAG, "handleMobileUploadLimit[0x%h]", this);
        // Pauses with reason 512 only when bit 0x200 of overrides is clear, Wi-Fi is not connected
        // and the mobile bytes reach the limit; every other case resumes 512. Example: limit 1024
        // KB, 1048576 bytes sent on mobile, no override and no Wi-Fi gives a pause.
        final boolean overridden = 0 != (overrides & 0x200);
        final boolean exceedsLimit = (mobileUploadBytes >= ((DvtConfigurableImpl) dvtConfigurable).getApiConfigManager()
                .getMobileUploadLimitKb() * 1024L);
        boolean pause = !overridden && !wifiConnected && exceedsLimit;
        log.d(TAG, "MobileUpload: overridden=%b, exceedsLimit=%b, wifiConnected=%b, pause=%b",
                overridden, exceedsLimit, wifiConnected, pause);
        if (pause) {
            log.d(TAG, "MobileUpload: Pausing with MOBILE_UPLOAD_LIMIT");
            pause(512);
        } else {
            log.d(TAG, "MobileUpload: Resuming with MOBILE_UPLOAD_LIMIT");
            resume(512);
        }
    }

    public final void handleUsage(long requestedBytes, boolean afterPause) {
        // afterPause skips the server check and starts at once. Otherwise the first call of a
        // session always asks the server through a permission task, and later calls use the cached
        // totals and ask again only when the cached free space is not larger than the item.
        if (afterPause) {
            // we've already got permission
            uploading.set(true);
            this.requestedBytes = requestedBytes;
            // -1 marks a missing preference value; the used bytes include the size of the item
            // whose check is outstanding.
            storageAllBytes = ((PreferencesEndPointImpl) ((DvtConfigurableImpl) dvtConfigurable).getPreferencesEndPoint()).getLong(-1L, "onlineStorageAll");
            storageUsedBytes = ((PreferencesEndPointImpl) ((DvtConfigurableImpl) dvtConfigurable).getPreferencesEndPoint()).getLong(-1L, "onlineStorageUsed") + this.requestedBytes;
            ++usageCheckCount;
            startProperUpload();
        } else {
            if (0 == usageCheckCount) {
                // first usage call, do check now, need info anyway do it:
                log.d(TAG, "handleUsage, first check!");
                PermissionCallback callback = permissionCallback;
                // The task gets the item size and the bytes still to upload, totalSize minus
                // uploadedSize; PermissionCallback continues the flow when the answer arrives.
                downloadPermissionTaskFactory.create(requestedBytes, callback,
                        totalSize - uploadedSize).execute();
                ++usageCheckCount;
                this.requestedBytes = requestedBytes;
                return;
            }
            // The cache is refreshed from preferences after the first server check or after a
            // check made for lack of space, adding the bytes requested at that time.
            if (1 == usageCheckCount || usageCheckPending) {
                storageAllBytes = ((PreferencesEndPointImpl) ((DvtConfigurableImpl) dvtConfigurable).getPreferencesEndPoint()).getLong(-1L, "onlineStorageAll");
                storageUsedBytes = ((PreferencesEndPointImpl) ((DvtConfigurableImpl) dvtConfigurable).getPreferencesEndPoint()).getLong(-1L, "onlineStorageUsed") + this.requestedBytes;
            }
            this.requestedBytes = 0;
            ++usageCheckCount;
            usageCheckPending = false;

            // Example: 100 GB total and 99 GB used leave 1 GB, so a 2 GB item sends a new server
            // check, while a 500 MB item starts and its size is added to the used bytes seen by
            // the next item.
            if (-1 != storageAllBytes && -1 != storageUsedBytes &&
                    ((storageAllBytes - storageUsedBytes) > requestedBytes)) {
                log.d(TAG, "handleUsage, we still have enough space, {fr: %d, rq: %d}",
                        (storageAllBytes - storageUsedBytes), requestedBytes);
                // still enough space left
                uploading.set(true);

                existenceTask = null;
                currentFileUploadedSize = 0;
                storageUsedBytes += requestedBytes; // include requested bytes in used storage
                startProperUpload();
            } else {
                // not enough space, check again including pending and requested:
                usageCheckPending = true;
                log.d(TAG, "handleUsage, not enough space, do check now");
                PermissionCallback callback = permissionCallback;
                downloadPermissionTaskFactory.create(requestedBytes, callback
                        , totalSize - uploadedSize).execute();
                this.requestedBytes = requestedBytes;
            }
        }
    }

    @Override
    public final void onFinalizationFailed(ArrayList<FolderItem> queue, DvtException e) {
        // Each item of the failed batch counts as failed instead of succeeded. Its chunks were
        // uploaded, so it already left the queue through finishCurrentItem.
        for (FolderItem element : queue) {
            ++failedCount;
            --succeededCount;
            transferObserverStore.notifyTransferFailed(element, e);
        }
        if (null != callbackTransfer) {
            callbackTransfer.onError(e);
        }
    }

    public final void notifyCallbackSuccess(List uploadResponse) {
        if (null != callbackTransfer) {
            log.v(TAG, "onSuccess() mCallbackTransfer: %s", callbackTransfer.getClass().getName());
            callbackTransfer.onSuccess(uploadResponse);
        }
    }

    @Override
    public final void clearAllProgress() {
        queueProgressStorage.deleteAll();
    }

    public final void finishUpload(boolean cancelled) {
        FeatureIdentifier batchFileIdentifier = new FeatureIdentifier("batchFileCreateEnabled");
        // With batch creation on and a handler present, a normal end unpauses the handler and
        // finishes at once only when no file waits for finalization; otherwise the session ends
        // when onFinalizationComplete is called. Cancels, and sessions without a handler, finish
        // at once.
        if (featureManager.isFeatureEnabled(batchFileIdentifier) && !cancelled && (null != batchFileCreator)) {
            batchFileCreator.getPaused().set(false);
            if (0 == batchFileCreator.getPendingFileCount() && !batchFileCreator.getPaused().get()) {
                // The handler's observer is this queue (batchFileCreatorFactory.create(this)).
                onFinalizationComplete();
            }
        } else {
            doFinishUpload(cancelled);
        }
    }

    /**
     * Returns the uploaded bytes of the finished items.
     */
    @Override
    public final long getUploadedSize() {
        return this.uploadedSize;
    }

    public final void performAction(ActionBase request) {

        // Fast path: with no queued actions and stateLock free, the request runs now on the
        // caller's thread. Otherwise it is merged into the queued pause/resume or queued, and the
        // queue is drained if the lock can be taken; if not, a later tryProcessActionQueue, such
        // as the one in onChunkReady, drains it.
        log.d(TAG, "performAction(%s)", request.req);
        try {
            if (actionQueue.isEmpty()) {
                if (stateLock.tryLock()) {
                    try {
                        executeAction(request);
                    } finally {
                        stateLock.unlock();
                    }
                    return;
                } else {
                    log.i(TAG, "stateLock.tryLock()[1]: false");
                }
            } else {
                log.i(TAG, "actionRequestQueue.isEmpty(): false");
            }

            if (!reduceActions(request)) {
                synchronized (actionLock) {
                    actionQueue.put(request);
                    log.d(TAG, "\tscheduled");
                }
            }

            if (!tryProcessActionQueue()) {
                log.i(TAG, "stateLock.tryLock()[2]: false");
            }
        } catch (InterruptedException ex) {
            log.e(TAG, "\tInterruptedException: %s", ex);
        } catch (IllegalMonitorStateException ex) {
            log.e(TAG, "\tIllegalMonitorStateException: %s", ex);
        }

    }

    @Override
    public final SessionTransferData getSessionTransferData() {
        return sessionData;
    }

    public final void processActionQueue() {
        // Polls one request at a time under actionLock but runs it outside that lock, so other
        // threads can keep queueing while it runs; it returns once the queue is empty.
        log.d(TAG, "> processActionQueue()");

        while (true) {
            ActionBase request;
            synchronized (actionLock) {
                request = (ActionBase) actionQueue.poll();
            }
            if (null == request) {
                log.d(TAG, "< processActionQueue()");
                return;
            }
            executeAction(request);
        }
    }

    // Drains the action queue only if stateLock is free now, and returns whether it was.
    private boolean tryProcessActionQueue() {
        if (!stateLock.tryLock()) {
            return false;
        }
        try {
            processActionQueue();
        } finally {
            stateLock.unlock();
        }
        return true;
    }

    @Override
    public final int getUploadFilesCount() {
        return succeededCount;
    }

    @Override
    public final boolean isBusy() {
        return isUploading();
    }

    @Override
    public final boolean isSingleFileUpload() {
        return 1 == totalItemCount;
    }

    // The common interface's other names, each answered with the member that does that job.
    @Override
    public final void pauseUpload() {
        onBackupSkipped();
    }

    @Override
    public final void addFile(String path) {
        // Only folder items are queued (addFolderItem); a bare path has no item to queue.
        log.d(TAG, "addFile(%s) ignored", path);
    }

    @Override
    public final int getPendingCount() {
        return getPendingItemsCount();
    }

    @Override
    public final int getActiveCount() {
        // One item is transferred at a time: the head of pendingItems.
        return isUploading() && !pendingItems.isEmpty() ? 1 : 0;
    }

    // True once the user hit cancel all, until the cancelled session is finished.
    @Override
    public final boolean isCancelled() {
        return cancelAllHit;
    }

    @Override
    public final Object uploadFiles(List<?> files, ArrayList<?> uploadedFiles, boolean force,
                                    Continuation<? super Object> continuation) {
        return putItems(files, uploadedFiles, force, continuation);
    }

    @Override
    public final long getTotalBytes() {
        return getUploadTotalSize();
    }

    @Override
    public final void resumeUpload() {
        // Resumes every reason set at the time of the call, which clears all of pauseReason once
        // executed.
        resume(pauseReason);
    }

    @Override
    public final boolean isComplete() {
        return isQueueFinished();
    }

    @Override
    public final void startUpload(String repositoryName, boolean force, boolean notify, ItemRepositoryQuery query) {
        // Maps this start onto startWrapperService, with repositoryName as the user id and force
        // as the foreground flag.
        startWrapperService(repositoryName, force, notify, query);
    }

    @Override
    public final boolean hasStatus(int status) {
        // Tests bits of overrides, the same mask that onBatteryLow and onRoamingStart check.
        return 0 != (overrides & status);
    }

    @Override
    public final void setStatus(int status) {
        // The status is not stored; it is only passed to the backup observers.
        notifyBackupState(status);
    }

    @Override
    public final int getFailedCount() {
        return getUploadFailedFilesCount();
    }

    @Override
    public final void stop() {
        cancelAll();
    }

    @Override
    public final void setWifiOnly(boolean enabled) {
        // Changes the allowed network directly, without the wifiOnly field that shouldSync reads.
        setAllowedNetwork2(enabled ? "WiFi" : "Any");
    }

    @Override
    public final void release() {
        wakeLockManager.releaseWakeLock(this.wakeLock, TAG);
    }

    @Override
    public final void setAutoUpload(boolean enabled) {
        // Turning automatic upload off drops the queued backup items; manual uploads go on.
        if (!enabled) {
            cancelBackupItems(false);
        }
    }

    @Override
    public final int getProgress() {
        // Files uploaded so far in this session.
        return getUploadFilesCount();
    }

    @Override
    public final void removeFile(String path) {
        // Cancels each listed item whose URI string starts with path, so a folder path cancels
        // every item below it; the list is copied before the loop.
        for (FolderItem item : new ArrayList<FolderItem>((List<FolderItem>) itemList)) {
            if (null != item.getUri() && item.getUri().toString().startsWith(path)) {
                cancelItem(item);
            }
        }
    }

    @Override
    public final boolean hasFlag(int flag) {
        // Tests bits of pauseReason, unlike hasStatus, which tests overrides.
        return 0 != (pauseReason & flag);
    }

    @Override
    public final void setBackUpService(DigitalVaultBackUpService service) {
        setDigitalVaultBackUpService(service);
    }

    @Override
    public final void cancelUpload() {
        cancelAll();
    }

    @Override
    public final void setNetworkAvailable(boolean available) {
        setUseAnyNetwork(available);
    }

    @Override
    public final int getTotalCount() {
        return getTotalFilesCount();
    }

    @Override
    public final void reset() {
        clearPauseReason();
    }

    @Override
    public final void clear() {
        clearAllProgress();
    }

    @Override
    public final void refresh() {
        // nothing to do, as in UploadManagerImpl
    }

    @Override
    public final boolean isRunning() {
        return isUploading();
    }

    @Override
    public final long getUploadedBytes() {
        return getUploadedSize();
    }

    @Override
    public final int getCompletedCount() {
        return getCompletedItemCount();
    }

    /**
     * Merges a new pause/resume request into the last queued pause/resume request.
     *
     * @param request <code>ActionBase</code>
     * @return <code>true</code> if the request was merged and must not be queued
     */
    public final boolean reduceActions(ActionBase request) {
        ActionBase lastAction;
        synchronized (actionLock) {
            // peek returns the oldest queued action, so a new pause/resume is merged into the
            // request at the head of the queue.
            lastAction = (ActionBase) actionQueue.peek();
        }

        if (null != lastAction &&
                ActionRequest.PAUSE_RESUME == request.req &&
                ActionRequest.PAUSE_RESUME == lastAction.req) {

            log.d(TAG, "reduceActions(): last={0x%x, 0x%x}, new={0x%x, 0x%x}",
                    ((ActionPauseResume) lastAction).pause,
                    ((ActionPauseResume) lastAction).resume,
                    ((ActionPauseResume) request).pause,
                    ((ActionPauseResume) request).resume);

            // Example: a queued {pause 0x200, resume 0} and a new {pause 0, resume 0x200} give
            // alignment 0x200, leaving both masks 0, and the queued request is removed; a queued
            // {pause 0x1} and a new {resume 0x100} become {pause 0x1, resume 0x100}.
            final int pause = ((ActionPauseResume) lastAction).pause |
                    ((ActionPauseResume) request).pause;
            final int resume = ((ActionPauseResume) lastAction).resume |
                    ((ActionPauseResume) request).resume;
            // reasons that are both paused and resumed cancel each other out
            final int alignment = pause & resume;
            ((ActionPauseResume) lastAction).pause = pause & ~alignment;
            ((ActionPauseResume) lastAction).resume = resume & ~alignment;

            if (0 == ((ActionPauseResume) lastAction).pause &&
                    0 == ((ActionPauseResume) lastAction).resume) {
                synchronized (actionLock) {
                    log.d(TAG, "reduceActions(): true, resume annihilated by pause: 0x0");
                    // poll removes the head, which is the same request that was merged into.
                    actionQueue.poll();
                }
            } else {
                log.d(TAG, "reduceActions(): true, pause = 0x%x, resume = 0x%x",
                        ((ActionPauseResume) lastAction).pause,
                        ((ActionPauseResume) lastAction).resume);
            }
            // true means the request was absorbed, so performAction does not queue it.
            return true;
        } else {
            log.d(TAG, "reduceActions(): false");
            return false;
        }
    }

    /**
     * Permission callback interface implementation.
     */
    public class PermissionCallback extends AbstractGuiCallback<Boolean> {

        @Override
        public final boolean onError(Exception exception) {

            if (exception instanceof DvtException &&
                    "err_cannot_login".equals(((DvtException) exception).code)) {
                if (null != guiCallback) {
                    return guiCallback.onError(exception);
                }
            }
            return transferCallback.onError(exception);
        }

        @Override
        public final void onSuccess(Boolean response) {

            final Boolean grant = response;
            // A refusal skips the backup without starting the item, an empty queue is reported as
            // an error, and otherwise the head starts uploading with its partial byte count reset.
            if (!grant) {
                onBackupSkipped();
            } else if (null == pendingItems.peek()) {
                if (null != guiCallback) {
                    guiCallback.onError(new NullPointerException("empty item"));
                } else {
                    log.w(TAG, "item is empty");
                }
            } else {
                uploading.set(true);
                existenceTask = null;
                currentFileUploadedSize = 0;
                startProperUpload();
            }
        }
    }

    // Base of every request handled by executeAction; req selects the switch case and the cast to
    // the subclass, so the two must match.
    public static class ActionBase {

        public ActionRequest req;
    }

    public enum ActionRequest {

        PAUSE_RESUME,
        PUT_ITEM,
        PUT_ITEM_IN_PROGRESS,
        RETRY_ITEM,
        CANCEL_ITEM,
        CANCEL_BACKUP,
        CANCEL_ALL
    }

    // pause and resume are bit masks of reasons; reduceActions may change them while the request
    // waits in actionQueue.
    public class ActionPauseResume extends ActionBase {

        public int pause;
        public int resume;

        public ActionPauseResume(int pause, int resume) {
            req = ActionRequest.PAUSE_RESUME;
            this.pause = pause;
            this.resume = resume;
        }
    }

    // retryFile true marks a re-queued item: it neither starts a new session nor adds to the
    // totals.
    public class ActionPutItem extends ActionBase {

        public FolderItem item;
        public boolean retryFile;
    }

    public class ActionCancelItem extends ActionBase {

        public FolderItem item;
    }

    /**
     * FileExistenceTask callback interface implementation.
     */
    public class ExistenceCallback extends AbstractGuiCallback<ContentQueryResponse> {

        /**
         * The checked item, kept because the queue head may have changed by the time the result
         * arrives.
         */
        public final FolderItem folderItem;

        public ExistenceCallback(FolderItem folderItem) {
            this.folderItem = folderItem;
        }

        @Override
        public final boolean onError(Exception exception) {
            log.d("util.UploadQueue.ExistenceCallback", "onError(%s)", exception);
            if (existenceTask != null) {
                sessionData.addBytes(existenceTask.getElapsedTime());
            }
            // With the session running and not paused, the check failure fails the item, finishes
            // it and reports the error. Otherwise, after dropping any task when paused, the error
            // goes to permissionCallback, with null in place of the exception when paused; a null
            // exception reaches transferCallback.onError, which then counts no failure.
            if (isUploading() && 0 == pauseReason) {
                ++failedCount;
                DvtException dvtException = new DvtException();
                dvtException.code = "err_existence_failure_error";
                transferObserverStore.notifyTransferFailed(folderItem, dvtException);
                finishItem(folderItem, false);
                if (null != callbackTransfer) {
                    callbackTransfer.onError(exception);
                }
                return false;
            } else if (null != permissionCallback) {
                if (0 != pauseReason) {
                    if (null != fileTask) {
                        fileTask.cancelUpload();
                        fileTask = null;
                    }
                    if (null != existenceTask) {
                        existenceTask = null;
                    }
                }
                permissionCallback.onError
                        (0 != pauseReason ? null : exception);
            }
            return true;
        }

        @Override
        public final void onSuccess(ContentQueryResponse response) {
            log.d("util.UploadQueue.ExistenceCallback", "> onSuccess()");
            if (existenceTask != null) {
                long elapsedTime = existenceTask.getElapsedTime();
                sessionData.addBytes(elapsedTime);
            }
            // Results are ignored after cancel all or while paused; the resume branch of
            // executeAction then decides how to go on.
            if (!isCancelled() && 0 == pauseReason) {
                // An ACCOUNT location is treated as the file already existing on the server.
                if (null != response &&
                        ContentQueryResponse.Location.ACCOUNT == response.getLocation()) {
                    boolean manualUpload = false;
                    if (cloneDuplicateForManualUpload && null != folderItem) {
                        Object result = Util.INSTANCE.getAttributeValue(folderItem, "is_manual_upload");
                        manualUpload = result instanceof Boolean && (Boolean) result;
                    }
                    // A manual upload with cloning enabled is uploaded again with the server's
                    // token and checksum, without the storage check.
                    if (manualUpload) {
                        folderItem.setContentToken(response.getContentToken());
                        folderItem.setChecksum(response.getChecksum());
                        if (null != callbackTransfer) {
                            callbackTransfer.onIdle();
                        }
                        transferObserverStore.notifyTransferStarted(folderItem);
                        startProperUpload();
                    } else {
                        String contentToken = response.getContentToken();
                        log.d("util.UploadQueue.ExistenceCallback", "setDuplicate()");
                        final boolean upToDate = isUsingWrapperServiceInForegroundMode();
                        // The duplicate is finished with its progress cleared unless it is a
                        // non-backup item while isPaused and foreground mode both hold.
                        if (isBackupItem(folderItem) || !isPaused() || !upToDate) {
                            transferObserverStore.notifyTransferCompleted(folderItem);
                            finishItem(folderItem, true);
                        }
                        if (null != callbackTransfer) {
                            if (!TextUtils.isEmpty(contentToken)) {
                            }
                            callbackTransfer.onDuplicate2(folderItem, isPaused());
                        }
                        final long total = totalSize;
                        if (null != backUpService && 0 < total) {
                            final float getTotalUploaded = getTotalUploaded();
                            final float totalDivisor = total;
                            final float relativeProcent = getTotalUploaded / totalDivisor;

                            backUpObserverStore.onProgress(backUpService, relativeProcent);
                        }
                    }
                    log.d("util.UploadQueue.ExistenceCallback", "item already exists in server, re-caching...");
                    response.getContentToken();
                    transferObserverStore.notifyTransferCompleted(folderItem);
                } else {
                    // Otherwise, if the head lies on external storage that was removed, it fails
                    // with err_card_not_inserted; else the server's token and checksum are kept
                    // for a SAL location and the storage check follows.
                    log.d(TAG, "checkDescIfExternalStorageRemoved()");
                    boolean containsCard = false;
                    if (!pendingItems.isEmpty() && pendingItems.peek() != null &&
                            ((FolderItem) pendingItems.peek()).getUri() != null) {
                        String extStoPath = storage.getPhoneFilePath(
                                HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
                        containsCard = null != extStoPath
                                && ((FolderItem) pendingItems.peek()).getUri().toString().contains(extStoPath);
                    }

                    if (containsCard && externalStorageRemoved) {
                        // A session that has already ended leaves nothing to fail.
                        if (!isUploading()) {
                            return;
                        }
                        DvtException dvtException = new DvtException();
                        dvtException.code = "err_existence_failure_error";
                        transferObserverStore.notifyTransferFailed(folderItem, dvtException);
                        finishItem(folderItem, false);

                        if (null != callbackTransfer) {
                            DvtException e = new DvtException();
                            e.code = "err_card_not_inserted";
                            callbackTransfer.onError(e);
                        } else if (null != permissionCallback) {
                            DvtException e = new DvtException();
                            e.code = "err_card_not_inserted";
                            permissionCallback.onError(e);
                        }
                    } else {
                        if (null != response &&
                                ContentQueryResponse.Location.SAL == response.getLocation()) {
                            folderItem.setContentToken(response.getContentToken());
                            folderItem.setChecksum(response.getChecksum());
                        }
                        if (null != callbackTransfer) {
                            callbackTransfer.onIdle();
                        }
                        long requestedBytes = getItemSize(folderItem);
                        handleUsage(requestedBytes, false);
                    }
                }
                log.d("util.UploadQueue.ExistenceCallback", "< onSuccess()");
            }
        }
    }

    // Carries no data; the caller sets req before passing it to performAction.
    public class ActionCancelAll extends ActionBase {
    }

    public class ActionCancelBackup extends ActionBase {
    }
}
