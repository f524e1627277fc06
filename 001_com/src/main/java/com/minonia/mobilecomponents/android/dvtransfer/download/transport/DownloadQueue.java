/*
 * Runs downloads one item at a time, always working on the head of a blocking queue that keeps the
 * current item until finishCurrentItem2 polls it. When duplicate checking is on, startDownload2
 * first runs a file existence check whose result arrives in guiCallback; otherwise, or when no
 * existing copy is reported, startProperDownload2 hands the head's query item to a
 * DownloadFileTask with queueCallback as its listener. queueCallback turns status, success and
 * error events into progress reports and calls finishCurrentItem2, which either starts the next
 * head or ends the session through onDownloadFinished2. Pause and resume reasons are bit flags in
 * the PauseableTransport base. Battery and roaming events set or clear them, and the session
 * counters are shared by all of these paths.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download.transport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.PowerManager;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils;
import com.bridato.syncdrive.android.model.visitor.LocalCacheValidator;
import com.bridato.syncdrive.android.model.visitor.LocalCacheValidatorFactory;
import com.minonia.android.features.restore.RestoreForeGroundService;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.networkmanager.transport.PauseableTransport;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mockable.java.lang.ThreadUtils;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemRestoreServiceable;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.ContentQueryResponse;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.AbstractGuiCallback;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.DvtGuiCallback;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManagerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.AbstractDownloadCallback;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DvtConfigurableImpl;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTRestoreObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileExistenceTask;
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileExistenceTaskFactory;
import com.minonia.mobilecomponents.android.dvtransfer.transport.SessionTransferData;
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.LocalCacheValidatorCallback;
import com.minonia.mobilecomponents.android.dvtransfer.util.Util;
import com.minonia.mobilecomponents.android.dvtransfer.util.WakeLockManager;
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadControllerImpl;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

import kotlinx.coroutines.Job;

/**
 * Builds on PauseableTransport, whose pauseReason and overrides bit masks and base pause and
 * resume calls it extends. It implements LocalCacheValidatorCallback because guiCallback registers
 * this queue with the configurable before validating an item's cache.
 */
@Singleton
public class DownloadQueue extends PauseableTransport implements LocalCacheValidatorCallback {

    /**
     * Set true by startDownload2 when a head item begins and false by onDownloadFinished2.
     * setDuplicate2, setNotDuplicate2 and every queueCallback result handler check it, so results
     * that arrive after a finish or cancel are only logged.
     */
    public final AtomicBoolean active;
    public final Context context;
    /**
     * Cleared by startNewQueue2 at the start of each session. Collections.synchronizedList makes
     * each single call on it synchronized.
     */
    public final List pathList;
    public final Log log7;
    public final Converter converter;
    /**
     * Supplies a fresh DownloadFileTask for each item in startProperDownload2.
     */
    public final Provider fileTaskProvider;
    public final FileExistenceTaskFactory existenceTaskFactory;
    public final DvtConfigurable configurable;
    public final FolderItemTransferObserverStore observerStore;
    /**
     * Partial wake lock created in the constructor. It is acquired by startNewQueue2 and by a
     * resume that leaves the queue active and unpaused, and released on every pause and in
     * onDownloadFinished2.
     */
    public final PowerManager.WakeLock wakeLock;
    /**
     * The one listener passed to every DownloadFileTask; its handlers act on whatever task is at
     * the queue head.
     */
    public final DownloadQueueCallback queueCallback;
    /**
     * Holds the sequence counter's value as read by cancelAll2.
     */
    public volatile long savedCount;
    /**
     * Accumulates session timing: the existence check's elapsed time through addBytes, and whole
     * seconds in startOffset and transferSeconds; reset by startNewQueue2.
     */
    public final SessionTransferData sessionData;
    public final WakeLockManager wakeLockManager;
    /**
     * totalCount, currentIndex and totalSize are reported to callbacks as the session's item
     * count, current position and byte total. startNewQueue2 resets them to zero, and cancelAll2
     * moves currentIndex to totalCount - 1.
     */
    public int totalCount;
    public int currentIndex;
    public long totalSize;
    /** Items, and their bytes, queued as skipped transfers that are still to come. */
    public int markedCount;
    public long markedBytes;
    /**
     * Bytes of items already finished or removed; overall progress is completedBytes +
     * currentBytes.
     */
    public long completedBytes;
    /**
     * Bytes transferred so far for the head item, taken from each status update and zeroed when an
     * item finishes or is removed. startProperDownload2 keeps the existing transferStatus unless
     * this is 0.
     */
    public long currentBytes;
    /**
     * Total bytes of the current file from the last status update; used as the finished size when
     * the session has one item.
     */
    public long currentFileSize;
    /**
     * The head is the item being checked or downloaded; callbacks reach it with peek, and only
     * finishCurrentItem2 and cancelAll2 take it out.
     */
    public final LinkedBlockingQueue<DownloadQueuedTask> queue;
    public final AtomicLong sequence;
    public final DVTRestoreObserverStore restoreObserverStore;
    public final FolderItemRestoreServiceable restoreServiceable;
    public final DvtGuiCallback guiCallback;
    /**
     * Null between items. startProperDownload2 sets it, finishCurrentItem2 clears it, and pause
     * and resume act on it when it is set.
     */
    public DownloadFileTask currentFileTask;
    /**
     * Set by startDownload2 while a check runs and cleared once the real download starts or the
     * item finishes. A resume with no file task uses it to decide whether to start the download.
     */
    public FileExistenceTask existenceTask;
    public DownloadTransferStatus transferStatus;
    /**
     * True by default and set true again by startNewQueue2. When true, each item gets an existence
     * check before its transfer.
     */
    public boolean checkDuplicates = true;
    /** Last state set by the actions through updateState, e.g. 8 for a lone duplicate. */
    public volatile int state;
    /**
     * Receives media scan results from onSuccess; it only logs the path and uri.
     */
    public final MediaScannerConnection.OnScanCompletedListener scanCompletedListener =
            new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public final void onScanCompleted(String scannedPath, Uri uri) {
                    log7.debug("DownloadQueue", "onScanCompleted, path: %s, uri: %s", new Object[]{scannedPath, uri});
                }
            };


    /**
     * Queue entry tying the query item to its own callback and folder item. The id argument is not
     * kept.
     */
    public static class DownloadQueuedTask {
        public final ItemQueryDto queryItem;
        public final AbstractDownloadCallback queuedCallback;
        public final FolderItem folderItem;
        /**
         * Counted by countMainTransportEnqueued.
         */
        public boolean marked;

        /**
         * Creates a new instance of queued file download task.
         *
         * @param id id of the task.
         * @param item to be downloaded.
         * @param queued callback object.
         * @param descriptionItem - item to be downloaded.
         */
        public DownloadQueuedTask(final long id, ItemQueryDto item, AbstractDownloadCallback queued, FolderItem descriptionItem) {
            queryItem = item;
            queuedCallback = queued;
            folderItem = descriptionItem;
        }

        @Override
        public final boolean equals(Object obj) {
            // Only queryItem is compared, so queue.contains and queue.remove match any entry with
            // an equal query item, whatever its callback or folder item.
            if (obj instanceof DownloadQueuedTask) {
                DownloadQueuedTask task = (DownloadQueuedTask) obj;
                return queryItem.equals(task.queryItem);
            }
            return false;
        }
    }

    /**
     * Creates a new instance of DownloadQueue.
     *
     * @param context of an Application;
     * @param wakeLockManager manager for wake locks
     */
    @SuppressLint("InvalidWakeLockTag")
    @Inject
    public DownloadQueue(
            final Context context,
            final Log log,
            final Converter util,
            final Provider<DownloadFileTask> fileTaskProvider,
            final Reachability reachability,
            final TelephonyState telListener,
            final BatteryState batListener,
            final PowerManager powerManager,
            final FileExistenceTaskFactory existenceTaskFactory,
            final DvtConfigurable configurable,
            final DVTRestoreObserverStore restoreObserverStore,
            @Named("download-observer-store") final FolderItemTransferObserverStore observerStore,
            final WakeLockManager wakeLockManager,
            final FolderItemRestoreServiceable restoreServiceable) {

        // The base transport receives the reachability, telephony and battery sources. The battery
        // and roaming methods below override its event hooks.
        super(log, reachability, telListener, batListener);

        active = new AtomicBoolean(false);

        this.context = context;
        log7 = log;
        converter = util;
        queue = new LinkedBlockingQueue<>();
        sequence = new AtomicLong(0l);
        this.fileTaskProvider = fileTaskProvider;
        sessionData = new SessionTransferData();
        pathList = Collections.synchronizedList(new ArrayList<Path>());
        this.existenceTaskFactory = existenceTaskFactory;
        this.configurable = configurable;
        this.observerStore = observerStore;
        // Created once here and reused for every item of every session.
        queueCallback = new DownloadQueueCallback(log7);
        this.wakeLockManager = wakeLockManager;
        this.restoreObserverStore = restoreObserverStore;
        this.restoreServiceable = restoreServiceable;
        // Receives the existence check result for the head item. Any outcome ends either in
        // setDuplicate2, in a validator step, or in setNotDuplicate2 followed by
        // startProperDownload2.
        guiCallback = new AbstractGuiCallback<ContentQueryResponse>() {
            @Override
            public final boolean onError(final Exception exception) {
                log7.error("util.DownloadQueue.dvtGuiCallback", "onError()", new Object[0]);

                // The check's elapsed time is added to the session data even when the check fails.
                if (null != existenceTask) {
                    long time = existenceTask.getElapsedTime();
                    sessionData.addBytes(time);
                }
                // A failed check goes through setDuplicate2 with size 0 and no path. The head's
                // callback gets onError2, and unless totalCount is 1 the queue moves on to the
                // next item.
                setDuplicate2(0, null);
                return true;
            }

            @Override
            public final void onSuccess(final ContentQueryResponse result) {
                final ContentQueryResponse response = result;
                log7.debug("util.DownloadQueue.dvtGuiCallback", "onSuccess()", new Object[0]);
                long time=0l;
                if (null != existenceTask) {
                    time = existenceTask.getElapsedTime();
                    sessionData.addBytes(time);
                }

                // A result that arrives after this callback has been cancelled (cancelAll2 cancels
                // its task) is ignored.
                if (!((AbstractGuiCallback) guiCallback).isCancelled()) {
                    if (null != response) {
                        // A response with a location is treated as a duplicate, and its size and
                        // path are passed on to the head's callback.
                        if (ContentQueryResponse.Location.NONE != response.getLocation()) {
                            String path = response.getPath();
                            long size = response.getSize();
                            setDuplicate2(size, path);
                        }
                        else {
                            // No location was reported, so the item's local cache is checked
                            // before downloading.
                            final FolderItem descriptionItem = response.getDescriptionItem();
                            if (descriptionItem!= null) {
                                // Registers this queue as the validator callback on the
                                // configurable before the validator is built.
                                DvtConfigurableImpl configurable1 = (DvtConfigurableImpl) configurable;
                                configurable1.setLocalCacheValidatorCallBack(DownloadQueue.this);
                                // A folder item of any other type gets no further action on this
                                // path.
                                if(descriptionItem instanceof DescriptionItem) {
                                    final DescriptionItem currentDescritptionItem = (DescriptionItem) descriptionItem;
                                    // Builds the validator the same way its factory does, with the same null checks
                                    LocalCacheValidatorFactory validatorFactory = configurable1.getLocalCacheValidatorFactory();
                                    Log validatorLog = (Log) validatorFactory.logProvider.get();
                                    LocalCacheValidatorFactory.assertNotNullArgument(1, validatorLog);
                                    ThreadUtils threadUtils = (ThreadUtils) validatorFactory.threadUtilsProvider.get();
                                    LocalCacheValidatorFactory.assertNotNullArgument(2, threadUtils);
                                    DataStorage dataStorage = (DataStorage) validatorFactory.dataStorageProvider.get();
                                    LocalCacheValidatorFactory.assertNotNullArgument(3, dataStorage);
                                    TypeRecognizationUtils typeRecognizationUtils =
                                            (TypeRecognizationUtils) validatorFactory.typeRecognizationUtilsProvider.get();
                                    LocalCacheValidatorFactory.assertNotNullArgument(4, typeRecognizationUtils);
                                    ThumbnailCacheManager thumbnailCacheManager =
                                            (ThumbnailCacheManager) validatorFactory.thumbnailCacheManagerProvider.get();
                                    LocalCacheValidatorFactory.assertNotNullArgument(5, thumbnailCacheManager);
                                    LocalFileDao localFileDao = configurable1.getLocalFileDao();
                                    LocalCacheValidatorFactory.assertNotNullArgument(8, localFileDao);
                                    LocalFileManager localFileManager = (LocalFileManager) validatorFactory.localFileManagerProvider.get();
                                    LocalCacheValidatorFactory.assertNotNullArgument(9, localFileManager);
                                    LocalCacheValidator localCacheValidator = new LocalCacheValidator(validatorLog, threadUtils,
                                            dataStorage, typeRecognizationUtils, thumbnailCacheManager, configurable1, localFileDao,
                                            localFileManager);
                                    // Fixed true, so the request below always uses
                                    // LOCAL_PATH_ONLY.
                                    boolean localPathOnly = true;
                                    // The value type comes from the item's extension and is used
                                    // for the cache request.
                                    ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType valueType =
                                            typeRecognizationUtils.recognizeValueType(currentDescritptionItem.extension);
                                    // Stores the item in the validator so that getPendingItem
                                    // returns it below.
                                    localCacheValidator.setPendingItem(currentDescritptionItem);
                                    // An empty cache key gives nothing to look up, so the item
                                    // goes straight to startDownload. validatedItem is the
                                    // non-null item assigned just above.
                                    if (TextUtils.isEmpty(currentDescritptionItem.getThumbnailKey())) {
                                        DescriptionItem validatedItem = localCacheValidator.getPendingItem();
                                        if (validatedItem != null) {
                                            configurable1.startDownload(validatedItem);
                                        } else {
                                            validatorLog.warn("LocalCacheValidator", "validate, mListener is null", new Object[0]);
                                        }
                                    } else {
                                        String cacheKey = currentDescritptionItem.getThumbnailKey();
                                        ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode mode =
                                                ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.GET;
                                        long itemSize = currentDescritptionItem.size;
                                        ThumbnailCacheManager.OnLoadResponseListener responseListener =
                                                localCacheValidator.getLoadResponseListener();
                                        LocalFileDao validatorDao = localCacheValidator.getLocalFileDao();
                                        ThumbnailCacheManagerImpl.ValueLoadRequest request = new ThumbnailCacheManagerImpl.ValueLoadRequest(
                                                cacheKey, valueType, mode, null, itemSize, responseListener, validatorDao);
                                        request.checkType = localPathOnly
                                                ? ThumbnailCacheManagerImpl.ValueLoadRequest.ImageValueCheckType.LOCAL_PATH_ONLY
                                                : ThumbnailCacheManagerImpl.ValueLoadRequest.ImageValueCheckType.PREVIEW_THEN_LOCAL;
                                        ((ThumbnailCacheManagerImpl) thumbnailCacheManager).submitRequest(request);
                                    }
                                }
                            }
                            else {
                                // With no description item there is nothing to validate. The
                                // download starts at once, and observers are notified with the
                                // queue head's item (they take no null item).
                                log7.warn("util.DownloadQueue.dvtGuiCallback", "not Description item set, start download");
                                setNotDuplicate2();
                                notifyHeadTransferStarted();
                                startProperDownload2();
                            }
                        }
                    }
                    else {
                        log7.debug("util.DownloadQueue.dvtGuiCallback", "not duplicate, start download", new Object[0]);

                        setNotDuplicate2();
                        // The response is null here, so observers are notified with the queue
                        // head's item (they take no null item).
                        notifyHeadTransferStarted();
                        startProperDownload2();
                    }
                }
            }
        };
        // The wake lock is only created here. Acquiring and releasing it go through
        // wakeLockManager.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK , "CDLOADQ");
        log.debug("DownloadQueue", "wakeLock created", new Object[0]);
    }

    /**
     * Bit 0x100 (256) in overrides exempts the battery pause. Without it, the queue pauses with
     * reason 256. With it set, reason 256 is resumed instead, so a low battery never blocks an
     * overridden session.
     */
    @Override
    public final synchronized void onBatteryLow() {
        log7.debug("DownloadQueue", "onBatteryLow[0x%h]", new Object[]{this});

        if (0 == (overrides & 0x100)) {
            isItemUploaded(256);
        }
        else {
            isQueued(256);
        }
    }

    /**
     * Clears the battery override before resuming, so the next low battery event pauses again.
     */
    @Override
    public final synchronized void onBatteryOk() {
        log7.debug("DownloadQueue", "onBatteryOk[0x%h]", new Object[]{this});

        overrides &= ~0x100;
        isQueued(256);
    }

    @Override
    public final synchronized void onRoamingStart() {
        log7.debug("DownloadQueue", "onRoamingStart[0x%h]", new Object[]{this});

        // Pauses for roaming unless overridden, as the upload queue does; the pause is not
        // re-evaluated when the network changes, so WiFi does not exempt it.
        if (0 == (overrides & 0x80)) {
            isItemUploaded(128);
        }
        else {
            isQueued(128);
        }
    }

    /**
     * Clears the roaming override bit 0x80 (128) and resumes that reason, so the next roaming
     * start pauses again.
     */
    @Override
    public final synchronized void onRoamingEnd() {
        log7.debug("DownloadQueue", "onRoamingStop[0x%h]", new Object[]{this});

        overrides &= ~0x80;
        isQueued(128);
    }

    /**
     * Connection handling by the base is reported as managed only while a download session is
     * active.
     */
    @Override
    public final boolean isConnectionManaged() {
        return isActive();
    }

    public final void onStateUpdate() {}

    /**
     * Pauses the transfer for the given reason.
     *
     * @return true if the queue went from running to paused.
     */
    @Override
    public final boolean isItemUploaded (final int reason) {
        // Records whether no pause reason was set before this call, for the return value below.
        final boolean connected = (0 == pauseReason);
        log7.debug("DownloadQueue", "pause()", new Object[0]);
        log7.debug("DownloadQueue", "doPause(0x%x), pauseReason = 0x%x -> 0x%x", new Object[]{reason, pauseReason, pauseReason | reason});

        // Only when the base call reports a pause is the running file task paused as well.
        if (super.isItemUploaded(reason)) {
            if (null != currentFileTask) {
                LocalFileManagerImpl localFileManager =
                        (LocalFileManagerImpl) ((DvtFileDownloadControllerImpl) currentFileTask.controller).localFileManager;
                // Pauses the file task unless its local file manager has started saving and is already
                // paused.
                if (!localFileManager.saving || !localFileManager.paused) {
                    currentFileTask.pause();
                }
            }
        }

        // Runs on every call, even when other reasons already held the queue paused.
        wakeLockManager.releaseWakeLock(wakeLock, "DownloadQueue");

        // If pauseReason was 0 and the base call leaves it at 0x100, the result is true. If it
        // already held 0x80, the result is false, because the queue was already paused.
        return ( connected && (0 != pauseReason) );
    }

    /**
     * Resumes the transfer for the given reason.
     *
     * @return true if the queue went from paused to running.
     */
    @Override
    public final boolean isQueued(final int reason) {
        // Records whether the queue was already unpaused, so that only a real transition
        // re-acquires the wake lock.
        final boolean wasUnpaused = (0 == pauseReason);
        log7.debug("DownloadQueue", "resume()", new Object[0]);
        log7.debug("DownloadQueue", "doResume(0x%x), pauseReason = 0x%x -> 0x%x", new Object[]{reason, pauseReason, pauseReason & ~reason});

        if (super.isQueued(reason)) {
            if (null != currentFileTask) {
                LocalFileManagerImpl localFileManager =
                        (LocalFileManagerImpl) ((DvtFileDownloadControllerImpl) currentFileTask.controller).localFileManager;
                // Logs an error when the task's file manager is not both saving and paused, then
                // resumes anyway.
                if (!localFileManager.saving || !localFileManager.paused) {
                    log7.error("DownloadQueue", "mFileTask.isPaused(): false", new Object[0]);
                }
                DownloadFileTask fileTask = currentFileTask;
                fileTask.log.debug("transport.DownloadFileTask", "resume()", new Object[0]);
                // The task's lock keeps the pause bookkeeping and the controller's resume
                // together, so they are not interleaved with a concurrent pause of the same task.
                synchronized (fileTask.lock) {
                    // Adds the time spent paused to the task's accumulated time
                    if (0l < fileTask.pausedAt) {
                        fileTask.lastProgressTime = System.currentTimeMillis() - fileTask.pausedAt + fileTask.lastProgressTime;
                        fileTask.pausedAt = 0l;
                    }
                    ((DvtFileDownloadControllerImpl) fileTask.controller).resumeDownload();
                }
            }
            else if (checkDuplicates) {
                // No file transfer is running yet. If an existence check exists, the download
                // starts here only when its job has completed. Otherwise the check's own
                // result, delivered to guiCallback, continues the item.
                BackgroundTask task = existenceTask;
                if (null != task) {
                    Job job = task.getJob();
                    // A task without a job counts as not completed.
                    if (job != null ? job.isCompleted() : false) {
                        startProperDownload2();
                    }
                    else {
                        log7.debug("DownloadQueue", "waiting for fileExistenceTask to finish", new Object[0]);
                    }
                }
                else {
                    // No check has started yet, so startDownload2 begins the head item from its
                    // existence check.
                    startDownload2();
                }
            }
            else {
                // With duplicate checks off, startDownload2 goes straight to setNotDuplicate2 and
                // startProperDownload2. On an empty queue it only logs an error.
                startDownload2();
            }
        }

        // The wake lock is taken again only when the last pause reason is cleared while a session
        // is active.
        if (!wasUnpaused && (0 == pauseReason) && isActive()) {
            wakeLockManager.acquireWakeLock(wakeLock, "DownloadQueue");
        }

        return (!wasUnpaused && (0 == pauseReason));
    }

    /**
     * Cancels all queued tasks and current task if any.
     */
    public final synchronized void cancelAll2() {
        log7.debug("DownloadQueue", "cancelAll()", new Object[0]);
        savedCount = sequence.get();
        ((DvtConfigurableImpl) this.configurable).getServiceHelper().stopService(RestoreForeGroundService.class);
        if (!queue.isEmpty()) {
            // The head's callback is saved before the queue is cleared, so onDownloadFinished2 can
            // still report to it.
            DownloadQueuedTask first = queue.peek();
            AbstractDownloadCallback callback = first.queuedCallback;
            AbstractGuiCallback guiCallback1 = (AbstractGuiCallback) guiCallback;
            if (null != guiCallback1) {
                if (null != guiCallback1.task) guiCallback1.task.cancel();
            }
            // queueCallback.cancel2 runs before queue.clear, so it still sees the head to cancel
            // and the real remaining count.
            if (null != queueCallback) queueCallback.cancel2();
            if (null != currentFileTask) currentFileTask.cancel();
            log7.debug("DownloadQueue", "\tbefore remove queueSize=%d", new Object[]{queue.size()});
            queue.clear();
            // These values put the counters at the session's end for the final report: with
            // totalCount 5, currentIndex becomes 4 and completedBytes equals totalSize.
            currentBytes = 0l;
            completedBytes = totalSize;
            currentIndex = totalCount - 1;
            log7.debug("DownloadQueue", "\tafter remove queueSize=%d", new Object[]{queue.size()});

            onDownloadFinished2(callback);
        }
    }

    /**
     * Matching uses DownloadQueuedTask.equals, so any entry with an equal query item is found. The
     * loop adds the size of the first match to completedBytes, and queue.remove takes out the
     * first equal entry. Example: removing a 2,000 byte item raises completedBytes by 2,000 and
     * advances currentIndex by one.
     */
    public final void removeTask(final DownloadQueuedTask task) {
        if (queue.contains(task)) {
            boolean found = false;
            log7.debug("DownloadQueue", "task found, remove it", new Object[0]);
            Iterator<DownloadQueuedTask> iterator = queue.iterator();
            while (!found && iterator.hasNext()) {
                DownloadQueuedTask current = iterator.next();
                if (current.equals(task)) {
                    completedBytes += current.queryItem.getSize();
                    found = true;
                }
            }

            queue.remove(task);
            ++currentIndex;
            currentBytes=0l;
        }
    }

    /**
     * Called when the current file transfer task finished;
     */
    public final synchronized void finishCurrentItem2() {
        log7.debug("DownloadQueue", "> finishCurrentItem() queue size: %d", new Object[]{queue.size()});

        if (!queue.isEmpty()) {
            if (null != currentFileTask) {
                // Time not covered by progress is added in whole seconds. Example: a task started
                // 10,000 ms ago with lastProgressTime 6,000 ms adds 4 to startOffset and 6 to
                // transferSeconds; any remainder under 1,000 ms is dropped.
                long offset = (System.currentTimeMillis() - currentFileTask.startTimeMillis - currentFileTask.lastProgressTime) / 1000l;
                if (0 < offset) sessionData.startOffset += offset;
                else offset = 0;
                sessionData.transferSeconds += (currentFileTask.lastProgressTime / 1000l);
            }
        }

        // Clearing both references first keeps pause and resume away from the finished task. It
        // also means onDownloadFinished2 does not count this task's time a second time.
        currentFileTask = null;
        existenceTask = null;
        AbstractDownloadCallback next = null;
        if (!queue.isEmpty()) {
            // The finished head leaves the queue here. Its callback is kept for the session end
            // report if no items remain.
            DownloadQueuedTask oldTask = queue.poll();
            next = oldTask.queuedCallback;
            completedBytes += oldTask.queryItem.getSize();
            ++currentIndex;
            currentBytes = 0l;
        }

        // With items left, the new head starts at once, including its existence check when
        // checkDuplicates is set.
        if (!queue.isEmpty()) {
            startDownload2();
        }
        else {
            log7.debug("DownloadQueue", "\tdownload finished");
            onDownloadFinished2(next);
            // Only sessions of more than one item update the restore service's transfer data to
            // COMPLETE and notify the restore observers.
            if (1 < totalCount) {
                final int savedCounter = queue.size();
                final int errorsCounter = totalCount - savedCounter;
                ((DigitalVaultRestoreService) restoreServiceable).getDataClassTransfer().setProgress(savedCounter);
                ((DigitalVaultRestoreService) restoreServiceable).getDataClassTransfer().setErrorCode(errorsCounter);
                ((DigitalVaultRestoreService) restoreServiceable).getDataClassTransfer().setStatus("COMPLETE");
                restoreObserverStore.onRestoreCompleted(restoreServiceable);
            }
        }

        log7.debug("DownloadQueue", "< finishCurrentItem() queueSize=%d", new Object[]{queue.size()});
    }

    /** Counts the queued tasks marked as skipped transfers that are still to come (see markedCount). */
    public final int countMainTransportEnqueued() {
        int count = 0;
        // LinkedBlockingQueue's iterator is weakly consistent, so counting while other threads add
        // or poll does not throw.
        for (final DownloadQueuedTask task : queue) {
            if (task.marked) {
                ++count;
            }
        }
        return count;
    }

    public final void updateState(final int newState) {
        log7.debug("DownloadQueue", "updateState(%d)", newState);
        // The field is volatile, so other threads read the latest state set here.
        state = newState;
    }

    /**
     * Checks status of the queue to be active or not.
     *
     * @return true if queue active, false otherwise.
     */
    public final synchronized boolean isActive() {
        return active.get();
    }

    /**
     * Ends a session: it clears active and every override bit, adds any running task's time, stops
     * the restore foreground service, calls the base forgetServices2, releases the wake lock, and
     * reports to the given callback. The callback is null when the queue was already empty before
     * the last item was polled.
     */
    public final void onDownloadFinished2(final AbstractDownloadCallback arg) {
        log7.debug("DownloadQueue", "onDownloadFinished()", new Object[0]);

        active.set(false);
        overrides = 0x00;
        if (null != currentFileTask) {
            long offset = (System.currentTimeMillis() - currentFileTask.startTimeMillis - currentFileTask.lastProgressTime) / 1000l;
            if (0 < offset) sessionData.startOffset += offset;
            else offset = 0;
            sessionData.transferSeconds += (currentFileTask.lastProgressTime / 1000l);
        }
        ((DvtConfigurableImpl) this.configurable).getServiceHelper().stopService(RestoreForeGroundService.class);
        forgetServices2();
        wakeLockManager.releaseWakeLock(wakeLock, "DownloadQueue");

        if (null != arg) {
            // A single-item session reports the last file size seen in status updates. Larger
            // sessions report totalSize. Example: one file with status total 3,145,728 gives
            // onFinished2(1, 3145728).
            if (1 == totalCount) {
                arg.onFinished2(totalCount, currentFileSize);
            }
            else {
                arg.onFinished2(totalCount, totalSize);
            }
        }
    }

    /**
     * Reports the head as already present through onError2 with the found size and path.
     * finishCurrentItem2 is called only when totalCount is not 1, so a single-item session stays
     * on its head here.
     */
    public final void setDuplicate2(final long filesize, final String paath) {
        if (isActive()) {
            log7.debug("DownloadQueue", "setDuplicate()", new Object[0]);

            DownloadQueuedTask peek = queue.peek();
            if (null != peek) peek.queuedCallback.onError2(filesize, paath);
            if (1 != totalCount) finishCurrentItem2();
        }
        else {
            log7.warn("DownloadQueue", "setDuplicate(): inactive", new Object[0]);
        }
    }

    /**
     * Tells the head's callback that its transfer begins; it does not start the transfer itself.
     */
    public final void setNotDuplicate2() {
        if (isActive()) {
            log7.debug("DownloadQueue", "setNotDuplicate()", new Object[0]);
            DownloadQueuedTask peek = queue.peek();
            if (null != peek) peek.queuedCallback.onStart();
        }
        else {
            log7.warn("DownloadQueue", "setNotDuplicate(): inactive", new Object[0]);
        }
    }

    /**
     * Skips the notice when the queue is empty or the head has no folder item.
     */
    private void notifyHeadTransferStarted() {
        DownloadQueuedTask head = queue.peek();
        if (null != head && null != head.folderItem) {
            observerStore.notifyTransferStarted(head.folderItem);
        }
    }

    /**
     * Begins the head item. An empty queue is only logged and leaves active unchanged.
     */
    public final void startDownload2() {
        DownloadQueuedTask task = queue.peek();

        if (null == task) {
            log7.error("DownloadQueue", "startDownload(): empty queue", new Object[0]);
        }
        else {
            log7.debug("DownloadQueue", "> startDownload()", new Object[0]);

            // Active is set before the check or transfer begins, so their callbacks accept the
            // results.
            active.set(true);
            if (checkDuplicates) {
                log7.debug("DownloadQueue", "> check duplicate");
                FileDetailQueryParameters params = new FileDetailQueryParameters();
                List<Path> listOfBranches = new ArrayList<Path>();
                // The branch is "path=%2F" plus the URL-encoded file name. For "My File.jpg" this
                // gives "path=%2FMy+File.jpg". A null name is appended as the text "null".
                StringBuilder urlBuilder = new StringBuilder("path=%2F");
                String fileName = task.queryItem.getFileName();
                if (fileName != null) {
                    fileName = URLEncoder.encode(fileName);
                }
                converter.log.debug("Converter", "[encodeUrl] output value: %s", new Object[]{fileName});
                urlBuilder.append(fileName);
                Path path = new Path(urlBuilder.toString());
                listOfBranches.add(path);
                params.setListOfBranches(listOfBranches);

                String typeOfItem = task.queryItem.getTypeOfItem();
                params.setTypeOfItem(typeOfItem);
                FolderItem folderItem = task.folderItem;
                boolean checkSize = true;
                AbstractGuiCallback gui = (AbstractGuiCallback) guiCallback;
                // The check runs with size checking on, and its result comes back through
                // guiCallback.
                existenceTask = existenceTaskFactory.createTask(params, folderItem, gui, checkSize);
                existenceTask.execute();
                log7.debug("DownloadQueue", "< check duplicate");
            }
            else {
                setNotDuplicate2();
                startProperDownload2();
            }
            log7.debug("DownloadQueue", "< startDownload()");
        }
    }

    /**
     * Starts the real transfer of the head item through a new DownloadFileTask.
     */
    public final void startProperDownload2() {
        DownloadQueuedTask task = queue.peek();

        if (null == task) {
            log7.error("DownloadQueue", "startProperDownload(): empty queue", new Object[0]);
        }
        else {
            log7.debug("DownloadQueue", "startProperDownload(%b)", new Object[]{false});
            // Clearing the check here makes later resumes act on the file task instead.
            existenceTask = null;
            currentFileTask = (DownloadFileTask) fileTaskProvider.get();
            // The item's size is stored in the task's savedTime.
            currentFileTask.savedTime = task.queryItem.getSize();
            task.queryItem.setForceReDownload(false);
            // A partly transferred item (currentBytes above 0) keeps the previous transferStatus
            // object. Otherwise the status starts fresh.
            if (0l == currentBytes) {
                transferStatus = new DownloadTransferStatus();
            }
            // If any pause reason is set, the task is paused before download2, so it starts
            // paused.
            if (0 != pauseReason) currentFileTask.pause();
            currentFileTask.download2(task.queryItem, queueCallback, transferStatus);
        }
    }

    /**
     * Prepares a new session: it resets counters, overrides and timing, takes the wake lock,
     * cancels a notification, and sets the allowed network. Existing pause reasons are kept; the
     * base callback is told of them, and the matching forgetServices2 runs in onDownloadFinished2.
     */
    public final void startNewQueue2(final boolean wifi) {
        log7.debug("DownloadQueue", "startNewQueue(%b)", new Object[]{wifi});

        pathList.clear();
        totalCount = 0;
        currentIndex = 0;
        totalSize = 0l;
        completedBytes = 0l;
        checkDuplicates = true;
        overrides = 0x00;
        sessionData.reset();
        wakeLockManager.acquireWakeLock(wakeLock, "DownloadQueue");
        DvtConfigurableImpl configurable1 = (DvtConfigurableImpl)configurable;
        configurable1.getNotificationManager().cancelNotification(6559526);
        // The base callback receives the current pause reasons with false when the session starts
        // while still paused.
        if (null != callback) if (0 != pauseReason) callback.onPauseChanged(pauseReason, false);

        if (!wifi) {
            setAllowedNetwork2("Any");
        }
        else {
            setAllowedNetwork2("WiFi");
        }
        listenServices2();
    }

    /**
     * Listener for each DownloadFileTask. It reads and updates the queue's counters and always
     * reports to the queue head's own callback.
     */
    public class DownloadQueueCallback extends AbstractDownloadCallback<Path> {

        public DownloadQueueCallback(final Log log) {
            super(log);
        }

        /**
         * Cancels the base callback, then the head's callback, and reports a restore error.
         * Example: totalCount 5 with 2 items left sets progress 2 and error code 3.
         */
        @Override
        public final void cancel2() {
            log.debug("util.DownloadQueue.mCallback", "cancel()", new Object[0]);
            super.cancel2();
            final DownloadQueue downloadQueue = DownloadQueue.this;
            DownloadQueuedTask task = downloadQueue.queue.peek();
            if (null != task) task.queuedCallback.cancel2();
            final int remaining = downloadQueue.queue.size();
            final int processed = downloadQueue.totalCount - remaining;
            ((DigitalVaultRestoreService) downloadQueue.restoreServiceable).getDataClassTransfer().setProgress(remaining);
            ((DigitalVaultRestoreService) downloadQueue.restoreServiceable).getDataClassTransfer().setErrorCode(processed);
            downloadQueue.restoreObserverStore.onRestoreError(downloadQueue.restoreServiceable, 510);
        }

        @Override
        public final void onStatusChanged(final TransferStatus status) {
            if (0l > status.getTotalBytes()) {
                DvtException exception = new DvtException();
                exception.code = "err_io";
                onError(exception);
                return;
            }
            if (0l == status.getTotalBytes()) {
                return;
            }
            final DownloadQueue downloadQueue = DownloadQueue.this;
            DownloadQueuedTask task = downloadQueue.queue.peek();
            if (downloadQueue.isActive() && null != task) {
                downloadQueue.currentBytes = status.getBytesTransferred();
                downloadQueue.currentFileSize = status.getTotalBytes();
                // Long multiplication before the cast keeps large files from overflowing. Example:
                // 512 of 2,048 bytes gives 25.
                int percent = (int) (downloadQueue.currentBytes * 100l / downloadQueue.currentFileSize);
                downloadQueue.observerStore.notifyTransferProgress(task.folderItem, (float) percent);
                long transferred = status.getBytesTransferred();
                long total = status.getTotalBytes();
                long overall;
                // completedBytes is read under the queue's lock, the same one held by cancelAll2
                // and finishCurrentItem2 when they change it.
                synchronized (downloadQueue) {
                    overall = downloadQueue.completedBytes + downloadQueue.currentBytes;
                }
                task.queuedCallback.onProgress(transferred, total, overall, downloadQueue.totalSize,
                        downloadQueue.currentIndex, downloadQueue.totalCount);
            }
            else {
                log.warn("util.DownloadQueue.mCallback", "onProgressChange(): inactive", new Object[0]);
            }
        }

        @Override
        public final void onChunkReady(final TransportCallback.ChunkRef ref) {
            log.warn("util.DownloadQueue.mCallback", "onChunkReady(): stub", new Object[0]);
        }

        /**
         * The codes err_no_space_on_device and no_all_files_access end the whole session through
         * cancelAll2, and the first also sends onOutOfSpace2. The task is peeked before the
         * cancel, so its callback still gets onError afterwards. Any other error finishes only
         * this item and moves on. The result is false when handled and true when the queue was
         * inactive.
         */
        @Override
        public final boolean onError(final Exception exception) {
            log.error("util.DownloadQueue.mCallback", "onError()", exception, new Object[0]);
            final DownloadQueue downloadQueue = DownloadQueue.this;
            if (downloadQueue.isActive()) {
                final boolean dvtException = exception instanceof DvtException;
                final boolean noSpace = dvtException && "err_no_space_on_device".equals(((DvtException) exception).code);
                final boolean noAccess = dvtException && "no_all_files_access".equals(((DvtException) exception).code);
                DownloadQueuedTask task = downloadQueue.queue.peek();
                if (noSpace || noAccess) {
                    if (noSpace && null != task) task.queuedCallback.onOutOfSpace2();
                    downloadQueue.cancelAll2();
                }
                if (null != task) task.queuedCallback.onError(exception);
                if (!noSpace && !noAccess) downloadQueue.finishCurrentItem2();
                return false;
            }
            log.warn("util.DownloadQueue.mCallback", "onError(): inactive", new Object[0]);
            return true;
        }

        @Override
        public final void onSuccess(final Path path) {
            final DownloadQueue downloadQueue = DownloadQueue.this;
            downloadQueue.currentBytes = 0l;
            if (downloadQueue.isActive()) {
                log.debug("util.DownloadQueue.mCallback", "onSuccess()", new Object[0]);
                DownloadQueuedTask task = downloadQueue.queue.peek();
                if (null != task) {
                    FolderItem folderItem = task.folderItem;
                    if (null != path) {
                        Util.INSTANCE.addAttribute("downloadedPath", path.getPath(), folderItem);
                    }
                    downloadQueue.observerStore.notifyTransferCompleted(folderItem);
                    task.queuedCallback.onSuccess(path);
                }
                downloadQueue.log7.debug("DownloadQueue", "scanFile, path: %s", new Object[]{path});
                if (null != path) {
                    String[] paths = {path.getPath()};
                    // A null MIME type lets the media scanner infer the type from the file
                    // extension.
                    String[] mimeTypes = {null};
                    MediaScannerConnection.scanFile(downloadQueue.context, paths, mimeTypes, downloadQueue.scanCompletedListener);
                }
                downloadQueue.finishCurrentItem2();
            }
            else {
                log.warn("util.DownloadQueue.mCallback", "onSuccess(): inactive", new Object[0]);
            }
        }
    }
}
