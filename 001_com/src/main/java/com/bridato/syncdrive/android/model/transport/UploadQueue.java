/*
 * Runs one serialized upload queue of description items. Callers add, retry, cancel, pause or
 * resume items through action objects. performAction either runs each action at once under the
 * inherited lock, or queues it for processActionQueue to drain. The head item's local file is
 * checked first. Unless the item was added with backupNow, the item is then checked for a server
 * duplicate and for remaining online storage before startProperUpload hands it to an
 * UploadFileTask with a fresh or restored chunk status. The upload callback advances the queue
 * through finishCurrentItem, which either starts the next item or ends the session in
 * onUploadFinished. A wake lock and a reference-counted wrapper service stay held while items
 * upload, and pause reasons are kept as bit flags.
 */
package com.bridato.syncdrive.android.model.transport;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.R;
import com.bridato.syncdrive.android.model.analytics.AnalyticsBackup;
import com.bridato.syncdrive.android.model.application.UploadListener;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigUpdater;
import com.bridato.syncdrive.android.model.configuration.Storage;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RemoteFileManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RemoteFileManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RemoteFileManagerImplFactory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.ServiceUnavailableHandler;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.ContentQueryResponse;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractGuiCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractUploadCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TransportCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.RemoteDataEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.FileExistenceTask;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.FileExistenceTaskFactory;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.gui.description.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.detail.MovieDetailDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.detail.PictureDetailDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.detail.SongDetailDescriptionItem;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl;
import com.bridato.syncdrive.android.model.transport.queueprogress.QueueProgressStorage;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FilePathHashtableHandler;
import com.bridato.syncdrive.android.model.util.Security;
import com.bridato.syncdrive.android.model.util.Util;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.model.util.listeners.BatteryState;
import com.bridato.syncdrive.android.model.util.listeners.ConnectivityState;
import com.bridato.syncdrive.android.model.util.listeners.TelephonyState;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.bridato.syncdrive.android.network.model.util.ObjectArray;
import com.bridato.syncdrive.android.network.repo.FileNode;
import com.bridato.syncdrive.android.network.repo.Path;
import com.minonia.android.common.injection.InjectedService;
import com.minonia.android.features.privatefolder.PrivateFolderLocalCacheDatabase;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@Singleton
public class UploadQueue extends PauseableTransport
        implements
        SyncConfigurationPrefHelper.SyncConfigurationListener, Constants {

    private static final String TAG = "UploadQueue";
    private static final String TAG_UPLOAD_QUEUE_SERVICE = "UploadQueueService";
    private static final String TAG_U_CALLBACK = "UploadQueueCallBack";

    /**
     * Size of the head item, set in startProperUpload and zeroed on each successful upload;
     * onUploadFinished reports it instead of the session total when exactly one item was queued.
     */
    public long mCurrentItemSize;
    /**
     * Bytes of the head item sent so far. It is written from upload callbacks and read by the
     * synchronized progress getters, hence volatile. It is added to mUploadedSize for overall
     * progress and is reset to 0 whenever an item finishes or a new one starts.
     */
    public volatile long mCurrentFileUploadedBytes;
    /**
     * UI-side listener installed by setCallbacks; every use in this class is null-checked, so
     * uploads proceed when no listener is set.
     */
    public AbstractUploadCallback<List<FileNode>> mCallbackTransfer;
    /**
     * Last value passed to onExternalStorageChange; ExistenceCallback fails the head item only
     * when this flag and isExternalStorageRemoved are both true.
     */
    public boolean mExternalStorageRemoved;
    /**
     * Duplicate-check task for the head item; null means no check has been started for it, and the
     * PAUSE_RESUME branch inspects its status to decide whether a resume may go straight to
     * startProperUpload.
     */
    public FileExistenceTask mFileExistenceTask;
    public int mRestartCount;
    /**
     * Number of backup items (getBackup true) currently in mPendingItemsQueue; incremented in
     * doPutItem and decremented wherever such an item leaves the queue, so cancelBackupItems can
     * tell whether non-backup items are queued too.
     */
    public int mPendingFileItems;
    /**
     * Chunk status handed to the file task; onChunkSent and startProperUpload cast it to
     * RemoteFileManagerImpl.UploadStatus, so only that type may be stored here.
     */
    public RemoteFileManager.Status mUploadStatus;
    /**
     * While true, doCancelAll and doCancelItem keep the wake lock and wrapper service instead of
     * releasing them; cleared by startNewQueue and onUploadFinished.
     */
    public boolean mCancelPending;
    /**
     * Bytes sent this session while Wi-Fi was not connected; compared against getUploadLimitBytes,
     * and carried in persisted chunk status so a resumed file restores it.
     */
    public long mMobileUploadCounter;
    public boolean mDataLimitOverride;
    /**
     * Checksums that have persisted chunk progress, read by loadPersistedChecksums; while null,
     * startProperUpload treats every file as having no saved progress.
     */
    public Set<String> mCurentFilePersistedCheckSums;
    /**
     * Refreshed from the API configuration each time the wrapper service starts; onChunkSent
     * persists chunk progress only while it is true.
     */
    public boolean mChunkPersistenceEnabled;
    /**
     * Query passed to startWrapperService; forwarded to each file task and to cacheItemIndex,
     * which calls getQueryId on it without a null check, so it must be set before an upload
     * succeeds.
     */
    public ItemRepositoryQuery itemRepositoryQuery;
    /**
     * Task for the head item only; startProperUpload refuses to create a second one while this is
     * non-null, and finishCurrentItem and onUploadFinished clear it after recording its timing
     * into the session data.
     */
    public UploadFileTask mFileTask;
    /**
     * Set by doCancelAll so that the upload callback's cancel forwards the cancel to
     * mCallbackTransfer even when more than one item was queued; cleared once forwarded.
     */
    public boolean mCancelAllPending;
    /**
     * Read by checkAfterCancelAllButtonAndFileTaskComplete to decide whether to mark the item at
     * mCurrentItemPath uploaded and end the session.
     */
    public boolean mWasCancelAllButtonHit;
    public GuiCallback<Boolean> mCallbackGui;
    /**
     * Used by onSettingKeysChanged to tell a Wi-Fi setting that is enabled but not yet connected.
     */
    public boolean mWifiConnected;
    /**
     * handleUsage bookkeeping: the number of usage checks this session, where 0 forces a remote
     * check before the first upload.
     */
    public int mUsageCheckCount;
    public boolean mUsageLimitWarned;
    /**
     * Online storage total and used bytes copied from preferences, where -1 means unknown and
     * blocks the local space check in handleUsage.
     */
    public long mOnlineStorageAll;
    public long mOnlineStorageUsed;
    /**
     * Size of the item whose usage check is in flight; added to mOnlineStorageUsed when the stored
     * figures are next reloaded.
     */
    public long mPendingUsageBytes;
    /**
     * True only while the queue's own id holds the wrapper service in foreground mode;
     * setDuplicate reads it through isUsingWrapperServiceInForeground.
     */
    public boolean mForegroundWrapperService;
    public String mCurrentItemPath;
    /**
     * Session counters reset by startNewQueue: items queued and completed, and their total and
     * finished byte sizes. A retry undoes one completion instead of adding a new item.
     */
    public int mTotalItemsQueued;
    public int mCompletedItemCount;
    public long mTotalUploadSize;
    public long mUploadedSize;

    /**
     * True between the start of an item's processing and onUploadFinished; isUploading compares it
     * with queue emptiness and many callbacks ignore events while it is false.
     */
    public final AtomicBoolean mUploading = new AtomicBoolean(false);
    /**
     * Every item added this session, including finished ones, kept so doCancelItem can recognise
     * known items; cleared by startNewQueue and onUploadFinished.
     */
    public final List<DescriptionItem> mAllItems =
            Collections.synchronizedList(new ArrayList<DescriptionItem>());
    /**
     * Items still to upload; the head is the item in progress, and items are removed from
     * elsewhere only by finishItem and doCancelItem for non-current items.
     */
    public LinkedBlockingQueue<DescriptionItem> mPendingItemsQueue = new LinkedBlockingQueue<>();
    /**
     * Actions that could not run immediately in performAction, drained in order by
     * processActionQueue.
     */
    public final LinkedBlockingQueue<ActionBase> mActionRequestQueue = new LinkedBlockingQueue<>();
    /**
     * Guards each peek, put and poll on mActionRequestQueue; execution itself is serialized by the
     * inherited lock instead.
     */
    public final Object mActionLock = new Object();
    public PermissionCallback mPermissionCallback = new PermissionCallback();
    /**
     * Ids of callers currently holding the wrapper service; the service is stopped only when the
     * last id is removed.
     */
    public ArrayList<String> mServiceUsers = new ArrayList<String>();
    public SessionTransferData mSessionTransferData = new SessionTransferData();
    /**
     * Reset to true by startNewQueue; while true, startUpload runs a server duplicate check before
     * uploading items not added with backupNow.
     */
    public boolean mCheckDuplicate = true;

    public final Context mContext;
    public final UploadListener mUploadListener;
    public ThumbnailCacheManager mThumbnailCacheManager;
    public final PreferencesEndPoint mPreferencesEndPoint;
    public final RemoteDataEndPoint mRemoteDataEndPoint;
    public final ApiConfigManager mApiConfigManager;
    public final SyncUtils mSyncUtils;
    public final Storage mStorage;
    public final SyncConfigurationPrefHelper mSyncConfigurationPrefHelper;
    public final DataStorage mDataStorage;
    public final RemoteDescriptionFactory mRemoteDescriptionFactory;
    public final WifiStatusProvider mWifiStatusProvider;
    public final ConnectivityState mConnectivityState;
    public final RemoteFileManagerImplFactory mRemoteFileManagerImplFactory;
    public final FilePathHashtableHandler mFilePathHashtableHandler;
    public final ServiceUnavailableHandler mServiceUnavailableHandler;
    public final UploadQueueState mUploadQueueState;
    public OnMediaUploadListener mOnMediaUploadListener;
    public final QueueProgressStorage mQueueProgressStorage;
    public final VaultSyncManager mVaultSyncManager;
    public final SyncState mSyncState;
    public final Security mSecurity;
    public AnalyticsBackup mAnalyticsBackup;
    public final FileExistenceTaskFactory mFileExistenceTaskFactory;
    public final LocalFileDao mLocalFileDao;
    public final Provider<PrivateFolderLocalCacheDatabase> mPrivateFolderDbProvider;
    /**
     * Resource flag: when true, a manual item already found on the account is uploaded again using
     * the server's id and name instead of being skipped.
     */
    public final boolean mCloneDuplicateForManualUpload;
    public final LooperUtils mLooperUtils;
    /**
     * Single callback created in the constructor and given to every file task, so its handlers
     * always act on the current head of the queue.
     */
    public final AbstractUploadCallback<List<FileNode>> mCallbackUpload;
    /**
     * Partial wake lock that is acquired only in resume while uploading, and released on pause,
     * cancel and finish.
     */
    public PowerManager.WakeLock mWakeLock;

    @Inject
    public UploadQueue(Context context,
                       final Log log,
                       LooperUtils looperUtils,
                       UploadListener uploadListener,
                       ThumbnailCacheManager thumbnailCacheManager,
                       PreferencesEndPoint preferencesEndPoint,
                       RemoteDataEndPoint remoteDataEndPoint,
                       PowerManager powerManager,
                       ApiConfigManager apiConfigManager,
                       SyncUtils syncUtils,
                       Storage storage,
                       SyncConfigurationPrefHelper syncConfigurationPrefHelper,
                       DataStorage dataStorage,
                       RemoteDescriptionFactory remoteDescriptionFactory,
                       WifiStatusProvider wifiStatusProvider,
                       ConnectivityState connectivityState,
                       TelephonyState telephonyState,
                       BatteryState batteryState,
                       RemoteFileManagerImplFactory remoteFileManagerImplFactory,
                       FilePathHashtableHandler filePathHashtableHandler,
                       ServiceUnavailableHandler serviceUnavailableHandler,
                       UploadQueueState uploadQueueState,
                       OnMediaUploadListener onMediaUploadListener,
                       QueueProgressStorage queueProgressChunkStorage,
                       VaultSyncManager vaultSyncManager,
                       SyncState syncState,
                       Security security,
                       AnalyticsBackup analyticsBackup,
                       FileExistenceTaskFactory fileExistenceTaskFactory,
                       Resources res,
                       LocalFileDao dao,
                       Provider<PrivateFolderLocalCacheDatabase> privateFolderDbProvider) {
        super(log, connectivityState, telephonyState, batteryState);

        mContext = context;
        mUploadListener = uploadListener;
        mThumbnailCacheManager = thumbnailCacheManager;
        mPreferencesEndPoint = preferencesEndPoint;
        mRemoteDataEndPoint = remoteDataEndPoint;
        mApiConfigManager = apiConfigManager;
        mSyncUtils = syncUtils;
        mStorage = storage;
        mSyncConfigurationPrefHelper = syncConfigurationPrefHelper;
        mDataStorage = dataStorage;
        mRemoteDescriptionFactory = remoteDescriptionFactory;
        mWifiStatusProvider = wifiStatusProvider;
        mConnectivityState = connectivityState;
        mRemoteFileManagerImplFactory = remoteFileManagerImplFactory;
        mFilePathHashtableHandler = filePathHashtableHandler;

        mServiceUnavailableHandler = serviceUnavailableHandler;
        mUploadQueueState = uploadQueueState;
        mOnMediaUploadListener = onMediaUploadListener;

        mQueueProgressStorage = queueProgressChunkStorage;

        mVaultSyncManager = vaultSyncManager;
        mSyncState = syncState;

        mSecurity = security;

        mAnalyticsBackup = analyticsBackup;
        mFileExistenceTaskFactory = fileExistenceTaskFactory;
        mLocalFileDao = dao;
        mPrivateFolderDbProvider = privateFolderDbProvider;

        // Registers this queue for setting-key changes, which arrive in onSettingKeysChanged.
        mSyncConfigurationPrefHelper.addListener(this);

        mCloneDuplicateForManualUpload = res.getBoolean(R.bool.clone_duplicate_for_manual_upload);
        mLooperUtils = looperUtils;
        // The callback uses the inherited log, so it is built only after super has stored it.
        mCallbackUpload = createUploadCallback();

        // Created but not acquired here; acquireWakeLock and releaseWakeLock delegate to
        // SyncUtils.
        mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "VCUPLOADQ");
        log.debug(TAG, "wakeLock created", new Object[0]);
    }

    public static FilePathHashtableHandler getFilePathHashtableHandler(UploadQueue queue) {
        return queue.mFilePathHashtableHandler;
    }

    public long getTotalUploadSize() {
        return mTotalUploadSize;
    }

    public synchronized int getCompletedItemCount() {
        return mCompletedItemCount;
    }

    /**
     * Finished items' bytes plus the head item's bytes sent so far.
     */
    public synchronized long getUploadedBytes() {
        return mUploadedSize + mCurrentFileUploadedBytes;
    }

    public synchronized int getUploadedSizeProgress() {
        log.debug(TAG, "getUploadedSizeProgress > mUploadedSize=%d, mUploadedCurrentFileSize=%d, mUploadTotalSize=%d", mUploadedSize,
                mCurrentFileUploadedBytes, mTotalUploadSize);

        // No bytes queued yet means 0% instead of dividing by zero.
        if (0L == mTotalUploadSize) {
            return 0;
        }
        // Multiplies before dividing, in long arithmetic; for example 300 uploaded plus 50 current
        // of 1000 total gives (350 * 100) / 1000 = 35.
        return (int) (((mUploadedSize + mCurrentFileUploadedBytes) * 100L) / mTotalUploadSize);
    }

    public void loadPersistedChecksums() {
        // Replaces the whole set with what the progress storage holds now.
        mCurentFilePersistedCheckSums = mQueueProgressStorage.readChecksumList();
    }

    public boolean hasPendingFileItems() {
        // Returns true only while uploading and while at least one queued item is a backup item; a
        // stopped queue always reports false.
        if (isUploading()) {
            Iterator<DescriptionItem> iterator = mPendingItemsQueue.iterator();
            while (iterator.hasNext()) {
                DescriptionItem di = iterator.next();
                if (di.getBackup()) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Base of all queued actions; requestType selects the cast that executeAction applies, so a
     * subclass must set it to match its own type.
     */
    public static class ActionBase {
        public ActionRequest requestType;
    }

    /**
     * Carries pause and resume reason bit masks; either may be 0, and reduceActions merges
     * consecutive instances.
     */
    public class ActionPauseResume extends ActionBase {
        public int pauseReason;
        public int resumeReason;

        public ActionPauseResume(int p, int r) {
            requestType = ActionRequest.PAUSE_RESUME;
            pauseReason = p;
            resumeReason = r;
        }
    }

    /**
     * Request to add an item; retryFile true re-queues an item whose size was already counted.
     */
    public class ActionPutItem extends ActionBase {
        public DescriptionItem item;
        public boolean retryFile;

        public ActionPutItem(final DescriptionItem i, boolean r) {
            requestType = ActionRequest.PUT_ITEM;
            item = i;
            retryFile = r;
        }
    }

    public class ActionPutItemInProgress extends ActionBase {
        public DescriptionItem item;
    }

    public class ActionRetryItem extends ActionBase {
        public DescriptionItem item;
    }

    /**
     * Request to cancel one item, whether current or still waiting.
     */
    public class ActionCancelItem extends ActionBase {
        public DescriptionItem item;

        public ActionCancelItem(final DescriptionItem i) {
            requestType = ActionRequest.CANCEL_ITEM;
            item = i;
        }
    }

    public class ActionCancelBackup extends ActionBase {
        public ActionCancelBackup() {
            requestType = ActionRequest.CANCEL_BACKUP;
        }
    }

    public class ActionCancelAll extends ActionBase {
        public ActionCancelAll() {
            requestType = ActionRequest.CANCEL_ALL;
        }
    }

    /**
     * Kinds of action that executeAction dispatches on.
     */
    public enum ActionRequest {
        PAUSE_RESUME,
        PUT_ITEM,
        PUT_ITEM_IN_PROGRESS,
        RETRY_ITEM,
        CANCEL_ITEM,
        CANCEL_BACKUP,
        CANCEL_ALL
    }

    /**
     * Receives the result of the remote storage usage check started in handleUsage; true means the
     * head item may be uploaded.
     */
    public class PermissionCallback extends AbstractGuiCallback<Boolean> {

        @Override
        public boolean onError(Exception e) {
            boolean hasError = false;
            
            // Login failures go to the GUI callback when one is set; every other error, or a login
            // error without a GUI callback, goes to the upload callback, which fails the head
            // item.
            if (e instanceof ModelException 
                    && "err_cannot_login".equals(((ModelException) e).errorCode)
                    && null != mCallbackGui) {
                hasError = mCallbackGui.onError(e);
            } else {
                hasError = mCallbackUpload.onError(e);
            }
            
            return hasError;
        }

        @Override
        public void onSuccess(Boolean result) {
            // A refusal is only reported to the GUI; with no GUI callback a false result does
            // nothing.
            if (null != mCallbackGui && !result) {
                mCallbackGui.onSuccess(result);
            } else if (result) {
                DescriptionItem currentItem = mPendingItemsQueue.peek();
                if (null != currentItem) {

                    // Repeats the steps handleUsage takes before startProperUpload when it has
                    // enough local space information.
                    mUploading.set(true);
                    mUploadListener.onManualUploadChanged(false);
                    mFileExistenceTask = null;
                    mCurrentFileUploadedBytes = 0;
                    startProperUpload();
                } else if(null != mCallbackGui) {
                    // Acceptance with an empty queue has nothing to start and is reported as an
                    // error to the GUI when possible.
                    mCallbackGui.onError(new NullPointerException("empty item"));
                } else {
                    log.warn(TAG, "item is empty");
                }
                
            }
        }
    }

    public void notifyPermissionDenied() {
        // Requires a GUI callback set through setCallbacks.
        mCallbackGui.onSuccess(false);
    }

    public boolean isChunkConfigUnchanged() {
        // The stored values are written by the wrapper service's onStartCommand; a default of 0
        // means they were never saved, and the method then returns false.
        int maxChunkSize = mPreferencesEndPoint.getInt("max_chunk_size_kb", 0);
        int minChunkSize = mPreferencesEndPoint.getInt("min_chunk_size_kb", 0);
        int threadCount = mPreferencesEndPoint.getInt("upload_thread_count", 0);
        int configMaxChunkSize = mApiConfigManager.getMaxChunkSizeKb();
        int configMinChunkSize = mApiConfigManager.getMinChunkSizeKb();
        int configThreadCount = mApiConfigManager.getUploadThreadCount();
        // All three stored values must be positive and equal to the current configuration; for
        // example stored max 4096 and config max 8192 returns false even if the rest match.
        if (maxChunkSize > 0 && maxChunkSize == configMaxChunkSize
                && minChunkSize > 0 && minChunkSize == configMinChunkSize
                && threadCount > 0 && threadCount == configThreadCount) {
            log.debug(TAG, "MIN ,MAX chunk size or upload thread count have not changed", new Object[0]);
            return true;
        }
        return false;
    }

    public void cancelAll() {
        log.debug(TAG, "cancelAll()", new Object[0]);
        performAction(new ActionCancelAll());
    }

    public void cancelBackup() {
        log.debug(TAG, "cancelBackup()", new Object[0]);
        performAction(new ActionCancelBackup());
    }

    public void cancelBackupItems(boolean fullCancel) {
        log.debug(TAG, "cancelBackupItems()", new Object[0]);
        // A partial cancel with non-backup items also queued (backup count differs from queue
        // size) cancels only backup items; otherwise, or when fullCancel is set, the whole queue
        // is cancelled.
        if (!fullCancel && mPendingFileItems != mPendingItemsQueue.size()) {
            cancelBackup();
        } else {
            cancelAll();
        }
        // Reported as finished after the cancel request, whether or not the cancel ran immediately
        // or was queued.
        mSyncUtils.handleMediaBackupFinished();
    }

    public long getUploadLimitBytes() {
        // Converts the configured kilobytes to bytes in long arithmetic; for example 51200 KB
        // gives 52,428,800 bytes.
        return mApiConfigManager.getMobileUploadLimitKb() * 1024L;
    }

    public int getQueueSize() {
        return mPendingItemsQueue.size();
    }

    public boolean isSingleItemUpload() {
        // True when exactly one item was counted this session; retries do not raise the count.
        return (1 == mTotalItemsQueued);
    }

    public boolean isDataLimitOverridden() {
        return mDataLimitOverride;
    }

    public void putItem(DescriptionItem item) {
        // Nothing is queued while the configuration disables uploads; the two-argument overload
        // checks the same flag.
        if (!mApiConfigManager.isUploadDisabled()) {
            putItem(item, false);
        }
    }

    public void putItem(DescriptionItem item, boolean retryFile) {
        if (!mApiConfigManager.isUploadDisabled()) {
            log.debug(TAG, "putItem()", new Object[0]);

            performAction(new ActionPutItem(item, retryFile));
        }
    }

    /**
     * Adds one item to the pending queue and updates session counters; runs only through
     * executeAction, so calls are serialized by the inherited lock.
     */
    public void doPutItem(DescriptionItem item, boolean retryFile, boolean backupNow) {
        log.debug(TAG, "> doPutItem(retryFile=%b, queueSize=%d", retryFile, getQueueSize());
        // Uses DescriptionItem.equals, so an item equal to one already waiting is ignored without
        // touching counters.
        if (mPendingItemsQueue.contains(item)) {
          log.warn(TAG, "< doPutItem(): File already in pending queue, won't be added !!!");
          return;
        }

        if (item.getBackup()) {
            // Backup items need the bit for the current network type, 1 << type, to be set in the
            // inherited allowed-network mask; for example type 1 needs bit 0x2. backupNow bypasses
            // this check.
            if (!backupNow && (1 << mConnectivityState.getNetworkType() & (networkType | networkFlags)) == 0) {
                log.warn(TAG, "< doPutItem(): tNetwork not allowed for this backup item");
                return;
            }
        }

        // The first item added to an empty queue begins a new session and resets all counters,
        // unless it is a retry, which keeps the current session's totals.
        if (isPendingQueueEmpty()) {
            if (!retryFile) {
                startNewQueue();
            }
        }

        item.markQueued();
        
        // mAllItems keeps one entry per item even when it is retried.
        if (!mAllItems.contains(item)) {
            mAllItems.add(item);
        }

        try {
            // The queue is unbounded, so put does not wait; an interruption only logs and leaves
            // the counters below still updated.
            mPendingItemsQueue.put(item);
            if (item.getBackup()) {
                mPendingFileItems++;
            }
        } catch (InterruptedException e) {
            log.warn(TAG, e.toString());
        }

        // A new item adds to the totals; a retry undoes its earlier completion, for example 3
        // completed and 700 uploaded bytes become 2 and 700 minus the item's size.
        if (!retryFile) {
            mTotalItemsQueued++;
            mTotalUploadSize += item.getSize();
        } else {
            mCompletedItemCount--;
            mUploadedSize -= item.getSize();
        }

        // Processing starts only when this item is the only one queued; later items are started
        // one at a time by finishCurrentItem.
        if (1 == getQueueSize()) {
            startUpload(backupNow);
        }
        log.debug(TAG, "< doPutItem(), queueSize=%d", getQueueSize());
    }

    public boolean isPendingQueueEmpty() {
        return mPendingItemsQueue.isEmpty();
    }

    public synchronized boolean isUploading() {
        // the uploading flag is expected to differ from the queue's emptiness
        if (mUploading.get() == mPendingItemsQueue.isEmpty()) {
          log.warn(TAG, "mIsUploading=%b, mPendingItemsQueue.isEmpty()=%b", mUploading.get(),
                  mPendingItemsQueue.isEmpty());
        }
        return mUploading.get();
    }

    /**
     * Cancels the duplicate check, the running transfer and every queued item, then ends the
     * session through onUploadFinished(true).
     */
    public void doCancelAll(boolean restartPending) {
        log.debug(TAG, "> doCancelAll(%b)", restartPending);
        if (null != mFileExistenceTask) {
            mFileExistenceTask.cancel(true);
        }
        // Must be set before mCallbackUpload.cancel so that the callback forwards the cancel to
        // mCallbackTransfer and then clears the flag.
        mCancelAllPending = true;
        // With a cancel pending, the wake lock and service are kept.
        if (!mCancelPending) {
            releaseWakeLock();
            stopWrapperService(UploadQueue.class.getName());
        }
        // Cancels the file task and marks the head item cancelled before the queue is drained
        // below.
        mCallbackUpload.cancel();
        mAnalyticsBackup.onBackupCancelled();
        log.debug(TAG, "before remove queueSize=%d", getQueueSize());
        // Drains the queue from the head, marking each item cancelled.
        while (getQueueSize() > 0) {
            DescriptionItem i = mPendingItemsQueue.poll();
            i.markCancelled();
        }

        mPendingFileItems = 0;
        mCurrentFileUploadedBytes = 0;
        // Progress derived from these counters reads as complete: uploaded equals total, so
        // getUploadedSizeProgress returns 100 whenever the total is non-zero.
        mUploadedSize = mTotalUploadSize;
        mCompletedItemCount = mTotalItemsQueued - 1;
        // Clears every pause reason directly, so the next session starts unpaused.
        pauseReason = 0;
        if (null != mCallbackTransfer) {
            mCallbackTransfer.onCancelAll2(restartPending);
        }
        log.debug(TAG, "after remove queueSize=%d", getQueueSize());
        onUploadFinished(true);
        log.debug(TAG, "< doCancelAll()", new Object[0]);
    }

    public List<DescriptionItem> getAllItems() {
        return mAllItems;
    }

    public int getTotalItemsQueued() {
        return mTotalItemsQueued;
    }

    public SessionTransferData getSessionTransferData() {
        // Elapsed time is 0 when no file task is running; the estimates are recomputed on every
        // call from the current counters.
        long elapsedTime = null != mFileTask ? mFileTask.getElapsedTime() : 0L;
        mSessionTransferData.updateEstimates(log, mCompletedItemCount, mTotalItemsQueued, mCurrentFileUploadedBytes,
                mUploadedSize, mTotalUploadSize, elapsedTime);
        return mSessionTransferData;
    }

    /**
     * Pauses or resumes with reason bit 512 (0x200); pauses only when that bit is not overridden,
     * Wi-Fi is off and the session's mobile bytes have reached the limit. For example a counter of
     * 52,428,800 against a 51,200 KB limit pauses.
     */
    public final synchronized void handleMobileUploadLimit(boolean wifiConnected) {
        log.debug(TAG, "handleMobileUploadLimit[0x%h]", this);
        // The override flag uses the same bit, 0x200, as the pause reason.
        boolean overridden = (0 != (overrideFlags & 0x200));
        boolean exceedsLimit = (mMobileUploadCounter >= getUploadLimitBytes());
        boolean pause = !overridden && !wifiConnected && exceedsLimit;
        log.debug(TAG, "MobileUpload: overridden=%b, exceedsLimit=%b, wifiConnected=%b, pause=%b", overridden, exceedsLimit, wifiConnected,
                pause);
        if (pause) {
            log.debug(TAG, "MobileUpload: Pausing with MOBILE_UPLOAD_LIMIT", new Object[0]);
            pause(512);
        } else {
            log.debug(TAG, "MobileUpload: Resuming with MOBILE_UPLOAD_LIMIT", new Object[0]);
            resume(512);
        }
    }

    public synchronized void resetMobileUploadCounter() {
        mMobileUploadCounter = 0L;
    }

    public synchronized void addMobileUploadBytes(int partSizeBytes) {
        // Counts bytes only while uploading and not on Wi-Fi; reaching the limit pauses, while
        // resuming is left to later handleMobileUploadLimit calls.
        if (isUploading() && !mWifiStatusProvider.isWifiConnected2()) {
            mMobileUploadCounter += partSizeBytes;
            log.debug(TAG, "MobileUpload: partSizeBytes=%d, mMobileUploadCounter=%d, mobile upload limit=%d", partSizeBytes, mMobileUploadCounter,
                    getUploadLimitBytes());
            if (mMobileUploadCounter >= getUploadLimitBytes()) {
                log.debug(TAG, "MobileUpload: Limit Reached!", new Object[0]);
                handleMobileUploadLimit(false);
            }
        }
    }

    /**
     * The head item goes through finishCurrentItem, which starts the next upload or ends the
     * session; any other item is simply dropped from the queue without changing byte or item
     * counters.
     */
    public void finishItem(DescriptionItem item, boolean isSuccess) {
        log.debug(TAG, "finishItem(0x%h)", item);
        if (isCurrentItem(item)) {
            finishCurrentItem(item.getChecksum(), isSuccess);
        } else {
            if (item.getBackup()) {
                mPendingFileItems--;
            }
            mPendingItemsQueue.remove(item);
        }
    }

    public boolean isCurrentItem(DescriptionItem item) {
        // Compares with the queue head using equals; an empty queue never matches.
        DescriptionItem currentItem = mPendingItemsQueue.peek();
        return null != currentItem && item.equals(currentItem);
    }

    /**
     * Runs an action immediately when no actions are waiting and the inherited lock is free.
     * Otherwise it merges or queues the action and tries to drain the queue.
     */
    public void performAction(ActionBase actionBase) {
        log.debug(TAG, "performAction(%s)", actionBase.requestType);
        try {
            // Skipping the fast path whenever actions are waiting keeps actions in the order they
            // arrived.
            if (mActionRequestQueue.isEmpty()) {
                if (lock.tryLock()) {
                    try {
                        executeAction(actionBase);
                    } finally {
                        lock.unlock();
                    }
                    return;
                } else {
                    log.info(TAG, "mSynchronizationLock.tryLock()[1]: false");
                }
            } else {
                log.info(TAG, "mActionRequestQueue.isEmpty(): false");
            }

            // A pause or resume request is folded into the waiting one instead of being queued
            // separately.
            if (!reduceActions(actionBase)) {
                synchronized (mActionLock) {
                    mActionRequestQueue.put(actionBase);
                    log.debug(TAG, "\tscheduled", new Object[0]);
                }
            }

            // If another thread holds the lock, the queued action waits for a later
            // processActionQueue call, such as the one made after each chunk is sent.
            if (lock.tryLock()) {
                try {
                    processActionQueue();
                } finally {
                    lock.unlock();
                }
            } else {
                log.info(TAG, "mSynchronizationLock.tryLock()[2]: false");
            }

        } catch (InterruptedException e) {
            log.error(TAG, "\tInterruptedException: %s", e, new Object[0]);
        } catch (IllegalMonitorStateException e) {
            log.error(TAG, "\tIllegalMonitorStateException: %s", e, new Object[0]);
        }
    }

    /**
     * Dispatches on requestType; each branch casts to the subclass that sets that type.
     */
    public void executeAction(final ActionBase actionBase) {
        log.debug(TAG, "executeAction(%s)", actionBase.requestType);
        switch (actionBase.requestType) {
            case PUT_ITEM: {
                ActionPutItem action = (ActionPutItem) actionBase;
                queueItem(action.item, action.retryFile);
                break;
            }
            case PUT_ITEM_IN_PROGRESS: {
                ActionPutItemInProgress action = (ActionPutItemInProgress) actionBase;
                doPutItem(action.item, false, true);
                break;
            }
            case CANCEL_ITEM: {
                ActionCancelItem action = (ActionCancelItem) actionBase;
                doCancelItem(action.item);
                break;
            }
            case CANCEL_BACKUP: {
                log.debug(TAG, "doCancelBackup()", new Object[0]);
                // Works on a snapshot because doCancelItem removes items from the live queue,
                // walking from the tail so the head item, if it is a backup, is cancelled last.
                Object[] readOnly = mPendingItemsQueue.toArray();
                int size = readOnly.length;
                while (size > 0) {
                    --size;
                    DescriptionItem item = (DescriptionItem) readOnly[size];
                    if (item.getBackup()) {
                        doCancelItem(item);
                    }
                }
                break;
            }
            case CANCEL_ALL: {
                doCancelAll(true);
                break;
            }
            case RETRY_ITEM: {
                ActionRetryItem action = (ActionRetryItem) actionBase;
                DescriptionItem item = action.item;
                log.debug(TAG, "doRetryItem()", new Object[0]);
                // Re-enters performAction through putItem with retryFile true, which undoes the
                // item's earlier completion in the counters.
                putItem(item, true);
                if (null != mCallbackTransfer) {
                    mCallbackTransfer.onItemsChanged2();
                }
                break;
            }
            case PAUSE_RESUME: {
                boolean success = false;
                ActionPauseResume action = (ActionPauseResume) actionBase;
                // When both masks are set, the pause is applied first and the resume second.
                if (0 != action.pauseReason) {
                    log.debug(TAG, "doPause(0x%x), mPauseReason = 0x%x -> 0x%x", action.pauseReason, pauseReason, pauseReason
                            | action.pauseReason);
                    success = super.pause(action.pauseReason);
                    // A running transfer is paused only when the inherited pause reports a change
                    // and the task is not already paused.
                    if (success && (null != mFileTask) && !mFileTask.isRemotePaused()) {
                        mFileTask.pauseUpload();
                    }
                }
                if (0 != action.resumeReason) {
                    log.debug(TAG, "doResume(0x%x), mPauseReason = 0x%x -> 0x%x", action.resumeReason, pauseReason, pauseReason
                            & ~action.resumeReason);
                    success = super.resume(action.resumeReason);
                    // Resume restarts work in one of three ways: a live file task is resumed; a
                    // finished duplicate check leads straight to startProperUpload; with no check
                    // in progress, startNextUpload starts over from the existence and usage
                    // checks.
                    if (success) {
                        if (null != mFileTask) {
                            if (!mFileTask.isRemotePaused()) {
                                log.warn(TAG, "mFileTask.isPaused(): false");
                            }
                            mFileTask.resumeUpload();
                        } else {
                            boolean isDone = // mCheckDuplicate <=> "check duplicate" is enabled by default
                                    (mCheckDuplicate && (null != mFileExistenceTask) && (3 /* finished */ == mFileExistenceTask.status));
                            if (isDone) {
                                startProperUpload();
                            } else {
                                // A duplicate check still running will call ExistenceCallback,
                                // which starts the upload itself.
                                if (mCheckDuplicate && (null != mFileExistenceTask)) {
                                    log.debug(TAG, "waiting for mFileExistenceTask to finish", new Object[0]);
                                } else {
                                    startNextUpload();
                                }
                            }
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Merges a new pause or resume request into the pause or resume request at the head of the
     * action queue. Bits present in both the merged pause and resume masks cancel out. For example
     * head {pause 0x200, resume 0} plus new {0, 0x200} gives {0x200, 0x200}, both bits clear, and
     * the emptied request is removed.
     */
    public final boolean reduceActions(final ActionBase newRequest) {
        ActionBase lastRequest = null;
        synchronized (mActionLock) {
            lastRequest = mActionRequestQueue.peek();
        }
        boolean reduced = false;
        if ((null != lastRequest)
                && (ActionRequest.PAUSE_RESUME == newRequest.requestType)
                && (ActionRequest.PAUSE_RESUME == lastRequest.requestType)) {
            reduced = true;
            ActionPauseResume last = (ActionPauseResume) lastRequest;
            ActionPauseResume request = (ActionPauseResume) newRequest;
            log.debug(TAG, "reduceActions(): last={0x%x, 0x%x}, new={0x%x, 0x%x}", last.pauseReason, last.resumeReason, request.pauseReason,
                    request.resumeReason);
            last.pauseReason |= request.pauseReason;
            last.resumeReason |= request.resumeReason;
            int tmp = last.pauseReason & last.resumeReason;
            last.pauseReason &= ~tmp;
            last.resumeReason &= ~tmp;

            if (0 == last.pauseReason && 0 == last.resumeReason) {
                synchronized (mActionLock) {
                    log.debug(TAG, "reduceActions(): true, resume annihilated by pause: 0x0", new Object[0]);
                    mActionRequestQueue.poll();
                }
            } else {
                log.debug(TAG, "reduceActions(): true, pause = 0x%x, resume = 0x%x", last.pauseReason, last.resumeReason);
            }
        }

        if (!reduced) {
            log.debug(TAG, "reduceActions(): false", new Object[0]);
        }

        return reduced;
    }


    /**
     * Each poll is taken under mActionLock, but the action runs outside it, so an action may
     * itself call performAction without blocking on that monitor.
     */
    public void processActionQueue() {
        log.debug(TAG, "> processActionQueue()", new Object[0]);
        while (true) {
            ActionBase request = null;
            synchronized (mActionLock) {
                request = mActionRequestQueue.poll();
            }
            if (null == request) {
                break;
            }
            executeAction(request);
        }
        log.debug(TAG, "< processActionQueue()", new Object[0]);
    }

    public void queueItem(DescriptionItem item, boolean retryFile) {
        // backupNow is always false for items added through putItem.
        doPutItem(item, retryFile, false);
    }

    @NotNull
    public AbstractUploadCallback<List<FileNode>> createUploadCallback() {
        // Builds the handler for every file task's result, progress, chunk, error and cancel
        // events. Each event applies to the current head of the pending queue.
        return new AbstractUploadCallback(log) {
        @Override
        public void onSuccess(final Object obj) {
            List<FileNode> response = (List<FileNode>) obj;
            log.debug(TAG_U_CALLBACK, "onSuccess()", new Object[0]);
            mCurrentFileUploadedBytes = 0;
            mCurrentItemSize = 0;
            // Results that arrive after uploading stopped, for example after a cancel, are
            // ignored.
            if (isUploading()) {
                DescriptionItem element = mPendingItemsQueue.peek();
                if (element != null) {
                    element.markUploaded();
                    
                    // Prefers the server's checksum; otherwise computes one from the local file;
                    // with neither, the item is not indexed and its checksum stays unchanged.
                    if(response != null && !response.isEmpty() && !TextUtils.isEmpty(response.get(0).getChecksum())) {
                        element.setChecksum(response.get(0).getChecksum());
                        cacheItemIndex(UploadQueue.this, element, response.get(0).getChecksum(), itemRepositoryQuery);
                    } else if(!TextUtils.isEmpty(element.getLocalFilePath()) && new File(element.getLocalFilePath()).exists()) {
                        String checksum = mSecurity.computeChecksum(element.getLocalFilePath());
                        element.setChecksum(checksum);
                        cacheItemIndex(UploadQueue.this, element, checksum, itemRepositoryQuery);
                    } else {
                        log.error(TAG_U_CALLBACK, "can't find checksum won't index");
                        log.debug(TAG_U_CALLBACK, "response: %s", new ObjectArray(response));
                    }
                    
                    // Media listeners and detail fields are updated only when the server returned
                    // at least one node.
                    if (response != null && !response.isEmpty()) {
                        final boolean pathMatch = getFilePathHashtableHandler(UploadQueue.this).containsFilePath(element);
                        if (mOnMediaUploadListener != null) {
                            mOnMediaUploadListener.onMediaUpload(element, pathMatch);
                        }

                        applyDetailDescription(response.get(0), element);
                    } else {
                        log.error(TAG_U_CALLBACK, "onSuccess() - potential error, response returned empty!");
                    }
                    // Clears persisted chunk progress for the checksum and advances to the next
                    // item.
                    finishCurrentItem(element.getChecksum(), true);
                } else {
                    log.error(TAG_U_CALLBACK, "Couldn't handle response properly, got null when retrieving pending item from queue.");
                }

                if (null != mCallbackTransfer) {
                    log.error(TAG_U_CALLBACK, "onSuccess() mCallbackTransfer: %s", mCallbackTransfer.getClass().getName());
                    mCallbackTransfer.onSuccess(response);
                }
            }

        }

        @Override
        public void onStatusChanged(final RemoteFileManager.Status transferStatus) {
            long bytesTransferred = transferStatus.getBytesTransferred();

            long totalBytes = transferStatus.getTotalBytes();

            log.debug(TAG_U_CALLBACK, "> onProgressChange(currentBytes=%d, totalBytes=%d", bytesTransferred, totalBytes);

            // A negative total is treated as an I/O error; a total of 0 produces no progress
            // update.
            if (0L > totalBytes) {
                onError(new ModelException("err_io"));
            } else if (0L < totalBytes) {
                if (isUploading()) {
                    // Whole percent of the current file; for example 250 of 1000 bytes gives 25.
                    int progress = (int) ((100L * bytesTransferred) / totalBytes);
                    if (mCurrentFileUploadedBytes < bytesTransferred) {
                        log.debug(TAG_U_CALLBACK, "mRestartCount -> 0", new Object[0]);
                        mRestartCount = 0;
                    }
                    mCurrentFileUploadedBytes = bytesTransferred;
                    DescriptionItem element = mPendingItemsQueue.peek();
                    if (null != element) {
                        element.setProgress(progress);
                    } else {
                        log.warn(TAG_U_CALLBACK, "element = null");
                    }
                    if (null != mCallbackTransfer) {
                        mCallbackTransfer.onProgressChange2(bytesTransferred, totalBytes, getUploadedBytes(), mTotalUploadSize,
                                mCompletedItemCount, mTotalItemsQueued);
                    } else {
                        log.error(TAG_U_CALLBACK, "mCallbackTransfer = null");
                    }
                }
            }
            log.debug(TAG_U_CALLBACK, "< onProgressChange()", new Object[0]);
        }

        @Override
        public void onChunkSent(TransportCallback.ChunkRef ref) {
            log.debug(TAG_U_CALLBACK, "onChunkStep()", new Object[0]);
            if (null != ref && mChunkPersistenceEnabled) {
                try {
                    RemoteFileManagerImpl.UploadStatus status = (RemoteFileManagerImpl.UploadStatus) mUploadStatus;
                    status.mobileUploadCounter = mMobileUploadCounter;
                    persistChunk(UploadQueue.this, status, ref);
                } catch (IOException e) {
                    log.error(TAG_U_CALLBACK, "onChunkStep: Could not persist status and chunkref", e, new Object[0]);
                }
            }
            processActionQueue();
        }

        @Override
        public boolean onError(Exception e) {
            log.error(TAG_U_CALLBACK, "Upload fail: onError(%s)", e, new Object[0]);

            DescriptionItem element = mPendingItemsQueue.peek();

            if (e != null && element != null) {
                if (getQueueSize() > 0) {
                    element.markCancelled();
                }
                finishCurrentItem(element.getChecksum(), false);
            }

            // Returns true only when a transfer callback exists and reports the error as handled.
            return (null != mCallbackTransfer && mCallbackTransfer.onError(e)) ? true : false;
        }

        @Override
        public void onProgress(int partSizeBytes) {
            // Each sent part counts toward the mobile upload limit.
            UploadQueue.this.addMobileUploadBytes(partSizeBytes);
        }

        @Override
        public void cancel() {
            log.debug(TAG_U_CALLBACK, "> cancel()", new Object[0]);
            UploadFileTask fileTask = mFileTask;

            if (fileTask != null) {
                fileTask.cancelUpload();
            }
            super.cancel();

            if (!mPendingItemsQueue.isEmpty()) {
                mPendingItemsQueue.peek().markCancelled();
            }

            if (null != mCallbackTransfer) {
                // The UI is told of the cancel only for a cancel-all or when this is the last
                // queued item, so single-item cancels within a larger queue stay silent here.
                if (mCancelAllPending || 1 == getQueueSize()) {
                    mCallbackTransfer.cancel();
                    mCancelAllPending = false;
                }
            }
            mUploadListener.onAutoUploadChanged(hasPendingFileItems());

            log.debug(TAG_U_CALLBACK, "< cancel()", new Object[0]);

        }
        };
    }

    /**
     * Records the caller as a service user and starts the wrapper service if it is not running, or
     * if it runs without the foreground mode now required.
     */
    public void startWrapperService(String wrapperServiceId, boolean isForegroundRequired, ItemRepositoryQuery itemIterator) {
        itemRepositoryQuery = itemIterator;
        log.debug(TAG, "startWrapperService(id=%s, isForegroundRequired=%b) #wlfs", wrapperServiceId, isForegroundRequired);
        synchronized (mUploadQueueState.getLock()) {
            if (!mServiceUsers.contains(wrapperServiceId)) {
                log.debug(TAG, "startWrapperService: new service user: %s #wlfs", wrapperServiceId);
                mServiceUsers.add(wrapperServiceId);
            } else {
                log.debug(TAG, "startWrapperService: existing service user: %s #wlfs", wrapperServiceId);
            }
            // The state's queue-paused flag is set in onStartCommand and cleared in onDestroy, so
            // here it means the service is running; remote-paused means it entered foreground.
            boolean isServiceRunning = mUploadQueueState.isQueuePaused();
            boolean isForegroundStarted = isServiceRunning && mUploadQueueState.isRemotePaused();
            if (!isServiceRunning || (isForegroundRequired && !isForegroundStarted)) {
                log.debug(TAG,
                        "startWrapperService: starting service, isServiceRunning=%b, isForegroundRequired=%b, isForegroundStarted=%b #wlfs",
                        isServiceRunning, isForegroundRequired, false);
                Intent uploadQueueService = new Intent(mContext, UploadQueueService.class);
                uploadQueueService.putExtra("foreground_required", isForegroundRequired);
                try {
                    // Start failures are only logged; the caller is still recorded as a user.
                    mContext.startService(uploadQueueService);
                } catch (Exception e) {
                    log.debug(TAG, "Exception at startService(UploadQueueService.class): %s", e.getMessage());
                }
            } else {
                log.debug(TAG, "startWrapperService: already running #wlfs", new Object[0]);
            }
            // Only the queue's own id marks the service as held in foreground.
            if (isForegroundRequired && UploadQueue.class.getName().equals(wrapperServiceId)) {
                mForegroundWrapperService = true;
            }
            dumpServiceUsers();
        }
    }

    /**
     * Removes one user; the service is stopped only when no users remain, and an unknown id
     * changes nothing.
     */
    public void stopWrapperService(String wrapperServiceId) {
        synchronized (mUploadQueueState.getLock()) {
            if (!mServiceUsers.contains(wrapperServiceId)) {
                log.debug(TAG, "stopWrapperService: unknown service user: %s #wlfs", wrapperServiceId);
            } else {
                log.debug(TAG, "stopWrapperService: existing service user: %s #wlfs", wrapperServiceId);
                mServiceUsers.remove(wrapperServiceId);
                if (mServiceUsers.isEmpty()) {
                    log.debug(TAG, "stopWrapperService: no users left, stopping service #wlfs", new Object[0]);
                    mContext.stopService(new Intent(mContext, UploadQueueService.class));
                    mForegroundWrapperService = false;
                } else {
                    log.debug(TAG, "stopWrapperService: can not stop, there are other users #wlfs", new Object[0]);
                }
            }
            dumpServiceUsers();
        }
    }

    public boolean isUsingWrapperServiceInForeground() {
        synchronized (mUploadQueueState.getLock()) {
            log.debug(TAG, "isUsingWrapperServiceInForegroundMode returns %b #wlfs", mForegroundWrapperService);
            return mForegroundWrapperService;
        }
    }

    public final void dumpServiceUsers() {
        log.debug(TAG, "dumpServiceUsers #wlfs", new Object[0]);
        for (String serviceUser : mServiceUsers) {
            log.debug(TAG, "- service user: %s #wlfs", serviceUser);
        }
    }

    /**
     * Resets every session counter and flag before the first item of a new session is queued.
     */
    public void startNewQueue() {
        log.debug(TAG, "startNewQueue()", new Object[0]);
        // Paired with forgetServices in onUploadFinished.
        listenServices();
        mAllItems.clear();
        mTotalItemsQueued = 0;
        mCompletedItemCount = 0;
        mTotalUploadSize = 0;
        mUploadedSize = 0;
        mCheckDuplicate = true;
        mWasCancelAllButtonHit = false;
        mCurrentItemPath = null;
        mFileExistenceTask = null;
        mPendingFileItems = 0;
        mUsageCheckCount = 0;
        mOnlineStorageAll = 0;
        mOnlineStorageUsed = 0;
        mUsageLimitWarned = false;
        mPendingUsageBytes = 0;

        mCancelPending = false;
        // Overrides from the previous session do not carry over.
        overrideFlags = 0;
        mSessionTransferData.reset();
        resetMobileUploadCounter();
        mServiceUnavailableHandler.reset(mContext);
    }

    public void startUpload(boolean backupNow) {
        // Any pause reason blocks the start unless backupNow is set.
        if (backupNow || 0 == pauseReason) {
            log.debug(TAG, "> startUpload()", new Object[0]);
            DescriptionItem item = mPendingItemsQueue.peek();
            if (null != item) {
                // Drops head items whose local file no longer exists; if that empties the queue
                // the session ends as failed.
                while (!fileExists()) {
                    log.warn(TAG, "checkIfFileReallyExists == false !! remove from upload queue");
                    mPendingItemsQueue.poll();
                    item = mPendingItemsQueue.peek();
                    if (null == item) {
                      onUploadFinished(false);
                      log.debug(TAG, "< startUpload(): queue's emptied", new Object[0]);
                      return;
                    }
                }

                // Starts the asynchronous duplicate check; ExistenceCallback continues from its
                // result.
                if (mCheckDuplicate && !backupNow) {
                    mUploading.set(true);
                    mUploadListener.onManualUploadChanged(false);

                    log.debug(TAG, "check duplicate", new Object[0]);
                    FileDetailQueryParameters queryParameters = new FileDetailQueryParameters();
                    final List<Path> pathList = new ArrayList<Path>();
                    pathList.add(new Path(mPendingItemsQueue.peek().getFilePath()));

                    queryParameters.setPaths(pathList);
                    mFileExistenceTask = mFileExistenceTaskFactory.create(
                            queryParameters, item, new ExistenceCallback(item), false);
                    mFileExistenceTask.execute();

                } else {
                    // backupNow is passed as isManual, which skips the remote usage check.
                    handleUsage(item.getSize(), backupNow);
                }
            }
            log.debug(TAG, "< startUpload()", new Object[0]);
        } else {
            log.debug(TAG, "startUpload(): paused", new Object[0]);
        }
    }

    public void startNextUpload() {
        startUpload(false);
    }

    /**
     * Creates and starts the file task for the head item, which must exist since its checksum is
     * read without a check. The task gets either a status restored from persisted chunks or a new
     * one.
     */
    public void startProperUpload() {
        log.debug(TAG, "startProperUpload()", new Object[0]);

        DescriptionItem item = mPendingItemsQueue.peek();
        boolean hasPersistedStatus = false;

        final String checkSum = item.getChecksum();
        // Persisted progress is looked up by the item's checksum.
        if (null != mCurentFilePersistedCheckSums
          && mCurentFilePersistedCheckSums.contains(checkSum)) {
          hasPersistedStatus = true;
          log.debug(TAG, "persisted info available for checksum : %s", checkSum);
        }

        // A task already running is left alone, so a second call for the same item does nothing.
        if (null == mFileTask) {
            mFileTask = new UploadFileTask(mRemoteFileManagerImplFactory, log, mLooperUtils,
                    mApiConfigManager, this, mSyncState, 3);
            boolean statusRestored = false;
            if (hasPersistedStatus) {
                mUploadStatus = null;
                mUploadStatus = loadPersistedStatus(checkSum, item.getSize());
                if (null != mUploadStatus) {
                    mCurrentFileUploadedBytes = mUploadStatus.getBytesTransferred();
                    RemoteFileManagerImpl.UploadStatus status = (RemoteFileManagerImpl.UploadStatus) mUploadStatus;
                    // The restored session count replaces the current one only if larger, and the
                    // limit is re-evaluated with the current Wi-Fi state.
                    if (status.mobileUploadCounter > mMobileUploadCounter) {
                        mMobileUploadCounter = status.mobileUploadCounter;
                        handleMobileUploadLimit(mWifiStatusProvider.isWifiConnected2());
                    }
                    statusRestored = true;
                }
            }

            // A new status is created only when nothing was restored and no bytes were counted;
            // otherwise the existing mUploadStatus continues.
            if (!statusRestored && 0L == mCurrentFileUploadedBytes) {
                mUploadStatus = createUploadStatus(item.getChecksum(), item.getSize());
            }
            mCurrentItemSize = item.getSize();
            // lastProgressTime holds the item's size here; finishCurrentItem and onUploadFinished
            // add it to the session's uploaded bytes.
            mFileTask.lastProgressTime = mCurrentItemSize;
            mCurrentItemPath = item.getFilePath();
            // A task created while paused starts paused, and its status records that.
            if (0 != pauseReason) {
                mFileTask.pauseUpload();
                RemoteFileManagerImpl.UploadStatus status = (RemoteFileManagerImpl.UploadStatus) mUploadStatus;
                status.paused = true;
            }
            mFileTask.startUpload(itemRepositoryQuery, item.getFilePath(), item.getRemotePath(), mCallbackUpload,
                    mUploadStatus,
                    item.getExtras(), item.getChecksum());
        } else {
            log.warn(TAG, "\tmFileTask != null");
        }
    }

    public void setWifiConnected(boolean wifiConnected) {
        mWifiConnected = wifiConnected;
    }

    public boolean isExternalStorageRemoved() {
        log.debug(TAG, "checkDescIfExternalStorageRemoved()", new Object[0]);
        // True when the head item's path contains the secondary storage path; an empty queue gives
        // false.
        if (!mPendingItemsQueue.isEmpty()
                && mPendingItemsQueue.peek().getFilePath().contains(
                        mStorage.getSecondaryStoragePath(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS))) {
            return true;
        } else {
            return false;
        }
    }

    public void setCancelPending(boolean cancelPending) {
        mCancelPending = cancelPending;
    }

    public boolean fileExists() {
        // Requires a non-empty queue, as startUpload ensures before calling.
        String fileToUpload = mPendingItemsQueue.peek().getFilePath();
        return new File(fileToUpload).exists();
    }

    public void checkAfterCancelAllButtonAndFileTaskComplete() {
        log.info(TAG, "checkAfterCancelAllButtonAndFileTaskComplete()");
        // Marks the item that was uploading when cancel-all was pressed as uploaded and ends the
        // session; the flag is cleared either way.
        if (mWasCancelAllButtonHit) {
            log.info(TAG, "wasCancelAllButtonHit == true");
            for (DescriptionItem item : mAllItems) {
                if (item.getFilePath().equalsIgnoreCase(mCurrentItemPath)) {
                    log.info(TAG, "found element=%s", mCurrentItemPath);
                    item.markUploaded();
                }
            }
            onUploadFinished(true);
        }
        mWasCancelAllButtonHit = false;
    }

    /**
     * Wrapper service that keeps the process running while the queue works. It records its running
     * and foreground state in UploadQueueState under that state's lock.
     */
    public static class UploadQueueService extends InjectedService {

        @Inject
        public ApiConfigUpdater apiConfigUpdater;
        @Inject
        public ApiConfigManager mApiConfigManager;
        @Inject
        public Log mLog;
        @Inject
        public SyncUtils mSyncUtils;
        @Inject
        public UploadQueue mUploadQueue;
        @Inject
        public UploadQueueState mUploadQueueState;
        @Inject
        public NotificationManager notificationManager;

        @Override
        public void onDestroy() {
            mLog.debug(TAG_UPLOAD_QUEUE_SERVICE, "onDestroy", new Object[0]);
            stopForeground(true);
            synchronized (mUploadQueueState.getLock()) {
                mUploadQueueState.setQueuePaused(false);
                mUploadQueueState.setRemotePaused(false);
            }
            super.onDestroy();
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            mLog.debug(TAG_UPLOAD_QUEUE_SERVICE, "onStartCommand", new Object[0]);
            mUploadQueue.mChunkPersistenceEnabled = mApiConfigManager.isChunkPersistenceEnabled();
            mLog.debug(TAG_UPLOAD_QUEUE_SERVICE, "Saving MIN and MAX chunk size to preferences", new Object[0]);
            mUploadQueue.mPreferencesEndPoint.putInt("min_chunk_size_kb",
                        mApiConfigManager.getMinChunkSizeKb());
            mUploadQueue.mPreferencesEndPoint.putInt("max_chunk_size_kb",
                    mApiConfigManager.getMaxChunkSizeKb());
            mUploadQueue.mPreferencesEndPoint.putInt("upload_thread_count",
                    mApiConfigManager.getUploadThreadCount());
            boolean isForegroundRequired = false;
            if(null != intent) {
                isForegroundRequired= intent.getBooleanExtra("foreground_required", false);
            }
            mLog.debug(TAG_UPLOAD_QUEUE_SERVICE, "onStartCommand: nullIntent==%b, isForegroundRequired=%b, mIsForegroundStarted=%b",
                    intent == null, isForegroundRequired, mUploadQueueState.isRemotePaused());
            synchronized (mUploadQueueState.getLock()) {
                mUploadQueueState.setQueuePaused(true);
                // Foreground starts only once per running service and only when a notification
                // could be built.
                if (isForegroundRequired && (!mUploadQueueState.isRemotePaused())) {
                    mLog.debug(TAG_UPLOAD_QUEUE_SERVICE, "onStartCommand: Starting foreground because isForegroundRequired=%b, mIsForegroundStarted=%b", true, mUploadQueueState.isRemotePaused());
                    Notification notification = notificationManager.buildNotification(6558721, new Object[0]);
                    if(null != notification) {
                        startForeground(notificationManager.getNotificationId(6558721), notification);
                        mUploadQueueState.setRemotePaused(true);
                    } else {
                        mLog.debug(TAG_UPLOAD_QUEUE_SERVICE, "startForeground not called due to null notification", new Object[0]);
                    }
                } else if (null == intent) {
                    stopForeground(true);
                }
                if (null == intent) {
                    mLog.debug(TAG_UPLOAD_QUEUE_SERVICE, "onStartCommand: intent==null", new Object[0]);
                                  
                    if (!mUploadQueue.isUploading()) {
                        boolean configReloaded = apiConfigUpdater.loadConfigIfNeeded();
                        mLog.debug(TAG_UPLOAD_QUEUE_SERVICE, "onStartCommand: intent==null, configReloaded=%b", configReloaded);
                        mLog.debug(TAG_UPLOAD_QUEUE_SERVICE, "onStartCommand: intent==null, calling startBackup", new Object[0]);
                        mSyncUtils.startBackup(getApplicationContext(), 16);
                    }
                }
                // START_STICKY asks the system to recreate the service after it is killed.
                return Service.START_STICKY;
            }
        }

        /**
         * No binder provided for this service
         */
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

    }

    /**
     * Replaces all three listeners; passing null disables the corresponding notifications.
     */
    public void setCallbacks(AbstractUploadCallback<List<FileNode>> callbackTransfer, PauseableTransport.Callback callback,
                             GuiCallback<Boolean> guiCallback) {
        mCallbackTransfer = callbackTransfer;
        this.callback = callback;
        mCallbackGui = guiCallback;
    }

    @Override
    public boolean isTransportActive() {
        return isUploading();
    }

    /**
     * Receives the server duplicate check for one item and either skips it, uploads it, or fails
     * it.
     */
    public class ExistenceCallback extends AbstractGuiCallback<ContentQueryResponse> {
        public final DescriptionItem item;

        public ExistenceCallback(DescriptionItem item) {
            this.item = item;
        }

        @Override
        public boolean onError(Exception ex) {
            log.debug("util.UploadQueue.ExistenceCallback", "onError(%s)", new Object[]{ex});
            
            if (null != mFileExistenceTask) {
                mSessionTransferData.addExistingCallTime(mFileExistenceTask.elapsedTime());
            }
            // While active and unpaused, the item fails and the queue advances to the next item.
            if (isUploading() && 0 == pauseReason) {
                item.markAsFailed();
                finishItem(item, false);
                if (null != mCallbackTransfer) {
                    mCallbackTransfer.onError(ex);
                }
                return false;
            } else {
              // While paused, the file task and check are dropped so a later resume restarts this
              // item. The permission callback then gets null, which passes on to the upload
              // callback without finishing any item.
              if (mPermissionCallback != null) {
                if (pauseReason != 0) {
                  if (mFileTask != null) {
                    mFileTask.cancelUpload();
                    mFileTask = null;
                  }
                  if(mFileExistenceTask != null) {
                    mFileExistenceTask = null;
                  }
                }
                mPermissionCallback.onError((pauseReason != 0) ? null : ex);
              }
            }
            return true;
      }

        @Override
        public void onSuccess(ContentQueryResponse response) {
            log.debug("util.UploadQueue.ExistenceCallback", "> onSuccess()", new Object[0]);
            if (null != mFileExistenceTask) {
                mSessionTransferData.addExistingCallTime(mFileExistenceTask.elapsedTime());
            }
            
            // Ignores results after cancellation or while paused; the PAUSE_RESUME branch later
            // sees the finished check and calls startProperUpload directly.
            if (isCancelled() || pauseReason != 0) {
                return;
            }
                
            // The file already exists on the account: a manual item is re-uploaded when the clone
            // flag allows, otherwise it is marked duplicate; either way its index entry is cached
            // again.
            if ((null != response) && (ContentQueryResponse.Location.ACCOUNT == response.getLocation())) {
                if (mCloneDuplicateForManualUpload && item.isManualUpload()) {
                  item.setUid(response.getId());
                  item.setChecksum(response.getName());
                  if (null != mCallbackTransfer) {
                    mCallbackTransfer.onStartUploading2(item);
                  }
                  startProperUpload();
                } else {
                  setDuplicate(response.getId());
                }
                log.debug("util.UploadQueue.ExistenceCallback", "item already exists in server, re-caching...",
                        new Object[0]);
                cacheItemIndex(UploadQueue.this, item, response.getId(), itemRepositoryQuery);
                
            } else if (!isExternalStorageRemoved() || !mExternalStorageRemoved) {
                // A SAL location supplies the id and name used for the upload.
                if ((null != response) && (ContentQueryResponse.Location.SAL == response.getLocation())) {
                    item.setUid(response.getId());
                    item.setChecksum(response.getName());
                }
                if (null != mCallbackTransfer) {
                    mCallbackTransfer.onStartUploading2(item);
                }
                handleUsage(item.getSize(), false);
            } else {
                // With removed storage the item fails with a card error, unless uploading already
                // stopped.
                if (!isUploading()) {
                    return;
                }
                item.markAsFailed();
                finishItem(item, false);
                if (null != mCallbackTransfer) {
                    mCallbackTransfer.onError(new ModelException("err_card_not_inserted"));
                } else {
                    if(null != mPermissionCallback)
                        mPermissionCallback.onError(new ModelException("err_card_not_inserted"));
                }
            }
            log.debug("util.UploadQueue.ExistenceCallback", "< onSuccess()", new Object[0]);
        }

        /**
         * Skips the item unless it is a single non-backup upload held in foreground, which is left
         * queued so the UI can decide; the UI is told of the duplicate either way.
         */
        public void setDuplicate(String duplicateId) {
            log.debug("util.UploadQueue.ExistenceCallback", "setDuplicate()", new Object[0]);
            boolean isForegroundRequired = isUsingWrapperServiceInForeground();
            if ((item.getBackup())
                    || (!isSingleItemUpload())
                    || !isForegroundRequired) {
                item.markSkipped();
                final boolean pathMatch = mFilePathHashtableHandler.containsFilePath(item);
                if (mOnMediaUploadListener != null) {
                    mOnMediaUploadListener.onMediaUpload(item, pathMatch);
                }

                finishItem(item, true);
            }

            if (null != mCallbackTransfer) {
                if (!TextUtils.isEmpty(duplicateId)) {
                	// The index notification is sent only when the server gave an id.
                	mCallbackTransfer.onIndexDuplicate2(duplicateId, getThumbnailTag(item));
                }
                mCallbackTransfer.onDuplicate2(isSingleItemUpload(), item);
            }
            
        }
    }

    public void onExternalStorageChange(boolean status) {
        log.debug(TAG, "onExternalStorageChange(), isRemoved: %b, mCallbackTransfer==null?: %b", status, mCallbackTransfer == null);

        mExternalStorageRemoved = status;
        // Works on a copy because each cancel can remove items from the live queue.
        if (mExternalStorageRemoved && !mPendingItemsQueue.isEmpty()) {
            String extStoragePath = mStorage.getSecondaryStoragePath(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
            boolean isSDConnected = mDataStorage.isExternalStorageAvailable(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
            log.debug(TAG, "extStoragePath: %s, isSDConnected: %b", extStoragePath, isSDConnected);
            LinkedBlockingQueue<DescriptionItem> tempQueue = new LinkedBlockingQueue<DescriptionItem>(mPendingItemsQueue);
            for (DescriptionItem item : tempQueue) {
                log.debug(TAG, "for loop filename: %s", item.getFilePath());
                // Cancels every queued item whose path contains the secondary storage path.
                if (extStoragePath != null && item.getFilePath().contains(extStoragePath)) {
                    performAction(new ActionCancelItem(item));
                }
            }
        }
    }

    @Override
    public void onCallStarted() {
        // no action
    }

    @Override
    public void onCallStateChanged(boolean result) {
        super.onCallStateChanged(result);
        handleMobileUploadLimit(result);
    }

    @Override
    public synchronized void onBatteryLow() {
        log.debug(TAG, "onBatteryLow[0x%h]", this);
        // Pauses with reason 256 unless override bit 0x100, the same bit, is set.
        if (0 == (overrideFlags & 0x100)) {
            pause(256);
        } else {
            resume(256);
        }
    }

    @Override
    public boolean onSettingKeysChanged(ArrayList<String> updatedFields) {
        if (updatedFields != null && !updatedFields.isEmpty()) {
            for (String field : updatedFields) {
                if ("is.wifi.on".equals(field)) {
                    boolean wifiOn = mSyncConfigurationPrefHelper.isSettingEnabled("is.wifi.on");
                    if (wifiOn && !mWifiConnected) {
                        // wifi has been turned on but not yet connected
                        setAllowedNetworks(2, 0);
                    } else {
                        setAllowedNetworks(-1, 0);
                    }
                    if (!wifiOn) {
                        // Turning the setting off removes pause reason 2048 (0x800) if it is set.
                        if (2048 == (pauseReason & 0x800)) {
                            resume(2048);
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean resume(int reason) {
        boolean wasRunning = 0 == pauseReason;
        boolean resumed = true;
        log.debug(TAG, "resume()", new Object[0]);
        performAction(new ActionPauseResume(0, reason));
        if (wasRunning || 0 != pauseReason) {
            resumed = false;
        }
        // A resumed upload takes the wake lock and a background hold on the wrapper service.
        if (resumed && isUploading()) {
            acquireWakeLock();
            startWrapperService(UploadQueue.class.getName(), false, itemRepositoryQuery);
        }
        return resumed;
    }

    @Override
    public boolean pause(int reason) {
        boolean wasRunning = 0 == pauseReason;
        log.debug(TAG, "pause()", new Object[0]);
        performAction(new ActionPauseResume(reason, 0));
        releaseWakeLock();
        return wasRunning && 0 != pauseReason;
    }

    @Override
    public synchronized void onRoamingStarted() {
        log.debug(TAG, "onRoamingStart[0x%h]", this);
        mWifiStatusProvider.isWifiConnected2();
        int overridden = overrideFlags & 0x80;
        resume(128);
    }

    @Override
    public synchronized void onRoamingStopped() {
        log.debug(TAG, "onRoamingStop[0x%h]", this);
        overrideFlags &= ~0x80;
        resume(128);
    }

    @Override
    public synchronized void onBatteryOkay() {
        log.debug(TAG, "onBatteryOk[0x%h]", this);
        overrideFlags &= ~0x100;
        resume(256);
    }

    public void releaseWakeLock() {
        mSyncUtils.releaseWakeLock(mWakeLock, "UploadQueue");
    }

    public void acquireWakeLock() {
        mSyncUtils.acquireWakeLock(mWakeLock, "UploadQueue");
    }

    public void setDataLimitOverride(boolean dataLimitOverride) {
        mDataLimitOverride = dataLimitOverride;

    }

    /**
     * Ends the session. It resets usage and upload flags, releases the wake lock and service hold,
     * reports the result to sync and the UI, records timing, and clears the item list.
     */
    public void onUploadFinished(boolean isSuccess) {
        log.debug(TAG, "onUploadFinished(), all success :  " + isSuccess, new Object[0]);

        mUsageCheckCount = 0;
        mOnlineStorageAll = 0;
        mOnlineStorageUsed = 0;
        mUsageLimitWarned = false;
        mPendingUsageBytes = 0;
        mUploading.set(false);
        mSessionTransferData.onFinish();
        releaseWakeLock();
        stopWrapperService(UploadQueue.class.getName());

        // sync adapter logic
        if (!isSuccess) {
            mSyncUtils.handleMediaBackupError();
        } else {
            mSyncUtils.handleMediaBackupFinished();
        }
        // notification for UI
        if (null != mCallbackTransfer) {
            // A single-item session reports the current item's size, otherwise the session total.
            if (1 == mTotalItemsQueued) {
                mCallbackTransfer.onFinished3(mCurrentItemSize, mTotalItemsQueued);
            } else {
                mCallbackTransfer.onFinished3(mTotalUploadSize, mTotalItemsQueued);
            }
        }

        if(null != mPreferencesEndPoint) {
            mPreferencesEndPoint.putBoolean("is_upload_in_progress_key", false);
            log.debug(TAG, "tuturek onUploadFinished false", new Object[0]);
        }

        // Sync timestamps are updated only when this session queued at least one item.
        if (mTotalItemsQueued > 0) {
            mVaultSyncManager.notifyUploadFinished();
            if(null != mPreferencesEndPoint) {
                mPreferencesEndPoint.putLong("last_schedule_sync_sucess_time", System.currentTimeMillis());
                mPreferencesEndPoint.putLong("data_change_type_upload_timestamp", System.currentTimeMillis());
            }
        }

        forgetServices();
        mFileExistenceTask = null;
        // Timing of the last file task is added before the task is dropped.
        if (null != mFileTask) {
            mSessionTransferData.addRealTransferTime(mFileTask.getElapsedTime());
            mSessionTransferData.addIdleTime(mFileTask.totalPausedMillis / 1000L);
            mSessionTransferData.addUploadedBytes(mFileTask.lastProgressTime);
        }
        mFileTask = null;
        mCancelPending = false;
        overrideFlags = 0;
        resetMobileUploadCounter();
        mServiceUnavailableHandler.reset(mContext);
        mThumbnailCacheManager.clearRequests();

        // getAllItems returns an empty list after this.
        mAllItems.clear();
    }

    public void setWasCancelAllButtonHit(final boolean wasCancelAllButtonHit) {
        this.mWasCancelAllButtonHit = wasCancelAllButtonHit;
    }

    public static void persistChunk(UploadQueue queue, RemoteFileManagerImpl.UploadStatus uploadStatus,
            final TransportCallback.ChunkRef firstGoodChunkRef) throws IOException {
        // Nothing is stored when either argument is null; only a debug message is written.
        if (null != uploadStatus && null != firstGoodChunkRef) {
            queue.mQueueProgressStorage.store(uploadStatus, firstGoodChunkRef);
        } else {
            queue.log.debug(TAG, "either status or chunref is null , " + uploadStatus + " chunkref : " + firstGoodChunkRef, new Object[0]);
        }
    }

    /**
     * Builds a status from the current chunk configuration and fills in stored chunk tokens. With
     * at least one successful chunk it sets the resume state; otherwise it returns null so the
     * upload starts from byte 0.
     */
    public RemoteFileManager.Status loadPersistedStatus(String checksum, long fileSize) {
        RemoteFileManagerImpl.UploadStatus uploadStatus = createUploadStatus(checksum, fileSize);
        mQueueProgressStorage.readChunkTokens(uploadStatus);
        int successfulChunkCount = uploadStatus.successfulChunks.size();
        // If successful chunk count is zero then the upload has to start from the beginning
        if (successfulChunkCount > 0) {
            uploadStatus.fileSize = fileSize;
            initChunkState(uploadStatus);
            log.debug(TAG, "Persisted information found for file checksum : %s", checksum);
            return uploadStatus;
        } else {
            log.debug(TAG, "No persisted information found for file checksum : %s", checksum);
            return null;
        }
    }

    public RemoteFileManagerImpl.UploadStatus createUploadStatus(String checksum, long fileSize) {
        // Chunk limits and thread count come from the current configuration at the time of the
        // call.
        return new RemoteFileManagerImpl.UploadStatus(mApiConfigManager.getMinChunkSizeKb(), mApiConfigManager.getMaxChunkSizeKb(),
                mApiConfigManager.getUploadThreadCount(), checksum, fileSize);
    }

    public void clearPersistedProgress(String checksum) {
        mQueueProgressStorage.deleteByChecksum(checksum);
    }

    /**
     * Sets the resume offset and per-chunk states from the count of successful chunks. For example
     * a file of 10,000 with a chunk size of 4096 has ceil(10000 / 4096) = 3 chunks.
     */
    public void initChunkState(RemoteFileManagerImpl.UploadStatus uploadStatus) {
        // advance state to the start parts that succeeded
        int lastReportedSuccess = uploadStatus.successfulChunks.size();
        int chunkSize = Util.computeClampedRatio(uploadStatus);
        // the max number of chunks the file contains
        int maxNumberOfChunks = (int) Math.ceil((double) uploadStatus.fileSize / chunkSize);

        uploadStatus.startOffset = computeResumeOffset(lastReportedSuccess, maxNumberOfChunks, chunkSize,
                uploadStatus);

        uploadStatus.successfulChunks.size();
        uploadStatus.chunkStatuses = buildChunkStatuses(maxNumberOfChunks, uploadStatus.successfulChunks);
    }

    /**
     * With every chunk done the offset is the file size; otherwise it is the count times the chunk
     * size, for example 2 chunks of 4096 give 8192. It assumes the successful chunks are the first
     * ones.
     */
    public long computeResumeOffset(int successfulChunkIndex, int totalChunkCount, int chunkSize,
            RemoteFileManagerImpl.UploadStatus uploadStatus) {
        // all chunks were uploaded, so the whole file size is the offset
        if (successfulChunkIndex == totalChunkCount) {
            log.debug(TAG, "From persisted DB looks all chunks uploaded for the file : %s", uploadStatus.checksum);
            return uploadStatus.fileSize;
        } else {
            return (long) successfulChunkIndex * chunkSize;
        }
    }

    /**
     * Creates one status per chunk; an index holding a value in the sparse array gets state 3,
     * others keep the default. For example values at 0 and 1 with 3 chunks mark the first two.
     */
    public ArrayList<RemoteFileManagerImpl.ChunkStatus> buildChunkStatuses(int maxNumberOfChunks,
            SparseArray<String> successChunkStatuses) {
        ArrayList<RemoteFileManagerImpl.ChunkStatus> statuses = new ArrayList<RemoteFileManagerImpl.ChunkStatus>();
        int index = 0;
        while (statuses.size() < maxNumberOfChunks) {
            RemoteFileManagerImpl.ChunkStatus chunkStatus = new RemoteFileManagerImpl.ChunkStatus();
            String value = successChunkStatuses.get(index);
            if (null != value) {
                chunkStatus.state = 3;
                log.debug(TAG, "Adding succesful chunk ref for index : %d", index);
            }
            index++;
            statuses.add(chunkStatus);
        }
        return statuses;
    }

    /**
     * Notified for each uploaded or duplicate-skipped item, with whether its path is in the
     * file-path table.
     */
    public interface OnMediaUploadListener {
        void onMediaUpload(DescriptionItem item, boolean pathMatch);
    }

    /**
     * Builds a thumbnail tag by item subclass; returns null for other types, or when a picture has
     * no id path or another type has no local path.
     */
    public final Object getThumbnailTag(DescriptionItem descriptionItem) {
        Object tag = null;
        
        if(descriptionItem instanceof PictureDescriptionItem) {
            if(null != descriptionItem.getIdPathFile()) {
                tag = new ThumbnailCacheManager.ThumbnailRequestTag(ThumbnailCacheManager.MediaType.PICTURE, 
                        descriptionItem.getUid(), descriptionItem.getIdPathFile(), descriptionItem.getMediaPath(), true, ((PictureDescriptionItem) descriptionItem).getOrientation(), descriptionItem.getLocalFilePath());
            } else {
                log.debug(TAG, "idPathFile is null", new Object[0]);
            }
        } else if(descriptionItem instanceof MovieDescriptionItem) {
            if(null != descriptionItem.getLocalFilePath()) {
                tag = new ThumbnailCacheManager.ThumbnailRequestTag(ThumbnailCacheManager.MediaType.VIDEO, descriptionItem.getUid(), 
                        descriptionItem.getLocalFilePath(), descriptionItem.getLocalFilePath());
            } else {
                log.debug(TAG, "localFilePath is null", new Object[0]);
            }
        } else if(descriptionItem instanceof SongDescriptionItem) {
            if(null != descriptionItem.getLocalFilePath()) {
                tag = new ThumbnailCacheManager.ThumbnailRequestTag(ThumbnailCacheManager.MediaType.SONG, descriptionItem.getUid(), 
                        descriptionItem.getLocalFilePath(), descriptionItem.getLocalFilePath());
            } else {
                log.debug(TAG, "localFilePath is null", new Object[0]);
            }
        } else if(descriptionItem instanceof DocumentDescriptionItem) {
            if(null != descriptionItem.getLocalFilePath()) {
                tag = new ThumbnailCacheManager.ThumbnailRequestTag(ThumbnailCacheManager.MediaType.DOC, descriptionItem.getUid(), 
                        descriptionItem.getLocalFilePath(), descriptionItem.getLocalFilePath());
            } else {
                log.debug(TAG, "localFilePath is null", new Object[0]);
            }
        } else {
            log.debug(TAG, "not supported di: %s", descriptionItem);
        }
        
        return tag;
    }

    public final void applyDetailDescription(FileNode file, DescriptionItem descriptionItem) {
        if (file == null) {
            return;
        }

        // The content-type string selects the cast, so the item must be the matching subclass;
        // other types are left unchanged.
        if ("PICTURE".equals(descriptionItem.getContentType())) {
            PictureDetailDescriptionItem detailedPictureDescription = mRemoteDescriptionFactory.createPictureDetail(file);
            PictureDescriptionItem pictureDescriptionItem = (PictureDescriptionItem) descriptionItem;
            pictureDescriptionItem.setDateTaken(detailedPictureDescription.getDateTaken());
            pictureDescriptionItem.setTitle(detailedPictureDescription.getTitle());
            pictureDescriptionItem.setResolution(detailedPictureDescription.getResolution());
        } else if ("SONG".equals(descriptionItem.getContentType())) {
            SongDetailDescriptionItem detailSongDescription = mRemoteDescriptionFactory.createSongDetail(file);
            SongDescriptionItem songDescriptionItem = (SongDescriptionItem) descriptionItem;
            songDescriptionItem.setDuration(detailSongDescription.getDuration());
        } else if ("MOVIE".equals(descriptionItem.getContentType())) {
            MovieDetailDescriptionItem detailedMovieDescription = mRemoteDescriptionFactory.createMovieDetail(file);
            MovieDescriptionItem movieDescriptionItem = (MovieDescriptionItem) descriptionItem;
            movieDescriptionItem.setDuration(detailedMovieDescription.getDuration());
        }

    }

    /**
     * Queues cache saves for an uploaded item, keyed by its uid or, without one, the given
     * checksum; a null tag or tag name skips it.
     */
    public static void cacheItemIndex(UploadQueue queue, DescriptionItem item, String checksum, ItemRepositoryQuery iterator) {
        // choose appropriate DB handler
        LocalFileDao dao = queue.mLocalFileDao;
        // The "HID" query id stores into the private-folder database instead of the default one.
        if ("HID".equals(iterator.getQueryId())) {
            dao = queue.mPrivateFolderDbProvider.get();
        }
        ThumbnailCacheManager.ThumbnailRequestTag tag = (ThumbnailCacheManager.ThumbnailRequestTag) queue.getThumbnailTag(item);
        if(null != tag && null != tag.name) {
            if(TextUtils.isEmpty(tag.key)) {
                tag.key = checksum; // items without uid are keyed by their checksum
            }
            // Each tag yields exactly one request: an image save for pictures, otherwise a save
            // typed by media type, defaulting to image.
            if(ThumbnailCacheManager.MediaType.PICTURE == tag.mediaType) {
                queue.log.debug(TAG, "handleImageIndex, to index images, itemUid: %s", tag.key);
                ThumbnailCacheManagerImpl.ValueLoadRequest imageRequest = new ThumbnailCacheManagerImpl.ValueLoadRequest(tag.key,
                        ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE,
                        ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.SAVE, tag.url, null, dao);
                queue.mThumbnailCacheManager.submitRequest(imageRequest);
            }
            
            queue.log.debug(TAG, "handleLocalIndexCache, itemUid: %s", tag.key);
            
            if(ThumbnailCacheManager.MediaType.PICTURE != tag.mediaType) {
                ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType valueType = ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE;

                if(ThumbnailCacheManager.MediaType.VIDEO == tag.mediaType) {
                    valueType = ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.VIDEO;
                } else if(ThumbnailCacheManager.MediaType.SONG == tag.mediaType) {
                    valueType = ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.SONG;
                } else if(ThumbnailCacheManager.MediaType.DOC == tag.mediaType) {
                    valueType = ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.DOCS;
                }

                ThumbnailCacheManagerImpl.ValueLoadRequest localIndexRequest = new ThumbnailCacheManagerImpl.ValueLoadRequest(tag.key,
                		valueType, ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.SAVE, tag.url, null, dao);
                queue.mThumbnailCacheManager.submitRequest(localIndexRequest);
            }

        }
    }

    /**
     * Removes the head item, counts it as completed and either starts the next item or ends the
     * session with the given success value.
     */
    public void finishCurrentItem(String checksum, boolean success) {
        log.debug(TAG, "> finishCurrentItem(), queueSize=%d", getQueueSize());
        // this gets called from cancel and when a complete upload is finished
        if (success) {
            // Only a successful upload deletes persisted chunk progress, so a failed or cancelled
            // file can resume from its saved chunks.
            log.debug(TAG, "finish called clearing progress for checksum : %s ", checksum);
            clearPersistedProgress(checksum);
        } else {
            log.debug(TAG, "finish called but not clearing progress for checksum : %s ", checksum);
        }
        if (!mPendingItemsQueue.isEmpty()) {
            DescriptionItem item = mPendingItemsQueue.poll();
            if (item.getBackup()) {
                mPendingFileItems--;
            }
            log.debug(TAG, "item size=%d", item.getSize());
            // A failed or cancelled head still counts its full size as uploaded and the item as
            // completed.
            mUploadedSize += item.getSize();
            mCompletedItemCount++;
            mCurrentFileUploadedBytes = 0;
        }

        // The next item starts with a new file task; an empty queue ends the session.
        if (!mPendingItemsQueue.isEmpty()) {
            if (null != mFileTask) {
                mSessionTransferData.addRealTransferTime(mFileTask.getElapsedTime());
                mSessionTransferData.addIdleTime(mFileTask.totalPausedMillis / 1000L);
                mSessionTransferData.addUploadedBytes(mFileTask.lastProgressTime);
            }
            mFileTask = null;
            startNextUpload();
        } else {
            onUploadFinished(success);
        }
        log.debug(TAG, "< finishCurrentItem(), queue size=%d", getQueueSize());
    }

    /**
     * Cancels one known item. The head item stops its transfer and advances the queue; any other
     * item is removed and counted as done. The UI is told whether the queue is now empty.
     */
    public void doCancelItem(DescriptionItem item) {
        log.debug(TAG, "> doCancelItem(), queueSize=%d", getQueueSize());
        // Items not seen this session are ignored.
        if (mAllItems.isEmpty()) {
            return;
        }
        if (mAllItems.contains(item)) {
            if (item.getBackup()) {
                mPendingFileItems--;
            }
            item.markCancelled();
            if (isCurrentItem(item)) {
                log.debug(TAG, "\titem is being uploaded, cancel upload of single file", new Object[0]);
                if (null != mFileExistenceTask) {
                    mFileExistenceTask.cancel(true);
                }
                // The wake lock and service are released only when the cancelled head is the last
                // item and no cancel is pending.
                if (2 > mPendingItemsQueue.size() && !mCancelPending) {
                    releaseWakeLock();
                    stopWrapperService(UploadQueue.class.getName());
                }
                mCallbackUpload.cancel();
                // Clears pause bits 0x2 and 0x8 (0xa) before advancing, so the next item is not
                // held by them.
                pauseReason &= ~0xa;
                finishCurrentItem(item.getChecksum(), false);
            } else {
                // A waiting item counts as completed with its full size, keeping progress totals
                // consistent.
                mUploadedSize += item.getSize();
                mPendingItemsQueue.remove(item);
                mCompletedItemCount++;
            }
            if (mPendingItemsQueue.isEmpty()) {
                if (null != mCallbackTransfer) {
                    mCallbackTransfer.onCancelAll2(true);
                }
            } else {
                if (null != mCallbackTransfer) {
                    mCallbackTransfer.onItemsChanged2();
                }
            }
        }
        log.debug(TAG, "< doCancelItem(), queueSize=%d", getQueueSize());
    }

    /**
     * Decides whether the head item may upload based on storage usage. Manual items skip the
     * check. The first item asks the server, and later items use cached figures. Example: total
     * 1000, used 600 plus 100 pending gives 700; a 200-byte item fits since 300 > 200, and used
     * becomes 900.
     */
    public void handleUsage(long contentLength, boolean isManual) {
        if (isManual) {
            // For manual upload, skip usage check. Just upload
            mUploading.set(true);
            mUploadListener.onManualUploadChanged(false);
            mPendingUsageBytes = contentLength;
            mOnlineStorageAll = mPreferencesEndPoint.getLong("onlineStorageAll", -1L);
            mOnlineStorageUsed = mPreferencesEndPoint.getLong("onlineStorageUsed", -1L);
            mOnlineStorageUsed += mPendingUsageBytes;
            mUsageCheckCount++;
            startProperUpload();
        } else if (0 == mUsageCheckCount) {
            log.debug(TAG, "handleUsage, first check!", new Object[0]);
            mRemoteDataEndPoint.checkStorageUsage(contentLength, mPermissionCallback, true, mTotalUploadSize - mUploadedSize);
            mUsageCheckCount++;
            mPendingUsageBytes = contentLength;
        } else {
            // Cached figures are reloaded after the first remote check or after a warning, adding
            // the bytes of the item that check was for.
            if ((1 == mUsageCheckCount) || mUsageLimitWarned) {
                mOnlineStorageAll = mPreferencesEndPoint.getLong("onlineStorageAll", -1L);
                mOnlineStorageUsed = mPreferencesEndPoint.getLong("onlineStorageUsed", -1L);
                mOnlineStorageUsed += mPendingUsageBytes;
            }
            mPendingUsageBytes = 0;
            mUsageCheckCount++;
            mUsageLimitWarned = false;
            // Unknown figures (-1) or too little free space trigger another remote check instead
            // of uploading.
            if ((-1 != mOnlineStorageAll) && (-1 != mOnlineStorageUsed) && ((mOnlineStorageAll - mOnlineStorageUsed) > contentLength)) {
                log.debug(TAG, "handleUsage, we still have enough space, {fr: %d, rq: %d}", mOnlineStorageAll - mOnlineStorageUsed,
                        contentLength);
                mUploading.set(true);
                mUploadListener.onManualUploadChanged(false);
                mFileExistenceTask = null;
                mCurrentFileUploadedBytes = 0;
                mOnlineStorageUsed += contentLength;
                startProperUpload();
            } else {
                mUsageLimitWarned = true;
                log.debug(TAG, "handleUsage, not enough space, do check now", new Object[0]);
                mRemoteDataEndPoint.checkStorageUsage(contentLength, mPermissionCallback, true, mTotalUploadSize - mUploadedSize);
                mPendingUsageBytes = contentLength;
            }
        }
    }

  public void clearQueueProgress() {
    // Deletes persisted chunk progress for every file.
    mQueueProgressStorage.deleteAll();
  }
}
