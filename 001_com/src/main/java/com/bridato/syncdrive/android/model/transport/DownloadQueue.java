/*
 * Runs downloads one file at a time from a shared queue. putTaskInQueue adds DownloadQueuedTask
 * entries, and the head task first goes through an optional remote existence check. That check
 * reports a duplicate, runs a local cache validation, or starts a DownloadFileTask. Download
 * progress, success and errors reach DownloadQueueCallback, which forwards them to the head task's
 * own callback and then calls finishCurrentItem2 to poll the head and start the next task. Shared
 * batch counters drive progress reporting, and pause reasons kept as bit flags (battery, roaming)
 * are applied to the running file task and the wake lock. A started service keeps a foreground
 * notification while a batch runs, and batch ids let a cancel reject tasks from batches issued
 * before it.
 */
package com.bridato.syncdrive.android.model.transport;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.IBinder;
import android.os.PowerManager;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.analytics.AnalyticsRestore;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RemoteFileManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.ContentQueryResponse;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractDownloadCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractGuiCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TransportCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.FileExistenceTask;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.FileExistenceTaskFactory;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManagerImpl;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.util.Converter;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.model.util.listeners.BatteryState;
import com.bridato.syncdrive.android.model.util.listeners.ConnectivityState;
import com.bridato.syncdrive.android.model.util.listeners.TelephonyState;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.bridato.syncdrive.android.model.visitor.LocalCacheValidator;
import com.bridato.syncdrive.android.model.visitor.LocalCacheValidatorFactory;
import com.bridato.syncdrive.android.network.repo.Path;
import com.minonia.android.common.injection.InjectedService;
import com.minonia.android.features.privatefolder.PrivateFolderLocalCacheDatabase;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class DownloadQueue extends PauseableTransport implements LocalCacheValidator.LocalCacheValidatorListener, Constants {

    /**
     * Receives events for the running download and treats the head of taskQueue as the file they
     * belong to; the head is only removed in finishCurrentItem2, after the head's callback has
     * been notified.
     */
    public class DownloadQueueCallback extends AbstractDownloadCallback<Path> {

        public DownloadQueueCallback(Log log) {
            super(log);
        }

        @Override
        public void onSuccess(Path param) {
            // Clears the in-flight byte count first so getTransferredBytes stops adding a partial
            // count for a file that is about to be counted in completedBytes.
            setBytesTransferred(DownloadQueue.this, 0L);
            currentFileSize = 0;

            // active is cleared by onDownloadFinished2, so events that arrive after a batch ended
            // or was cancelled are dropped without notifying a task or advancing the queue.
            if (!isRunning()) {
                log.warn("util.DownloadQueue.mCallback", "onSuccess(): inactive");
                return;
            }

            log.debug("util.DownloadQueue.mCallback", "onSuccess()");

            DownloadQueuedTask task = taskQueue.peek();
            if (task != null) {
                DescriptionItem item = task.getItem();
                if (item != null) {
                    LocalFileDao fileDao = getLocalFileDao(DownloadQueue.this);
                    // Private folder items keep their cache entries in a separate database, so the
                    // thumbnail save must target that DAO instead of the default one.
                    if (item.isPrivateFolder()) {
                        fileDao = privateFolderDbProvider.get();
                    }

                    // Asks the thumbnail cache to SAVE a value for the downloaded item, keyed by
                    // its identifier, with the local path of the new file as the source.
                    ThumbnailCacheManagerImpl.ValueLoadRequest request = new ThumbnailCacheManagerImpl.ValueLoadRequest(
                            String.valueOf(item.getIdentifier()),
                            ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.fromItem(item),
                            ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.SAVE,
                            param.toString(),
                            null,
                            fileDao);
                    thumbnailCacheManager.submitRequest(request);
                }

                task.callback.onSuccess(param);
            }
            // Registers the file with the platform media scanner using a null MIME type;
            // scanListener only logs the result.
            scanFile(param, null);
            // Advancing comes last because finishCurrentItem2 polls the head task that was just
            // notified.
            finishCurrentItem2();
        }

        @Override
        public boolean onError(Exception ex) {
            log.warn("util.DownloadQueue.mCallback", "onError(%s)", ex);

            if (!isRunning()) {
                log.warn("util.DownloadQueue.mCallback", "onError(): inactive");
                return true;
            }

            // Only a ModelException carrying the out-of-space code stops the whole batch; any
            // other error ends just the current file.
            final boolean isOutOfSpace = (ex instanceof ModelException) &&
                "err_no_space_on_device".equals(
                    (((ModelException)ex).errorCode));

            DownloadQueuedTask task = taskQueue.peek();
            // When out of space, the task is told first, then cancelAll2 empties the queue and
            // finishes the batch. The task reference was taken before the clear, so its onError
            // still runs. finishCurrentItem2 is skipped because no head is left to advance.
            if (isOutOfSpace) {
                if (task != null) {
                    task.callback.onOutOfSpace2();
                }
                cancelAll2();
            }
            if (task != null) {
                task.callback.onError(ex);
            }
            if (!isOutOfSpace) {
                finishCurrentItem2();
            }
            return false;
        }

        @Override
        public void onStatusChanged(RemoteFileManager.Status status) {
            // A negative total size is turned into an I/O error for this file; a zero total
            // carries no progress and is ignored.
            if (0 > status.getTotalBytes()) {
                onError(new ModelException("err_io"));
                return;
            }
            if (0 == status.getTotalBytes()) {
                return;
            }

            if (!isRunning()) {
                log.warn("util.DownloadQueue.mCallback", "onProgressChange(): inactive");
                return;
            }

            // These values feed getTransferredBytes, which adds the current file's bytes to
            // completedBytes. For example, with 3000 bytes from finished files and 500 of the
            // current one, the listener receives 3500 against totalBytes.
            currentBytesTransferred = status.getBytesTransferred();
            currentFileTotalBytes = status.getTotalBytes();

            DownloadQueuedTask task = taskQueue.peek();
            task.callback.onProgressChange3(status.getBytesTransferred(),
                    status.getTotalBytes(), getTransferredBytes(), totalBytes, completedCount, itemCount);
        }

        @Override
        public void cancel() {
            log.debug("util.DownloadQueue.mCallback", "cancel()");
            // Cancels this callback, then the head task's callback. The analytics report receives
            // the batch's item count and the number of tasks still queued, which cancelAll2 calls
            // this before clearing.
            super.cancel();
            DownloadQueuedTask task = taskQueue.peek();
            if (task != null) {
                task.callback.cancel();
            }
            analyticsRestore.reportCancelled((int) getTotalItemCount(),
                    DownloadQueue.this.getQueueSize());
        }

        @Override
        public void onChunkSent(TransportCallback.ChunkRef ref) {
            // Downloads make no use of chunk events; they are only logged.
            log.warn("util.DownloadQueue.mCallback", "onChunkStep(): stub");
        }
    }

    /**
     * Acquired when a queue starts or a pause ends, and released on every pause and when the batch
     * finishes, always through syncUtils.
     */
    public PowerManager.WakeLock mWakeLock;

    public final Context mContext;

    public final Log log2;

    public final ThumbnailCacheManager thumbnailCacheManager;

    public final LocalCacheValidatorFactory cacheValidatorFactory;

    public final Converter converter;

    public final Provider<DownloadFileTask> fileTaskProvider;

    public final SyncUtils syncUtils;

    public final WifiStatusProvider wifiStatusProvider;

    public final FileExistenceTaskFactory fileExistenceTaskFactory;

    public final LocalFileDao localFileDao;

    public final Provider<PrivateFolderLocalCacheDatabase> privateFolderDbProvider;

    public final DownloadQueueCallback queueCallback;

    public final GuiCallback<ContentQueryResponse> existenceCallback;

    public final AppFeedbackManager appFeedbackManager;

    /**
     * Set in startDownload2 and cleared in onDownloadFinished2; isRunning reads it, and the
     * callbacks ignore events while it is false.
     */
    public final AtomicBoolean active = new AtomicBoolean(false);

    public final List<DescriptionItem> items = Collections.synchronizedList(new ArrayList<DescriptionItem>());

    /**
     * Pending downloads; the head is the file in progress and stays in the queue until
     * finishCurrentItem2 polls it.
     */
    public final LinkedBlockingQueue<DownloadQueuedTask> taskQueue = new LinkedBlockingQueue<>();

    /**
     * Hands out ids through nextBatchId. cancelAll2 copies its current value into
     * cancelledBatchId, so every id issued up to that cancel is refused afterwards by
     * putTaskInQueue.
     */
    public final AtomicLong batchIdCounter = new AtomicLong(0);

    public volatile long cancelledBatchId;

    /**
     * Held only while an existence check's local validation is pending; cleared by onDuplicate and
     * onNotDuplicate.
     */
    public LocalCacheValidator cacheValidator;

    public RemoteFileManager.Status downloadStatus;

    public FileExistenceTask fileExistenceTask;

    public DownloadFileTask downloadFileTask;

    /**
     * itemCount and totalBytes grow as tasks are added; completedCount and completedBytes grow as
     * tasks finish or are cancelled. Removal tasks move the completed values back down.
     */
    public int itemCount;

    public int completedCount;

    public long totalBytes;

    /**
     * Total of the current file as last reported by progress; it is the finished size reported
     * when the batch holds a single item.
     */
    public long currentFileTotalBytes;

    public long completedBytes;

    /**
     * Declared size of the head file, set when its download starts and cleared on success.
     */
    public long currentFileSize;

    public long currentBytesTransferred;

    /**
     * Collects timing and byte statistics for one queue session; reset in startNewQueue2 and
     * closed in onDownloadFinished2.
     */
    public SessionTransferData sessionTransferData = new SessionTransferData();

    public final AnalyticsRestore analyticsRestore;

    @Inject
    public DownloadQueue(Context context,
                         Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
                         Log log, LocalCacheValidatorFactory cacheValidatorFactory,
                         Converter converter, Provider<DownloadFileTask> fileTaskProvider,
                         SyncUtils syncUtils, ConnectivityState connectivityState,
                         TelephonyState telephonyState, BatteryState batteryState,
                         WifiStatusProvider wifiStatusProvider, PowerManager powerManager,
                         AppFeedbackManager appFeedbackManager,
                         AnalyticsRestore analyticsRestore,
                         FileExistenceTaskFactory fileExistenceTaskFactory,
                         LocalFileDao localFileDao,
                         Provider<PrivateFolderLocalCacheDatabase> privateFolderDbProvider) {
        super(log, connectivityState, telephonyState, batteryState);
        this.mContext = context;
        // The thumbnail cache manager is resolved once here rather than on each use.
        this.thumbnailCacheManager = thumbnailCacheManagerProvider.get();
        this.log2 = log;
        this.cacheValidatorFactory = cacheValidatorFactory;
        this.converter = converter;
        this.fileTaskProvider = fileTaskProvider;
        this.syncUtils = syncUtils;
        this.wifiStatusProvider = wifiStatusProvider;
        this.appFeedbackManager = appFeedbackManager;
        this.analyticsRestore = analyticsRestore;
        this.fileExistenceTaskFactory = fileExistenceTaskFactory;
        this.localFileDao = localFileDao;
        this.privateFolderDbProvider = privateFolderDbProvider;
        // One download callback is built here and reused for every file of every batch.
        this.queueCallback = new DownloadQueueCallback(this.log2);
        this.existenceCallback = new AbstractGuiCallback<ContentQueryResponse>() {
            @Override
            public boolean onError(Exception ex) {
                log2.error("util.DownloadQueue.mExistenceCallback", "onError()");

                // The check's elapsed time is recorded on failure as well as on success.
                if (null != fileExistenceTask) {
                    sessionTransferData.addExistingCallTime(fileExistenceTask.elapsedTime());
                }
                // A failed existence check is handled like a duplicate with no token. That skips
                // the file (and advances in multi-item batches) instead of downloading it.
                setDuplicate2(null);
                return true;
            }

            @Override
            public void onSuccess(ContentQueryResponse response) {
                log2.debug("util.DownloadQueue.mExistenceCallback", "onSuccess()");

                if (null != fileExistenceTask) {
                    sessionTransferData.addExistingCallTime(fileExistenceTask.elapsedTime());
                }

                // After a cancel the result is dropped and no download is started.
                if (isCancelled()) {
                    return;
                }

                if (null != response) {
                    // Any location other than NONE means the file already exists. Otherwise a
                    // returned description is checked by a forced local cache validation, whose
                    // listener methods onDuplicate and onNotDuplicate continue the queue.
                    if (ContentQueryResponse.Location.NONE != response.getLocation()) {
                        setDuplicate2(response.getToken());
                    } else {
                        DescriptionItem item = response.getDescription();
                        if (null != item) {
                            LocalFileDao fileDao = DownloadQueue.this.localFileDao;
                            if (item.isPrivateFolder()) {
                                fileDao = DownloadQueue.this.privateFolderDbProvider.get();
                            }

                            // The validator reports back to this queue as its listener, and it
                            // uses the private folder database when the item lives there.
                            cacheValidator = DownloadQueue.this.cacheValidatorFactory.create(DownloadQueue.this, -1, fileDao);
                            cacheValidator.forceValidation = true;
                            cacheValidator.validate(item);
                        } else {
                            log2.warn("util.DownloadQueue.mExistenceCallback",
                                    "not Description item set, start download");

                            setNotDuplicate2();
                            startDefaultDownload();
                        }

                    }
                } else {
                    // A null response means nothing was found, so the download starts right away.
                    log2.debug("util.DownloadQueue.mExistenceCallback",
                            "not duplicate, start download");

                    setNotDuplicate2();
                    startDefaultDownload();
                }
            }
        };
        // Only created here; it is acquired when a queue starts or a pause is lifted.
        mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "CDLOADQ");
        this.log2.debug("DownloadQueue", "wakeLock created");

    }

    /**
     * Static helpers through which DownloadQueueCallback reaches the outer instance's fields; the
     * setter returns the value it stored.
     */
    public static long setBytesTransferred(DownloadQueue queue, long bytesTransferred) {
        return queue.currentBytesTransferred = bytesTransferred;
    }

    public static LocalFileDao getLocalFileDao(DownloadQueue queue) {
        return queue.localFileDao;
    }

    @Override
    public synchronized void onBatteryOkay() {
        log2.debug("DownloadQueue", "onBatteryOk[0x%h]", this);
        // 0x100: battery flag
        overrideFlags &= ~0x100;
        resume(0x100);
    }

    @Override
    public synchronized void onBatteryLow() {
        log2.debug("DownloadQueue", "onBatteryLow[0x%h]", this);
        // Pauses for low battery unless the battery override bit is set, in which case any battery
        // pause is lifted instead. With overrideFlags 0x100, for example, the download keeps
        // running.
        if ((overrideFlags & 0x100) == 0) {
            pause(0x100);
        } else {
            resume(0x100);
        }
    }

    @Override
    public synchronized void onRoamingStarted() {
        log2.debug("DownloadQueue", "onRoamingStart[0x%h]", this);
        // Refreshes the Wi-Fi status, then lifts the roaming pause reason 0x80 rather than setting
        // it.
        wifiStatusProvider.updateStatus();
        // 0x80: roaming flag
        int roamingOverride = overrideFlags & 0x80;
        resume(0x80);
    }

    @Override
    public synchronized void onRoamingStopped() {
        log2.debug("DownloadQueue", "onRoamingStop[0x%h]", this);
        // Clears the roaming override bit and lifts the roaming pause reason.
        overrideFlags &= ~0x80;
        resume(0x80);
    }

    @Override
    public boolean isTransportActive() {
        return isRunning();
    }

    /**
     * Phone calls do not pause downloads.
     */
    @Override
    public void onCallStarted() {
    }

    public synchronized void cancelAll2() {
        log2.debug("DownloadQueue", "cancelAll()");
        // Every batch id issued so far is now treated as cancelled, even when the queue is already
        // empty.
        cancelledBatchId = batchIdCounter.get();
        stopForegroundService();
        if (!getTaskQueue().isEmpty()) {
            AbstractDownloadCallback<Path> callback =
                    getTaskQueue().peek().callback;
            if (null != existenceCallback) {
                existenceCallback.cancel();
            }
            if (null != queueCallback) {
                queueCallback.cancel();
            }
            if (null != downloadFileTask) {
                downloadFileTask.cancelDownload();
            }
            log2.debug("DownloadQueue", "\tbefore remove "
                            + "queueSize=%d",
                    getQueueSize());
            getTaskQueue().clear();
            currentBytesTransferred = 0;
            // The counters are set to a finished state before notifying: completedBytes equals
            // totalBytes, and completedCount is one less than itemCount, so 4 items give 3.
            completedBytes = totalBytes;
            completedCount = itemCount - 1;
            log2.debug("DownloadQueue", "\tafter remove queueSize=%d",
                    getQueueSize());

           onDownloadFinished2(callback);

        }
    }

    /**
     * The counter starts at 0 and is incremented before it returns, so the first id is 1.
     * cancelledBatchId also starts at 0, so new ids pass until a cancel happens.
     */
    public long nextBatchId() {
        return batchIdCounter.incrementAndGet();
    }

    public int getQueueSize() {
        return taskQueue.size();
    }

    public LinkedBlockingQueue<DownloadQueuedTask> getTaskQueue() {

        return taskQueue;
    }

    public synchronized void finishCurrentItem2() {
        log2.debug("DownloadQueue",
                "> finishCurrentItem() queue size: %d", getQueueSize());

        // Statistics from the file task are added to the session before the reference is dropped
        // below.
        if (!taskQueue.isEmpty()) {
            if (null != downloadFileTask) {
                sessionTransferData.addRealTransferTime(downloadFileTask.getActiveDuration());
                sessionTransferData.addIdleTime(downloadFileTask.getElapsedSeconds());
                sessionTransferData.addUploadedBytes(downloadFileTask.getOffset());
            }
        }
        // Both task references are cleared so that a later resume with no file task goes to
        // startDownload2 for the new head instead of resuming the finished file.
        fileExistenceTask = null;
        downloadFileTask = null;
        AbstractDownloadCallback<Path> callback = null;
        if (!taskQueue.isEmpty()) {
            DownloadQueuedTask task = taskQueue.poll();
            callback = task.callback;
            // Counts the size declared in the query, not the bytes received, so a file ended early
            // still counts in full.
            completedBytes += task.query.getSize();
            ++completedCount;
            currentBytesTransferred = 0;
        }

        if (!taskQueue.isEmpty()) {
            startDownload2();
        } else {
            log2.debug("DownloadQueue", "\tdownload finished");

            // callback belongs to the task just polled. It is null if the queue was already empty,
            // and then no finish is reported.
            onDownloadFinished2(callback);

            // The multi-file event is tracked only when more than one item was added to the batch.
            if (1 < itemCount) {
                appFeedbackManager.trackEvent("MULTI_FILE_DOWNLOAD");
            }
        }
        log2.debug("DownloadQueue", "< finishCurrentItem() queueSize=%d", getQueueSize());
    }



    public void onDownloadFinished2(AbstractDownloadCallback<Path> callback) {
        log2.debug("DownloadQueue", "onDownloadFinished()");

        // Clearing active makes both callbacks ignore late events, and overrideFlags is reset so
        // battery and roaming overrides do not carry into the next batch.
        active.set(false);

        overrideFlags = 0;
        // When called from finishCurrentItem2 the file task is already null, so its statistics are
        // not added twice; from cancelAll2 it still holds the cancelled task.
        if (null != downloadFileTask) {
            sessionTransferData.addRealTransferTime(downloadFileTask.getActiveDuration());
            sessionTransferData.addIdleTime(downloadFileTask.getElapsedSeconds());
            sessionTransferData.addUploadedBytes(downloadFileTask.getOffset());
        }
        stopForegroundService();

        if (null != callback) {
            // A single-item batch reports the last progress total; larger batches report the sum
            // of declared sizes in totalBytes.
            if (1 == itemCount) {
                callback.onFinished2(false, currentFileTotalBytes, itemCount);
            } else {
                callback.onFinished2(false, totalBytes, itemCount);
            }
        }
        sessionTransferData.onFinish();
        forgetServices();
        syncUtils.releaseWakeLock(mWakeLock, "DownloadQueue");
    }

    public final void stopForegroundService() {
        log2.debug(
                "DownloadQueue",
                "stopForegroundService #dlwlfs");
        mContext.stopService(new Intent(mContext, DownloadQueueService.class));
    }

    /**
     * Notifies only the head's callback; callers start the download themselves.
     */
    public final void setNotDuplicate2() {
        if (isRunning()) {
            log2.debug("DownloadQueue", "setNotDuplicate()");

            DownloadQueuedTask task = taskQueue.peek();
            if (null != task) {
                task.callback.onNotDuplicate();
            }
        } else {
            log2.warn("DownloadQueue", "setNotDuplicate(): inactive");
        }
    }

    public final void setDuplicate2(String token) {

        if (isRunning()) {
            log2.debug("DownloadQueue", "setDuplicate()");

            DownloadQueuedTask task = taskQueue.peek();
            if (null != task) {
                task.callback.onDuplicate(token);
            }

            // In a multi-item batch the duplicate is skipped and the next file starts. With a
            // single item the task stays queued and the queue stays active.
            if (!isSingleItem()) {
                finishCurrentItem2();
            }
        } else {
            log2.warn("DownloadQueue", "setDuplicate(): inactive");
        }
    }

    public synchronized long getTransferredBytes() {
        // Declared sizes of finished files plus the transferred bytes of the current file.
        return completedBytes + currentBytesTransferred;
    }

    public void startDefaultDownload() {
        startProperDownload2(false);
    }

    /**
     * Builds a new DownloadFileTask for the head, sets the task offset to the file's declared
     * size, marks the query as a version request or not, and hands it to download2 with the shared
     * queueCallback.
     */
    public void startProperDownload2(boolean isVersion) {
        DownloadQueuedTask task = taskQueue.peek();

        if (null != task) {
            log2.debug("DownloadQueue", "startProperDownload(%b)", isVersion);

            fileExistenceTask = null;
            downloadFileTask = fileTaskProvider.get();

            currentFileSize = task.query.getSize();
            downloadFileTask.setOffset(currentFileSize);

            task.query.setVersion(isVersion);

            // A fresh status object is made only while no bytes are counted for the current file;
            // otherwise the previous status is passed again.
            if (0 == currentBytesTransferred) {
                downloadStatus = new LocalFileManagerImpl.DownloadStatus();
            }
            // If any pause reason is set, the new task is paused before download2 so it does not
            // transfer; a later resume calls resume2.
            if (0 != pauseReason) {
                downloadFileTask.pause2();
            }
            downloadFileTask.download2(task.query, queueCallback, downloadStatus);
        } else {
            log2.error("DownloadQueue", "startProperDownload(): empty queue");
        }
    }

    public final void startDownload2() {

        DownloadQueuedTask task = taskQueue.peek();

        if (null != task) {
            log2.debug("DownloadQueue", "> startDownload()");
            // The queue becomes active here, before either branch, so the existence and download
            // callbacks accept events.
            active.set(true);

            // startNewQueue2 sets this to true for every new queue, and this class never sets it
            // to false.
            if (checkDuplicates) {
                log2.debug("DownloadQueue", "> check duplicate");

                FileDetailQueryParameters queryParameters = new FileDetailQueryParameters();
                List<Path> pathList = new ArrayList<>();
                // %2F is the encoded leading slash; the converter URL-encodes the file name after
                // it.
                pathList.add(new Path("path=%2F" + converter.urlEncode(task.query.getFileName())));
                queryParameters.setPaths(pathList);
                fileExistenceTask = fileExistenceTaskFactory.create(queryParameters,
                        task.item, existenceCallback, true);
                // The existence check runs against the same repository that the download will use,
                // on the shared thread pool so the caller is not blocked.
                fileExistenceTask.repository = task.query.getRepository();
                fileExistenceTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                log2.debug("DownloadQueue", "< check duplicate");
            } else {
                setNotDuplicate2();
                startDefaultDownload();
            }

            log2.debug("DownloadQueue", "< startDownload()");
        } else {
            log2.error("DownloadQueue", "startDownload(): empty queue");
        }
    }

    /**
     * Resets the batch counters and session data, acquires the wake lock, and starts
     * DownloadQueueService so it can call startForeground. It then sets the allowed networks and
     * starts listening to device state.
     */
    public final void startNewQueue2(boolean checkDuplicates2) {
        log2.debug("DownloadQueue", "startNewQueue(%b)", checkDuplicates2);

        items.clear();

        itemCount = 0;
        completedCount = 0;
        totalBytes = 0;
        completedBytes = 0;
        // The parameter does not turn off the duplicate check; it only selects the arguments
        // passed to setAllowedNetworks below.
        checkDuplicates = true;
        overrideFlags = 0;

        sessionTransferData.reset();

        syncUtils.acquireWakeLock(mWakeLock, "DownloadQueue");

        log2.debug("DownloadQueue", "startForegroundService #dlwlfs");

        Intent serviceIntent = new Intent(mContext, DownloadQueueService.class);
        mContext.startService(serviceIntent);

        if (!checkDuplicates2) {
            setAllowedNetworks(-1, 0);
        } else {
            setAllowedNetworks(2, 0);
        }

        listenServices();
    }

    public synchronized void putTaskInQueue(DownloadQueuedTask task, boolean checkDuplicates2) {
        log2.debug("DownloadQueue", "> putDownloadTaskInQueue(%b) queueSize=%d", checkDuplicates2, getQueueSize());
        // Refuses tasks whose batch is at or before the last cancel. For example, after a cancel
        // with the counter at 5, batchId 5 is refused and 6 is accepted.
        if (task != null && task.batchId <= cancelledBatchId) {
            log2.debug("DownloadQueue", "putDownloadTaskInQueue: Rejecting task (task.batchId:%d; mCancelledBatchId:%d)", task.batchId, cancelledBatchId);
            return;
        }
        // The first non-removal task into an empty queue opens a new session. This runs before the
        // put, so the reset happens before this task is counted.
        if (null != task && isQueueEmpty() && !task.isRemoval) {
            startNewQueue2(checkDuplicates2);
        }

        // The match uses DownloadQueuedTask.equals, which compares only the queries.
        if (taskQueue.contains(task)) {
            log2.error("DownloadQueue",
                    "File already in pending queue, won't be added !!!");
            return;
        }
        try {
            taskQueue.put(task);
        } catch (InterruptedException ex) {
            log2.error("DownloadQueue", ex.toString());
        }

        if (null != task) {
            // A removal task undoes completion instead of adding an item: it lowers completedCount
            // and completedBytes by its size.
            if (!task.isRemoval) {
                ++itemCount;
                totalBytes += task.query.getSize();
            } else {
                --completedCount;
                completedBytes -= task.query.getSize();
            }
        }

        // A task starts only when it is the sole entry; otherwise it waits for finishCurrentItem2
        // to reach it.
        if (1 == taskQueue.size()) {
            startDownload2();
        }
        log2.debug("DownloadQueue", "< putDownloadTaskInQueue() queueSize=%d",
                getQueueSize());
    }

    public long getTotalItemCount() {
        return itemCount;
    }

    public boolean isQueueEmpty() {
        return taskQueue.isEmpty();
    }

    public synchronized boolean isRunning() {
        return active.get();
    }

    public boolean isSingleItem() {
        return 1 == itemCount;
    }

    public synchronized void cancelTask2(String href) {
        log2.debug("DownloadQueue", "> cancelTask() queueSize=%d", getQueueSize());

        DownloadQueuedTask task = taskQueue.peek();
        if (null != task) {
            // If the href is the head's path, both callbacks are cancelled and finishCurrentItem2
            // counts the file as completed and starts the next one.
            if (href.equals(task.query.getPath().getPath())) {
                log2.debug("DownloadQueue",
                        "currently processing!");
                existenceCallback.cancel();
                queueCallback.cancel();
                finishCurrentItem2();
            } else {
                log2.debug("DownloadQueue",
                        "NOT currently processing!");
                ItemQueryDto query = new ItemQueryDto();
                query.setPath(new Path(href));
                // The probe matches through DownloadQueuedTask.equals, that is through
                // ItemQueryDto.equals on a query that has only the path set.
                DownloadQueuedTask toRemove = new DownloadQueuedTask(-1, query, null, task.item);

                if (taskQueue.contains(toRemove)) {
                    log2.debug("DownloadQueue",
                            "task found, remove it");
                    Iterator<DownloadQueuedTask> iter = taskQueue.iterator();
                    boolean updated = false;

                    // The loop only finds the matching entry to add its declared size; remove
                    // below takes it out of the queue.
                    while (!updated && iter.hasNext()) {
                        DownloadQueuedTask tmpTask = iter.next();
                        if (tmpTask.equals(toRemove)) {
                            completedBytes += tmpTask.query.getSize();
                            updated = true;
                        }
                    }
                    taskQueue.remove(toRemove);
                    ++completedCount;
                    currentBytesTransferred = 0;
                }
            }
        }
        log2.debug("DownloadQueue", "< cancelTask() queueSize=%d", getQueueSize());
    }

    public final void scanFile(Path path, String mimeType) {
        log2.debug("DownloadQueue", "scanFile, path: %s", path);

        // Scanning is asynchronous; the listener is called when the scanner finishes.
        MediaScannerConnection.OnScanCompletedListener listener = scanListener;
        MediaScannerConnection.scanFile(
                mContext,
                new String[]{path.getPath()},
                new String[]{mimeType},
                listener);
    }

    public MediaScannerConnection.OnScanCompletedListener scanListener = new MediaScannerConnection.OnScanCompletedListener() {
        public void onScanCompleted(String path, Uri uri) {
            log2.debug("DownloadQueue", "onScanCompleted, path: %s, uri: %s", path, uri);
        }
    };

    public boolean checkDuplicates = true;

    @Override
    public boolean resume(int reason) {
        // Returns true only when this call takes pauseReason from nonzero to zero. With
        // pauseReason 0x180, resume(0x80) leaves 0x100 and returns false.
        boolean wasIdle = (0 == pauseReason);

        log2.debug("DownloadQueue", "resume()");
        log2.debug("DownloadQueue", "doResume(0x%x), mPauseReason = 0x%x -> 0x%x", reason, pauseReason,
                pauseReason & ~reason);
        // When super.resume returns true, work continues: an existing file task is resumed.
        // Otherwise a finished existence check leads to the download, a pending check is left to
        // finish through its callback, and with no task at all the head is started.
        if (super.resume(reason)) {
            if (null != downloadFileTask) {
                if (!downloadFileTask.isPaused()) {
                    log2.error("DownloadQueue", "mFileTask.isPaused(): false");
                }
                downloadFileTask.resume2();
            } else if (checkDuplicates) {
                if (null != fileExistenceTask) {
                    if (3 /* finished */ == fileExistenceTask.status) {
                        startDefaultDownload();
                    } else {
                        log2.debug("DownloadQueue", "waiting for "
                                        + "mFileExistenceTask to finish");
                    }
                } else {
                    startDownload2();
                }
            } else {
                startDownload2();
            }
        }

        boolean becameActive = (!wasIdle && 0 == pauseReason);
        // The wake lock is reacquired only when the pause fully cleared and a batch is running.
        if (becameActive && isRunning()) {
            syncUtils.acquireWakeLock(mWakeLock, "DownloadQueue");
        }
        return becameActive;
    }

    @Override
    public boolean pause(int reason) {
        // Returns true only when this call takes pauseReason from zero to nonzero; a second pause
        // for another reason returns false.
        boolean wasIdle = (0 == pauseReason);

        log2.debug("DownloadQueue", "pause()");
        log2.debug("DownloadQueue", "doPause(0x%x), mPauseReason = 0x%x -> 0x%x", reason, pauseReason,
                pauseReason | reason);
        if (super.pause(reason)) {
            if (null != downloadFileTask) {
                if (!downloadFileTask.isPaused()) {
                    downloadFileTask.pause2();
                }
            }
        }
        // The wake lock is released on every pause call, whatever the result.
        syncUtils.releaseWakeLock(mWakeLock, "DownloadQueue");
        return wasIdle && 0 != pauseReason;
    }

    @Override
    public void onNotDuplicate(int newVersionNumber, DescriptionItem item, Object o) {
        log2.debug("DownloadQueue", "not duplicate, start download");

        setNotDuplicate2();
        startDefaultDownload();
        cacheValidator = null;
    }

    @Override
    public void onDuplicate(int newVersionNumber, DescriptionItem item, Object o) {
        setDuplicate2(null);
        cacheValidator = null;
    }

    public void setCallback(PauseableTransport.Callback callback) {
        this.callback = callback;
    }

    /**
     * True for ids issued after the last cancelAll2, the same test putTaskInQueue uses to accept a
     * task.
     */
    public boolean isNewerThanCancelledBatch(long batchId) {
        return batchId > cancelledBatchId;
    }

    /**
     * One queued download. Equality depends only on the query, so two tasks with the same query
     * but different batches or callbacks are equal. isRemoval marks a task that undoes completion
     * counts instead of adding an item.
     */
    public static class DownloadQueuedTask {
        public final long batchId;
        public final ItemQueryDto query;
        public final AbstractDownloadCallback<Path> callback;
        @SuppressWarnings("checkstyle:membername")
        public final DescriptionItem item;
        @SuppressWarnings("checkstyle:membername")
        public boolean isRemoval;

        public DownloadQueuedTask(long batchId, ItemQueryDto query, AbstractDownloadCallback<Path> callback, DescriptionItem item) {
            this.batchId = batchId;
            this.query = query;
            this.callback = callback;
            this.item = item;
        }

        public DescriptionItem getItem() {
            return item;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof DownloadQueuedTask) {
                return query.equals(((DownloadQueuedTask) o).query);
            } else {
                return false;
            }
        }
    }

    /**
     * Started by startNewQueue2 and stopped by stopForegroundService. Each start puts the service
     * in the foreground when a notification can be built, and replays a pause that is already
     * active to the queue's callback. START_NOT_STICKY keeps the system from restarting it after
     * the process is killed.
     */
    public static class DownloadQueueService extends InjectedService {
        @SuppressWarnings("checkstyle:membername")
        @Inject
        public DownloadQueue mDownloadQueue;

        @SuppressWarnings("checkstyle:membername")
        @Inject
        public Log mLog;

        @Inject
        public NotificationManager notificationManager;

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            mLog.debug("DownloadQueueService", "onStartCommand");
            @SuppressWarnings("checkstyle:localvariablename")
            Notification DOWNLOAD_NOTIFICATION =
                    notificationManager.buildNotification(6559526, new Object[0]);
            if (DOWNLOAD_NOTIFICATION != null) {
                startForeground(notificationManager.getNotificationId(6559526),
                        DOWNLOAD_NOTIFICATION);
            } else {
                mLog.debug("DownloadQueueService",
                        "startForeground not called due to null notification");
            }
            // A batch that starts while already paused tells the pause listener, since no pause
            // change will happen to notify it.
            if (null != mDownloadQueue.callback
                    && 0 != mDownloadQueue.pauseReason) {
                mDownloadQueue.callback
                        .onPauseChanged(mDownloadQueue.pauseReason, false);
            }
            return START_NOT_STICKY;
        }

        @Override
        public void onDestroy() {
            mLog.debug("DownloadQueueService", "onDestroy");
            stopForeground(true);
            super.onDestroy();
        }

        @Override
        public IBinder onBind(Intent intent) {
            // The service is only started, never bound.
            return null;
        }
    }
}
